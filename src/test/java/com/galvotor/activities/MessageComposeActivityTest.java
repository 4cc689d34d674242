/*
 * Drives the messaging screens through the Items helpers and checks each step against the text
 * that server("message") returns. The first test goes home, routes to user 2, opens that user's
 * action list and follows each newly started activity with Screens.follow. The second test syncs
 * first, so the inbox has a message to open, read and archive.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.widget.EditText;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.models.actions.Action;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galvotor.Items.actions;
import static com.galvotor.Items.choose;
import static com.galvotor.Items.home;
import static com.galvotor.Items.menu;
import static com.galvotor.Items.row;
import static com.galvotor.Items.screen;
import static com.galvotor.Items.server;
import static com.galvotor.Items.sync;
import static com.galvotor.Items.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A message written to a user from the user's actions reaches the stand-in; a received message is
 * marked read when shown and archived from its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageComposeActivityTest {

    @Test
    public void messageToAUserArrivesOnTheServer() throws Exception {
        Activity home = home("ada@example.com", "quill-2014");
        new Router(home).showUser(2L);
        Activity user = Screens.follow(home);
        actions(user, "Bruno Stahl");
        choose("Send a message");
        Activity compose = Screens.follow(user);
        // Sending with an empty subject is refused. The subject field gets an error and the
        // activity stays open, which is what lets the same compose screen be filled in and sent
        // again below.
        menu(compose, R.id.menu_message_send);
        assertEquals("Please enter a subject", ((EditText) compose.findViewById(R.id.message_subject_input)).getError());
        type(compose, R.id.message_subject_input, "Slides");
        type(compose, R.id.message_body_input, "Could you share them?");
        menu(compose, R.id.menu_message_send);

        assertTrue(compose.isFinishing());
        assertTrue(server("message").contains("\"subject\":\"Slides\",\"body\":\"Could you share them?\""));
    }

    @Test
    public void receivedMessageIsReadAndArchived() throws Exception {
        Activity home = home("ada@example.com", "quill-2014");
        // The sync runs before the inbox is opened, so the message row is present for row() to
        // find.
        sync(700);
        Activity inbox = screen(home, Action.ACTION_MESSAGES_INBOX_VIEW);
        row(inbox, "Meet at the booth?");
        Activity message = Screens.follow(inbox);
        assertTrue(Screens.describe(message).contains("See you at B12 after the plenary."));
        // Only opening the message, with no menu action, is enough to move record 401 to read on
        // the server. Archiving then changes the state of that same record.
        assertTrue(server("message").contains("\"id\":401,\"from_type\":\"user\",\"state\":\"read\""));
        menu(message, R.id.menu_message_archive);
        assertTrue(server("message").contains("\"id\":401,\"from_type\":\"user\",\"state\":\"archived\""));
    }
}
