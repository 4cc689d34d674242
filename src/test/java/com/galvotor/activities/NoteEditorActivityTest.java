/*
 * Walks one note through its life on screen, checking server("note") after each step. It is
 * created from a session's actions, reopened and edited from the My Notes screen, then deleted
 * from that list. The same editor activity serves both creating and editing, and the edit path
 * shows it opens with the saved text already in the content field.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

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
import static com.galvotor.Items.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A note written from a session's actions, then edited and deleted from My Notes, on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteEditorActivityTest {

    @Test
    public void noteCreatedEditedAndDeletedOnScreen() throws Exception {
        Activity home = home("ada@example.com", "quill-2014");
        new Router(home).showEvent(102L);
        Activity event = Screens.follow(home);
        actions(event, "Pediatric Pain Workshop");
        choose("Add a note");
        Activity editor = Screens.follow(event);
        // Done with an empty note sets an error on the content field and keeps the editor open
        // instead of saving.
        menu(editor, R.id.menu_note_done);
        assertEquals("Please write a note", ((EditText) editor.findViewById(R.id.note_content_input)).getError());
        type(editor, R.id.note_content_input, "Ask about dosing.");
        menu(editor, R.id.menu_note_done);
        assertTrue(editor.isFinishing());
        assertTrue(server("note").contains("\"content\":\"Ask about dosing.\""));

        Activity notes = screen(home, Action.ACTION_MY_NOTES_VIEW);
        row(notes, "Ask about dosing.");
        editor = Screens.follow(notes);
        assertEquals("Ask about dosing.", ((TextView) editor.findViewById(R.id.note_content_input)).getText().toString());
        type(editor, R.id.note_content_input, "Ask about dosing in children.");
        menu(editor, R.id.menu_note_done);
        assertTrue(server("note").contains("\"content\":\"Ask about dosing in children.\""));

        // Deletion goes through the notes list row's actions, not the editor. Afterwards no text
        // with that prefix is left in the server reply, which covers both the first and the edited
        // content.
        actions(notes, "Ask about dosing in children.");
        choose("Delete");
        assertFalse(server("note").contains("Ask about dosing"));
    }
}
