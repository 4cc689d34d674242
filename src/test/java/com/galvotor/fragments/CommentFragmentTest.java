package com.galvotor.fragments;

import android.app.Activity;
import android.widget.EditText;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galvotor.Items.home;
import static com.galvotor.Items.menu;
import static com.galvotor.Items.server;
import static com.galvotor.Items.tap;
import static com.galvotor.Items.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A comment about a lead written, viewed, edited and deleted from the lead's screen, on the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {

    @Test
    public void commentCreatedEditedAndDeleted() throws Exception {
        Activity home = home("ada@example.com", "quill-2014");
        new Router(home).showLead(2L);
        Activity lead = Screens.follow(home);
        tap(lead, "Add note");
        Activity form = Screens.follow(lead);
        menu(form, R.id.menu_comment_done);
        assertEquals("Enter a subject", ((EditText) form.findViewById(R.id.comment_subject_input)).getError());
        type(form, R.id.comment_subject_input, "Demo booked");
        type(form, R.id.comment_content_input, "Wants a monitor demo.");
        menu(form, R.id.menu_comment_done);
        assertTrue(server("comment/leads").contains("Demo booked"));

        tap(lead, "Demo booked");
        Activity comment = Screens.follow(lead);
        assertTrue(Screens.describe(comment).contains("Wants a monitor demo."));
        menu(comment, R.id.menu_comment_edit);
        Activity editor = Screens.follow(comment);
        type(editor, R.id.comment_subject_input, "Demo on Tuesday");
        menu(editor, R.id.menu_comment_done);
        assertTrue(server("comment/leads").contains("Demo on Tuesday"));

        menu(comment, R.id.menu_comment_delete);
        assertFalse(server("comment/leads").contains("Demo on Tuesday"));
    }
}
