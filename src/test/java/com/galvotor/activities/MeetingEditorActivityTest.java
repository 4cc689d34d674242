/*
 * Covers MeetingEditorActivity from two entry points. A meeting is requested from another user's
 * actions, with title and time validation, and is then edited from the meetings list. An incoming
 * invitation is accepted from the same list. Results are checked against the meeting requests the
 * server recorded, read through Items.server. The pick helper fills date and time fields through
 * the platform picker dialogs.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.models.actions.Action;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.galvotor.Items.actions;
import static com.galvotor.Items.choices;
import static com.galvotor.Items.choose;
import static com.galvotor.Items.click;
import static com.galvotor.Items.home;
import static com.galvotor.Items.menu;
import static com.galvotor.Items.screen;
import static com.galvotor.Items.server;
import static com.galvotor.Items.sync;
import static com.galvotor.Items.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A meeting requested from a user's actions and edited from the meetings list is on the stand-in;
 * an invitation is accepted there.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingEditorActivityTest {

    /** Sets a date (month, day) or time (hour, minute) field through its picker. */
    private static void pick(Activity editor, int id, int a, int b) {
        // Clicking the field opens a picker, and the type of the latest dialog decides whether a
        // and b are month and day or hour and minute; the month is zero-based, as in
        // DatePickerDialog.
        click(editor, id);
        Dialog picker = ShadowDialog.getLatestDialog();
        if (picker instanceof DatePickerDialog) {
            ((DatePickerDialog) picker).updateDate(2026, a, b);
        } else {
            ((TimePickerDialog) picker).updateTime(a, b);
        }
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void meetingRequestedEditedAndInvitationAccepted() throws Exception {
        Activity home = home("bruno@example.com", "stahl-2014");
        new Router(home).showUser(4L);
        Activity user = Screens.follow(home);
        actions(user, "Dev Okafor");
        choose("Request a meeting");
        Activity editor = Screens.follow(user);
        menu(editor, R.id.menu_meeting_save);
        // Saving with no title sets an error on the title input instead of saving.
        assertEquals("Please enter a title", ((EditText) editor.findViewById(R.id.meeting_title_input)).getError());
        type(editor, R.id.meeting_title_input, "Sedation study");
        pick(editor, R.id.meeting_start_date, 8, 21);
        pick(editor, R.id.meeting_start_time, 15, 0);
        menu(editor, R.id.menu_meeting_save);
        // With only a start set, saving is refused; once a finish of 15:30 on the same day is
        // picked, the save succeeds.
        assertEquals("Please pick a start and a finish that is not before the start", ShadowToast.getTextOfLatestToast());
        pick(editor, R.id.meeting_finish_date, 8, 21);
        pick(editor, R.id.meeting_finish_time, 15, 30);
        menu(editor, R.id.menu_meeting_save);
        assertEquals("Meeting saved", ShadowToast.getTextOfLatestToast());
        // The new meeting is sent with the requesting user as organizer.
        assertTrue(server("meeting").contains("\"name\":\"Sedation study\",\"state\":\"organizer\""));

        // The sync brings the saved meeting into the local meetings list so it can be found by
        // title.
        sync(800);
        Activity meetings = screen(home, Action.ACTION_MEETINGS_VIEW);
        actions(meetings, "Sedation study");
        choose("Edit");
        editor = Screens.follow(meetings);
        type(editor, R.id.meeting_title_input, "Sedation study review");
        menu(editor, R.id.menu_meeting_save);
        assertTrue(server("meeting").contains("\"name\":\"Sedation study review\""));

        actions(meetings, "Partnership chat");
        // An invitation from someone else offers exactly Decline, Accept and Add a note, in that
        // order.
        assertEquals(Arrays.asList("Decline", "Accept", "Add a note"), choices());
        choose("Accept");
        // Accepting sends a confirmed state for the signed-in user, id 2, checked as an exact JSON
        // substring.
        assertTrue(server("meeting").contains("{\"id\":2,\"type\":\"user\",\"state\":\"confirmed\"}"));
    }
}
