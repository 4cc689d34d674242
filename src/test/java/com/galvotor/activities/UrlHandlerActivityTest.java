/*
 * Checks that links on the conference's own host resolve to UrlHandlerActivity and that it acts on
 * each one. Rsvp, exhibitor and user links show a toast, open the item's screen, finish the
 * handler and record the item on the server. An achievement link adds leaderboard points. A link
 * to an event the server does not know is passed on as a view intent with no component.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvotor.Items;
import com.galvotor.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UrlHandlerActivityTest {

    /** A link of the conference's site (its host), opened as the system opens it: the activity the link resolves to. */
    private static Activity open(Activity from, String path) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + Items.sConfig.getConference().getHost() + path));
        // resolveActivity goes through the installed intent filters, so the check below fails if
        // the host and path stop matching UrlHandlerActivity.
        String handler = from.getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(UrlHandlerActivity.class.getName(), handler);
        return Screens.start(UrlHandlerActivity.class, link.setClassName(from, handler));
    }

    @Test
    public void linksFollowOrScheduleTheirItemAndOpenIt() throws Exception {
        Activity home = Items.home("ada@example.com", "quill-2014");
        // Each row holds the path, the toast prefix, text expected on the opened screen, the
        // server resource to check and the item id expected in it.
        String[][] links = {{"/event/rsvp/104", "Device Showcase - ", "New monitoring devices.", "event/rsvp", "104"},
                {"/exhibitor/member/1", "Quill Labs - ", "Monitoring devices.", "role/exhibitors", "1"},
                {"/user/member/4", "Dev Okafor - ", "Sedation outside the OR.", "role/contacts", "4"}};
        for (String[] item : links) {
            Activity link = open(home, item[0]);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(item[1]));
            assertTrue(Screens.describe(Screens.follow(link)).contains(item[2]));
            assertTrue(link.isFinishing());
            assertTrue(Items.server(item[3]).contains("\"id\":" + item[4]));
        }
        open(home, "/achievement/unlock/1");
        Screens.settle();
        assertTrue(Items.server("leaderboard").contains("\"points\":140"));

        // An event the server does not know goes to the browser.
        Activity link = open(home, "/event/rsvp/999");
        Intent browser = shadowOf(link).getNextStartedActivity();
        assertEquals("https://aapsam2014.eventhost.example/event/rsvp/999", browser.getDataString());
        assertNull(browser.getComponent());
    }
}
