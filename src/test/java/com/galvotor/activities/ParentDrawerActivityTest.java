/*
 * Tests the drawer home screen and also provides the helpers that other activity tests import:
 * home reaches it, pick chooses a drawer entry, and content reads which fragment fills the content
 * frame. An entry either swaps the fragment in home's own frame, and then pick returns null, or
 * starts another activity, which pick returns. Parent entries switch the action bar to list
 * navigation with a spinner of their children. From any other entry, back returns to the home
 * section, and a second back finishes the activity.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.TestSupport;
import com.galvotor.fragments.AttendeeListFragment;
import com.galvotor.fragments.EventListFragment;
import com.galvotor.fragments.MyScheduleListFragment;
import com.galvotor.fragments.PageFragment;
import com.galvotor.fragments.ui_sections.HomeSectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParentDrawerActivityTest {

    /** The app's start (MainActivity) up to home; a null email is a fresh install's anonymous user. */
    static ParentDrawerActivity home(String email, String password) throws Exception {
        // With no email, only withServer runs and no account is signed in; otherwise signIn runs.
        // Either way this happens before MainActivity is launched.
        if (email == null) {
            TestSupport.withServer();
        } else {
            TestSupport.signIn(email, password);
        }
        Activity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // MainActivity hands over to another activity, which waitForNext returns. settle lets its
        // pending work finish before the cast, and the cast fails if that activity is not a
        // ParentDrawerActivity.
        Activity home = Screens.waitForNext(main);
        Screens.settle();
        return (ParentDrawerActivity) home;
    }

    /** Picks the drawer item with the label; returns the screen it opened, if any. */
    static Activity pick(Activity activity, String label) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            // Entries are matched by their toString text and only the first match is clicked. A
            // label that no entry has fails the test instead of returning null.
            if (label.equals(drawer.getItemAtPosition(i).toString())) {
                drawer.performItemClick(null, i, i);
                Screens.settle();
                return Screens.follow(activity);
            }
        }
        throw new AssertionError("no drawer item " + label);
    }

    /**
     * A null fragment in the content frame makes getClass throw a NullPointerException, so callers
     * must only use this once a fragment has been placed.
     */
    static Class<?> content(AppCompatActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return fragment.getClass();
    }

    @Test
    public void drawerItemsShowTheirScreensAndParentsTheirChildren() throws Exception {
        ParentDrawerActivity home = home("ada@example.com", "quill-2014");
        assertEquals(HomeSectionFragment.class, content(home));

        pick(home, "All Attendees");
        assertEquals(AttendeeListFragment.class, content(home));
        assertEquals("All Attendees", Screens.title(home));

        pick(home, "Sessions");
        ActionBar bar = home.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
        assertEquals(3, bar.getNavigationItemCount());
        assertEquals(EventListFragment.class, content(home));
        bar.setSelectedNavigationItem(1);
        Screens.settle();
        assertEquals(MyScheduleListFragment.class, content(home));

        // A child picked in the spinner gets its menu item's parameters, as one picked in the drawer.
        pick(home, "Info");
        bar.setSelectedNavigationItem(2);
        Screens.settle();
        Fragment about = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(PageFragment.class, about.getClass());
        assertEquals("<p>AAPSAM 2014 Annual Meeting</p>", about.getArguments().getString("MENU_PARAMETER_content"));

        Activity profile = pick(home, "Ada Quill");
        assertTrue(Screens.describe(profile).contains("Anesthesiologist and device designer."));

        // Without the camera feature, the scanner entry starts nothing and only shows a toast.
        // Once the package manager reports the camera, the same entry starts
        // BarcodeScannerActivity.
        assertNull(pick(home, "QR Scanner"));
        assertEquals("Rear facing camera not present :(", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Activity scanner = pick(home, "QR Scanner");
        assertEquals(BarcodeScannerActivity.class, scanner.getClass());
        assertEquals("QR Scanner", Screens.title(scanner));
    }

    @Test
    public void backFromAnotherItemReturnsHome() throws Exception {
        ParentDrawerActivity home = home(null, null);
        // An anonymous user is sent to login for an item that needs a signed-in user.
        assertEquals(LoginActivity.class, pick(home, "My Schedule").getClass());

        // This entry opens inside home's own frame, so the first back has a non-home section to
        // leave.
        pick(home, "Exhibitors");
        home.onBackPressed();
        Screens.settle();
        assertEquals(HomeSectionFragment.class, content(home));
        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, home.getSupportActionBar().getNavigationMode());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
