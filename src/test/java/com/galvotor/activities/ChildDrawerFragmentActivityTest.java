/*
 * Checks the two ways ChildDrawerFragmentActivity is opened from home. A section footer that names
 * a fragment class opens the upcoming events list. An account settings row that names an action
 * type opens the user's QR code fragment. ParentDrawerActivityTest.content reports which fragment
 * class the child activity hosts.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.fragments.EventUpcomingListFragment;
import com.galvotor.fragments.MyQRCodeFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galvotor.activities.ParentDrawerActivityTest.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChildDrawerFragmentActivityTest {

    @Test
    public void opensAFooterFragmentClassAndAnActionTypeScreen() throws Exception {
        ParentDrawerActivity home = ParentDrawerActivityTest.home("ada@example.com", "quill-2014");

        // The footer of the home's upcoming events section names a fragment class.
        ArrayList<View> viewAll = new ArrayList<>();
        // findViewsWithText collects every view whose text matches "View all"; the first match is
        // taken, and the click goes to its parent, the footer container.
        home.getWindow().getDecorView().findViewsWithText(viewAll, "View all", View.FIND_VIEWS_WITH_TEXT);
        ((View) viewAll.get(0).getParent()).performClick();
        ChildDrawerFragmentActivity upcoming = (ChildDrawerFragmentActivity) Screens.follow(home);
        assertEquals(EventUpcomingListFragment.class, content(upcoming));
        assertEquals("Coming up", Screens.title(upcoming));
        // Rows are described with fields joined by " | ", so the upcoming list must show the
        // session with its time range and hall.
        assertTrue(Screens.describe(upcoming).contains("row: Opening Plenary | 04:00 AM - 05:00 AM | Hall A"));

        // An account settings row names an action type.
        ParentDrawerActivityTest.pick(home, "Account");
        ListView settings = home.findViewById(R.id.settings_list);
        // Row 1 of the settings list is built through the adapter and clicked with id 1; the
        // assertions depend on that position being the QR code entry.
        View row = settings.getAdapter().getView(1, null, settings);
        settings.performItemClick(row, 1, 1);
        Activity qrCode = Screens.follow(home);
        assertEquals(MyQRCodeFragment.class, content((ChildDrawerFragmentActivity) qrCode));
        assertTrue(Screens.describe(qrCode).contains("QR-ADA-1"));
    }
}
