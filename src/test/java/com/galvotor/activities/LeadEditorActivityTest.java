/*
 * Drives LeadEditorActivity after signing in through Items.home and checks both ways of adding a
 * lead. One is a lookup by a known e-mail; the other is the manual form that opens when the lookup
 * fails. assertLead checks each lead in three places: the e-mail in the server's role/leads
 * requests, exactly one matching row in the local leads table, and the lead's name on the screen
 * the editor opens next.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.contentproviders.ConferenceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.galvotor.Items.click;
import static com.galvotor.Items.home;
import static com.galvotor.Items.sConfig;
import static com.galvotor.Items.server;
import static com.galvotor.Items.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The exhibitor app's lead editor, opened by its intent after the app started signed in as a staff
 * member of an exhibitor: a lead by a known e-mail, and by the form after an unknown e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadEditorActivityTest {

    private static Activity openEditor() throws Exception {
        Activity home = home("ada@example.com", "quill-2014");
        // The editor is started directly with an explicit intent, and home only supplies the
        // signed-in context.
        return Screens.start(LeadEditorActivity.class, new Intent(home, LeadEditorActivity.class));
    }

    private static void assertLead(Activity editor, String email, String name) throws Exception {
        assertTrue(server("role/leads").contains(email));
        try (Cursor c = sConfig.getContentResolver().query(sConfig.buildUri(ConferenceProvider.BASE_LEADS_URI),
                null, "email = ?", new String[] {email}, null)) {
            // Exactly one row is required, so a lead stored twice for the same e-mail fails here.
            assertEquals(1, c.getCount());
        }
        // waitForNext returns the activity the editor starts after saving, which must show the
        // lead.
        String lead = Screens.describe(Screens.waitForNext(editor));
        assertTrue(lead, lead.contains(name));
    }

    @Test
    public void knownEmailAddsTheLeadAndShowsIt() throws Exception {
        Activity editor = openEditor();
        type(editor, R.id.lookup_email, "dev@example.com");
        click(editor, R.id.lookup_by_email_button);

        assertLead(editor, "dev@example.com", "Dev Okafor");
    }

    @Test
    public void unknownEmailSwitchesToTheForm() throws Exception {
        Activity editor = openEditor();
        type(editor, R.id.lookup_email, "eve@example.com");
        click(editor, R.id.lookup_by_email_button);
        // An unknown e-mail gives this toast and reveals the form; submitting the empty form is
        // then refused with the first-name message before the fields are filled.
        assertEquals("Couldn't find user with email eve@example.com. Please try adding manually.",
                ShadowToast.getTextOfLatestToast());
        assertTrue(editor.findViewById(R.id.lead_editor_form).isShown());

        click(editor, R.id.lead_add_submit_button);
        assertEquals("First name can't be blank", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.first_name, "Eve");
        type(editor, R.id.last_name, "Noor");
        type(editor, R.id.email, "eve@example.com");
        click(editor, R.id.lead_add_submit_button);

        assertLead(editor, "eve@example.com", "Eve Noor");
        // Cancel on the form finishes the editor.
        click(editor, R.id.lead_add_cancel_button);
        assertTrue(editor.isFinishing());
    }
}
