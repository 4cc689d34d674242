/*
 * Tests the home screen that MainActivity leads to, and provides helpers that other test classes
 * share. home() starts MainActivity and returns the activity that MainActivity starts next, after
 * settling. click() finds a visible TextView by exact text and clicks its nearest clickable
 * ancestor. The anonymous test checks that the signed-in-only titles are absent and the banner is
 * shown, then follows the "View all" footer to a list. The signed-in test runs three sync jobs,
 * checks every section, and opens an exhibitor row.
 */
package com.galvotor.fragments.ui_sections;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.TestSupport;
import com.galvotor.activities.MainActivity;
import com.galvotor.config.Config;
import com.galvotor.jobs.SyncMeetingsJob;
import com.galvotor.jobs.SyncMessagesJob;
import com.galvotor.jobs.SyncMyScheduleFromNetworkJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The home screen (CONFERENCE_VIEW) reached by the app's start: the sections of UiSections::Home,
 * footers and rows opening their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSectionFragmentTest {
    /**
     * Titles that appear only when signed in: the anonymous test asserts that none of them is
     * present, and the signed-in test asserts that all of them are.
     */
    private static final List<String> SIGNED_IN_ONLY = Arrays.asList("Inbox", "Chatter", "Leaderboard", "My Meetings",
            "The conference game");

    public static Activity home() {
        // The activity returned is the one MainActivity starts, not MainActivity itself.
        Activity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity home = Screens.waitForNext(main);
        Screens.settle();
        return home;
    }

    /** Clicks the nearest clickable view around the shown text. */
    static void click(Activity activity, String text) {
        // The matched TextView is usually a child of the clickable row, so the code climbs from
        // it. If the text is missing, find returns null and hasOnClickListeners throws, which
        // fails the test.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.settle();
    }

    /**
     * Depth-first search in child order that returns the first visible TextView whose text equals
     * the string exactly. A view that is not VISIBLE returns null at once, so its whole subtree is
     * skipped.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        } else if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a plain leaf view runs the loop zero
        // times and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anonymousHomeHidesSignInSectionsAndFooterOpensList() throws Exception {
        // No sign-in happens here, so home shows its anonymous layout.
        TestSupport.withServer();
        Activity home = home();
        List<String> texts = Screens.texts(home);

        // The full text list is the failure message, so a failing run shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Coming up", "Exhibitors", "Sponsors", "News",
                "Sign in to see your schedule, messages and contacts.")));
        for (String title : SIGNED_IN_ONLY) {
            assertFalse(title, texts.contains(title));
        }
        ImageView banner = (ImageView) home.findViewById(R.id.banner_image);
        assertTrue(banner.isShown() && banner.getDrawable() != null);

        // Clicks the first "View all" in depth-first order. The next screen's title, "Coming up",
        // shows which section's footer that was.
        click(home, "View all");
        Activity list = Screens.follow(home);
        assertEquals("Coming up", Screens.title(list));
        // The list's texts are joined into one string so that a substring check can match the
        // row's text.
        assertTrue(String.join("\n", Screens.texts(list)).contains("row: Closing Reception"));
    }

    @Test
    public void signedInHomeShowsEverySectionAndRowOpensItem() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        Activity home = home();
        // The user's own rows come with the sync adapter's jobs.
        new SyncMessagesJob(config, 1, null).execute();
        new SyncMyScheduleFromNetworkJob(config).execute();
        new SyncMeetingsJob(config, 1, null).execute();
        // Settling after the jobs gives the home screen time to show the newly stored rows before
        // the texts are read.
        Screens.settle();
        List<String> texts = Screens.texts(home);

        assertTrue(texts.toString(), texts.containsAll(SIGNED_IN_ONLY));
        assertTrue(texts.containsAll(Arrays.asList("Coming up", "My Schedule", "Exhibitors", "Sponsors", "News",
                "Meet at the booth?", "Dr Ada Quill Great opening!")));
        // Once signed in, the sign-in prompt must be gone.
        assertFalse(texts.contains("Sign in to see your schedule, messages and contacts."));

        // Clicking an exhibitor's row text must open that exhibitor's item screen, with the same
        // title.
        click(home, "Medisoft");
        Activity exhibitor = Screens.follow(home);
        assertNotNull(exhibitor);
        assertEquals("Medisoft", Screens.title(exhibitor));
    }
}
