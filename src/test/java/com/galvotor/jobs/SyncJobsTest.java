/*
 * Runs each sync job directly for a signed-in account and checks where its data lands: provider
 * tables, the preferences that Config and Action read, or a thrown GalvotorError. Jobs are built
 * from the Config returned by TestSupport.signIn and run synchronously with execute(). count()
 * queries a provider URI through that config and returns the row count. The failure cases cover a
 * refused request, a stale token that is replaced after an unauthorized error, and an offline
 * device that cancels the sync.
 */
package com.galvotor.jobs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.galvotor.TestSupport;
import com.galvotor.api.GalvotorError;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.actions.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {
    /**
     * The since argument for the events sync. With it, the job is expected to download all five
     * sessions.
     */
    private static final String SINCE = "2002-01-01T00:00:00.000000Z";

    private static int count(Config config, Uri uri) {
        // The URI is passed through config.buildUri before the query, as it is for every query in
        // these tests. Try-with-resources closes the cursor.
        try (Cursor c = config.getContentResolver().query(config.buildUri(uri), null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void eventsAndMyScheduleComeFromTheServer() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        SyncEventsJob events = new SyncEventsJob(config, 1, SINCE);
        events.execute();

        // The job's own download count and the stored session rows must agree, at five each.
        assertEquals(5, events.getDownloadCount());
        assertEquals(5, count(config, ConferenceProvider.SESSIONS_URI));
        new SyncMyScheduleFromNetworkJob(config).execute();
        // SESSIONS_PROJECTION is queried on the schedule URI so that the title column can be read
        // from the one scheduled row.
        try (Cursor c = config.getContentResolver().query(config.buildUri(ConferenceProvider.SCHEDULE_URI), ConferenceProvider.SESSIONS_PROJECTION, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Opening Plenary", c.getString(c.getColumnIndexOrThrow("title")));
        }
    }

    @Test
    public void menuItemsAndUiSectionsAreRecreatedFromTheServer() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        new SyncMenuItemsJob(config).execute();
        new SyncUiSectionsJob(config).execute();

        assertTrue(count(config, ConferenceProvider.BASE_MENU_ITEMS_URI) > 10);
        // Home sections are selected with a ui_section_type query parameter on the URI, not with a
        // selection clause.
        Uri home = ConferenceProvider.UI_SECTIONS_URI.buildUpon().appendQueryParameter("ui_section_type", "UiSections::Home").build();
        assertTrue(count(config, home) > 5);
    }

    @Test
    public void translationsLandWhereConfigReadsThem() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        new SyncTranslationsJob(config).execute();

        // Reads the key back from the TRANSLATIONS preferences. A null default makes a missing key
        // fail the equality check.
        assertEquals("Added to contacts", config.getPrefsManager().getPrefs("TRANSLATIONS").getString("actions_user_follow", null));
    }

    @Test
    public void disabledActionTypesAreStoredPerConference() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        new SyncDisabledActionTypesJob(config).execute();

        // Settings are stored per conference, keyed by TestSupport.CONFERENCE_ID. Each default is
        // true, so assertFalse passes only when the sync stored false, and a missing key fails it.
        SharedPreferences settings = Action.getSettings(config.getContext(), TestSupport.CONFERENCE_ID);
        assertFalse(settings.getBoolean(Action.ACTION_EXHIBITOR_MEETING, true));
        assertTrue(settings.getBoolean(Action.ACTION_USER_MEETING, true));
        assertFalse(settings.getBoolean("exhibitor_NOTE_CREATE", true));
    }

    @Test
    public void refusedRequestCarriesTheServerMessage() throws Exception {
        Config config = TestSupport.signIn("bruno@example.com", "stahl-2014");
        // The second account's leads request is expected to be refused, so fail() is reached only
        // if execute returns normally.
        try {
            new SyncLeadsFromNetworkJob(config).execute();
            fail();
        } catch (GalvotorError e) {
            assertTrue(e.isClientError());
            // The error keeps the server's response body, which must not be empty.
            assertFalse(e.getErrorBody().isEmpty());
        }
    }

    @Test
    public void unauthorizedSignsInAgainForANewToken() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        // An invalid token forces the next request to be rejected as unauthorized.
        config.setToken("stale");
        try {
            new SyncMyScheduleFromNetworkJob(config).execute();
            fail();
        } catch (GalvotorError e) {
            assertTrue(e.isUnauthorizedError());
        }
        // The failed run has already stored a new token, so the second run with the same config
        // succeeds without signing in again.
        assertNotEquals("stale", config.getToken());
        new SyncMyScheduleFromNetworkJob(config).execute();
    }

    @Test
    public void offlineCancelsTheSync() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        ConnectivityManager manager = (ConnectivityManager) config.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the job.
        shadowOf(manager).setActiveNetworkInfo(null);
        SyncEventsJob job = new SyncEventsJob(config, 1, SINCE);
        job.execute();

        assertTrue(job.isSyncCanceled());
        // A cancelled sync must store no sessions at all.
        assertEquals(0, count(config, ConferenceProvider.SESSIONS_URI));
    }
}
