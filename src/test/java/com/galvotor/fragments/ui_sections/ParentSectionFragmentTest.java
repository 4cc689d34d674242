/*
 * Checks the item screens that Router opens from the home activity: meetings, posters, exhibitors,
 * users, leads and events. open() runs a Router call, follows the activity it started, asserts the
 * title and that every given text appears in any order, and returns the texts for further checks.
 * The event screen is built instead from the started intent with an ActivityController, so the
 * test can recreate it and compare its texts before and after.
 */
package com.galvotor.fragments.ui_sections;

import android.app.Activity;
import android.content.Intent;

import com.galvotor.Screens;
import com.galvotor.TestSupport;
import com.galvotor.activities.ChildDrawerFragmentActivity;
import com.galvotor.config.Config;
import com.galvotor.jobs.SyncMeetingsJob;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The item screens the Router opens from home: each shows its item's title and the sections of
 * its ui_sections rows, and keeps them through a configuration change.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentSectionFragmentTest {

    /**
     * The show runnable must start an activity from home, because Screens.follow(home) picks up
     * the next activity started there. The shown texts are only checked for presence, not for
     * order.
     */
    private static List<String> open(Activity home, Runnable show, String title, String... shown) {
        show.run();
        Activity screen = Screens.follow(home);
        List<String> texts = Screens.texts(screen);
        assertEquals(title, Screens.title(screen));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(shown)));
        return texts;
    }

    @Test
    public void itemScreensShowTitleAndSectionsAndSurviveRotation() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        Activity home = HomeSectionFragmentTest.home();
        // Meetings are synced first so the meeting opened below has data to show.
        new SyncMeetingsJob(config, 1, null).execute();
        // Router is built on home, so the activities it starts are recorded on home, where follow
        // and getNextStartedActivity read them.
        final Router router = new Router(home);

        open(home, () -> router.showMeeting(-201L), "Partnership chat", "Description", "Booth B12.", "organizer",
                "Dr Ada Quill", "confirmed", "Quill Labs", "pending", "Bruno Stahl, MD");
        open(home, () -> router.showPoster(301), "Nerve block outcomes", "Description", "Outcomes of 200 blocks.",
                "Sessions", "Opening Plenary", "Tags", "Pain");
        open(home, () -> router.showExhibitor(1, 1), "Quill Labs", "Description", "Contact", "Boston, US",
                "+1 617 555 0100", "Staff", "Contacts", "Dr Ada Quill", "Tags", "Devices", "Links", "Website");
        // The user screen's texts are kept to check for a row that must be absent.
        List<String> user = open(home, () -> router.showUser(1L), "Dr Ada Quill", "Bio",
                "Anesthesiologist and device designer.", "Sessions", "Opening Plenary", "Links", "@adaquill");
        // An empty e-mail field must not produce an "E-mail" row.
        assertFalse("no empty contact rows", user.contains("E-mail"));
        open(home, () -> router.showLead(2), "Bruno Stahl, MD", "Resident at State University", "Comments");

        router.showEvent(102L);
        // getNextStartedActivity takes the intent Router just fired, so this intent is used
        // directly instead of going through Screens.follow.
        Intent event = shadowOf(home).getNextStartedActivity();
        ActivityController<ChildDrawerFragmentActivity> controller =
                Robolectric.buildActivity(ChildDrawerFragmentActivity.class, event).setup();
        Screens.settle();
        List<String> before = Screens.texts(controller.get());
        assertTrue(before.toString(), before.containsAll(Arrays.asList("Pediatric Pain Workshop", "Description",
                "Hands-on cases.", "Speakers", "Bruno Stahl, MD", "Sessions", "Workshop: Case Review", "Tags", "Map")));

        // recreate() destroys and rebuilds the activity, like a rotation does. An equal list, in
        // the same order, shows that every section came back.
        controller.recreate();
        Screens.settle();
        assertEquals(before, Screens.texts(controller.get()));
    }
}
