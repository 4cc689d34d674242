/*
 * Checks an exhibitor row's action dialog on the exhibitors screen. It must offer following and
 * messaging and nothing else. Picking the message choice opens a compose screen, and the sent
 * message is read back from the server's message path.
 */
package com.galvotor.fragments;

import android.app.Activity;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.models.actions.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.galvotor.Items.actions;
import static com.galvotor.Items.choices;
import static com.galvotor.Items.choose;
import static com.galvotor.Items.home;
import static com.galvotor.Items.menu;
import static com.galvotor.Items.screen;
import static com.galvotor.Items.server;
import static com.galvotor.Items.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An exhibitor row's actions leave out the types the conference disabled (meeting and note for
 * exhibitors); its message choice writes to the exhibitor on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorActionsDialogFragmentTest {

    @Test
    public void disabledActionTypesAreNotOffered() throws Exception {
        Activity home = home("bruno@example.com", "stahl-2014");
        Activity exhibitors = screen(home, Action.ACTION_EXHIBITORS_VIEW);
        actions(exhibitors, "Quill Labs");
        // The lists are compared in order. Any extra, missing or reordered choice fails, including
        // a meeting or note choice that should have been left out.
        assertEquals(Arrays.asList("Follow", "Send a message"), choices());
        choose("Send a message");
        Activity compose = Screens.follow(exhibitors);
        type(compose, R.id.message_subject_input, "Demo");
        type(compose, R.id.message_body_input, "Is there a demo at noon?");
        menu(compose, R.id.menu_message_send);
        // The server answer is raw JSON text, so the subject is matched with its quotes.
        assertTrue(server("message").contains("\"subject\":\"Demo\""));
        // The exhibitor tapped must appear in the exhibitor ids, with the user ids empty. Field
        // order and spacing have to match this text exactly.
        assertTrue(server("message").contains("\"to_user_ids\":[],\"to_exhibitor_ids\":[1]"));
    }
}
