/*
 * Follows one note on a lead through the UI from creation to deletion. The lead screen is built
 * from the intent the router starts, and a blank subject is rejected with a field error. The note
 * is then saved, and its action dialog must come back after the screen is recreated. Finally the
 * note is opened, edited and deleted. Each change is confirmed against what the server returns for
 * comment/leads.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.widget.EditText;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.activities.ChildDrawerFragmentActivity;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.galvotor.Items.actions;
import static com.galvotor.Items.home;
import static com.galvotor.Items.menu;
import static com.galvotor.Items.server;
import static com.galvotor.Items.tap;
import static com.galvotor.Items.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A comment about a lead written, viewed, edited and deleted from the lead's screen, on the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {

    @Test
    public void commentCreatedEditedAndDeleted() throws Exception {
        Activity home = home("ada@example.com", "quill-2014");
        // showLead only starts an intent. The lead screen is built from that intent with a
        // controller so that the test can recreate it later.
        new Router(home).showLead(2L);
        ActivityController<ChildDrawerFragmentActivity> leadScreen = Robolectric.buildActivity(
                ChildDrawerFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Screens.settle();
        Activity lead = leadScreen.get();
        tap(lead, "Add note");
        Activity form = Screens.follow(lead);
        menu(form, R.id.menu_comment_done);
        // Saving with an empty subject must leave an error on the subject input instead of sending
        // the note.
        assertEquals("Enter a subject", ((EditText) form.findViewById(R.id.comment_subject_input)).getError());
        type(form, R.id.comment_subject_input, "Demo booked");
        type(form, R.id.comment_content_input, "Wants a monitor demo.");
        menu(form, R.id.menu_comment_done);
        assertTrue(server("comment/leads").contains("Demo booked"));
        // The comment's actions come back with it when the screen is recreated (a rotation).
        actions(lead, "Demo booked");
        // recreate destroys and rebuilds the activity. The old reference is stale, so lead is read
        // again from the controller.
        leadScreen.recreate();
        Screens.settle();
        lead = leadScreen.get();
        // The restored dialog is the latest one shown. Its title must be the note subject the
        // dialog was opened for.
        assertEquals("Demo booked", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Tapping the row opens the note's own screen. The edit and delete menu items live there,
        // not on the lead screen.
        tap(lead, "Demo booked");
        Activity comment = Screens.follow(lead);
        assertTrue(Screens.describe(comment).contains("Wants a monitor demo."));
        menu(comment, R.id.menu_comment_edit);
        Activity editor = Screens.follow(comment);
        type(editor, R.id.comment_subject_input, "Demo on Tuesday");
        menu(editor, R.id.menu_comment_done);
        // The editor saves the new subject over the same note on the server.
        assertTrue(server("comment/leads").contains("Demo on Tuesday"));

        // Delete runs from the note screen after the edit, so the edited subject must be gone from
        // the server's answer.
        menu(comment, R.id.menu_comment_delete);
        assertFalse(server("comment/leads").contains("Demo on Tuesday"));
    }
}
