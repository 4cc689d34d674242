/*
 * Checks two server-bound actions of a signed-in user. The first is a check-in at session 102 from
 * its actions menu. The second is a post written in ChatterEntryActivity, opened from the chatter
 * list. Both are read back from the check_in requests the server recorded. The test then renames a
 * user through the content provider and checks that the check-in list shows the name literally.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.widget.EditText;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.actions.Action;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galvotor.Items.actions;
import static com.galvotor.Items.sConfig;
import static com.galvotor.Items.choose;
import static com.galvotor.Items.home;
import static com.galvotor.Items.menu;
import static com.galvotor.Items.screen;
import static com.galvotor.Items.server;
import static com.galvotor.Items.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A check-in at a session from its actions, and a post from the chatter list, on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatterEntryActivityTest {

    @Test
    public void checkInAndChatterPostReachTheServer() throws Exception {
        Activity home = home("ada@example.com", "quill-2014");
        // Router.showEvent starts the event screen from home, and Screens.follow picks up that
        // started activity.
        new Router(home).showEvent(102L);
        Activity event = Screens.follow(home);
        actions(event, "Pediatric Pain Workshop");
        choose("Check in");
        // The JSON is matched as one exact substring, so the field order and every false share
        // flag matter, and location 102 must be the event opened above.
        assertTrue(server("check_in").contains("\"location_id\":102,\"post_to_facebook\":false,"
                + "\"post_to_twitter\":false,\"post_to_linkedin\":false,\"id\":3,\"mode\":\"check_in\""));

        Activity chatter = screen(home, Action.ACTION_CHATTER_VIEW);
        menu(chatter, R.id.menu_post_to_chatter);
        Activity entry = Screens.follow(chatter);
        menu(entry, R.id.menu_chatter_post);
        // Posting empty text sets an error on the input instead of sending; only the second post,
        // made after typing, must reach check_in with display_value set.
        assertEquals("Please write something to post", ((EditText) entry.findViewById(R.id.chatter_entry_input)).getError());
        type(entry, R.id.chatter_entry_input, "Great workshop!");
        menu(entry, R.id.menu_chatter_post);
        assertTrue(server("check_in").contains("\"display_value\":\"Great workshop!\""));

        // A name is shown as written, not read as markup.
        ContentValues name = new ContentValues();
        name.put("full_name", "Bruno <Stahl>");
        // Updates user row _id 2 directly through the provider, and the check-in view must then
        // show the angle brackets as text rather than parse them as HTML.
        sConfig.getContentResolver().update(sConfig.buildUri(ConferenceProvider.BASE_USERS_URI), name, "_id = ?", new String[] {"2"});
        assertTrue(Screens.describe(screen(home, Action.ACTION_CHECK_IN_VIEW)).contains("Bruno <Stahl> checked in"));
    }
}
