/*
 * Runs the conference syncs by type through Items.sync for a signed-in account and checks what
 * they store. Type 1 loads the conference, its events and its exhibitors. Type 900 stores one feed
 * entry, stores the disabled action types, leaves no notification rows and sets
 * notification_sync_status to "2". count() returns the rows of a URI, projecting only _id.
 */
package com.galvotor.syncadapters;

import android.database.Cursor;
import android.net.Uri;

import com.galvotor.Items;
import com.galvotor.TestSupport;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.actions.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The conference syncs the system runs for the signed-in account, by sync type.
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceSyncAdapterTest {

    private static int count(Config config, Uri uri) {
        try (Cursor c = config.getContentResolver().query(config.buildUri(uri), new String[] {"_id"}, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void coreAndNotificationSyncsBringTheStandInsChanges() throws Exception {
        // The chained assignment gives the local variable and the shared Items.sConfig field the
        // same Config before Items.sync is called.
        Config config = Items.sConfig = TestSupport.signIn("ada@example.com", "quill-2014");
        Items.sync(1);
        assertEquals("AAPSAM 2014 Annual Meeting", config.getConference().getName());
        assertTrue(count(config, ConferenceProvider.BASE_EVENTS_URI) > 3);
        assertTrue(count(config, ConferenceProvider.BASE_EXHIBITORS_URI) > 1);

        // The notification of the disabled action types makes the app fetch them.
        Items.sync(900);
        assertEquals(1, count(config, ConferenceProvider.BASE_FEED_ENTRIES_URI));
        // A default of true means this passes only if the sync stored false for the key.
        assertFalse(Action.getSettings(config.getContext(), TestSupport.CONFERENCE_ID).getBoolean("exhibitor_NOTE_CREATE", true));
        assertEquals(0, count(config, ConferenceProvider.BASE_NOTIFICATIONS_URI));
        // The sync status is stored as a string in the account's user data.
        assertEquals("2", config.getUserData("notification_sync_status"));
    }
}
