/*
 * Runs AppInitTask's background step directly against the server that TestSupport prepares. Each
 * test checks the returned Result and also what the run left in the config, preferences and
 * providers. A start returns the home URL on success or the login URL when the token is missing.
 * On failure it returns an Exception or the server's message. Some tests start twice on one config
 * to see what the first run leaves for the second, and one serves a cut-off database from a local
 * HttpServer.
 */
package com.galvotor.asynctasks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.TestSupport;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.db.ConferenceDatabase;
import com.galvotor.dbext.ConferenceDbDownloader;
import com.galvotor.jobs.SyncMenuItemsJob;
import com.galvotor.models.ZSyncResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppInitTaskTest {
    private static final String HOME = "https://localhost/conference/home";

    /**
     * doInBackground is called on the test thread rather than through execute, so the Result comes
     * back synchronously.
     */
    private static AppInitTask.Result start(Config config) {
        return new AppInitTask(config, null).doInBackground();
    }

    /**
     * Resolves uri through config.buildUri and counts its rows. try-with-resources closes the
     * cursor even if getCount throws.
     */
    private static int count(Config config, Uri uri) {
        try (Cursor c = config.getContentResolver().query(config.buildUri(uri), null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void freshStartDownloadsTheConferenceAndGoesHome() throws Exception {
        Config config = TestSupport.withServer();
        AppInitTask.Result result = start(config);

        assertTrue(result.isSuccess());
        assertEquals(HOME, result.getResult());
        assertTrue(config.isAnonymousUser());
        assertFalse(config.isFirstSyncRequired(TestSupport.CONFERENCE_ID));
        assertEquals(5, count(config, ConferenceProvider.SESSIONS_URI));
        assertTrue(count(config, ConferenceProvider.BASE_MENU_ITEMS_URI) > 0);
        assertTrue(count(config, ConferenceProvider.BASE_UI_SECTIONS_URI) > 0);
        // The downloaded database brought the menu, so its own sync did not run.
        assertEquals(ZSyncResult.DEFAULT_LAST_UPDATED_RECORD_TIME, ZSyncResult.getLastUpdatedRecordTime(config, SyncMenuItemsJob.class));
        assertEquals("Added to contacts", config.getPrefsManager().getPrefs("TRANSLATIONS").getString("actions_user_follow", null));
        assertEquals(2, ContentResolver.getPeriodicSyncs(config.getAccount(), "com.galvotor.aapsam2014.contentproviders.ConferenceProvider").size());
    }

    /** A conference DB download that breaks off halfway leaves the database the app has. */
    @Test
    public void brokenOffDownloadKeepsTheDatabase() throws Exception {
        Config config = TestSupport.withServer();
        start(config);
        byte[] db;
        // The full database is fetched from the normal endpoint first, so the local server below
        // serves real bytes.
        try (InputStream in = new URL(config.getEndpoint() + "native_app/db/" + ConferenceDatabase.DB_VERSION).openStream()) {
            db = in.readAllBytes();
        }
        // Port 0 lets the system choose a free port, and setEndpoint then points the config at it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The header promises the full length, but only half the bytes are written before the
            // exchange closes, so the downloader reads a truncated body.
            exchange.sendResponseHeaders(200, db.length);
            exchange.getResponseBody().write(db, 0, db.length / 2);
            exchange.close();
        });
        server.start();
        TestSupport.setEndpoint(config, server.getAddress().getPort());
        try {
            assertFalse(new ConferenceDbDownloader(config).execute());
        } finally {
            server.stop(0);
        }
        // Five sessions is the same count the first start produced, so the failed download
        // replaced nothing.
        assertEquals(5, count(config, ConferenceProvider.SESSIONS_URI));
    }

    @Test
    public void secondStartSkipsTheFirstSync() throws Exception {
        Config config = TestSupport.withServer();
        start(config);
        // Every event is deleted after the first start. A second start that still returns home and
        // shows zero sessions proves it neither downloaded nor synced them again.
        config.getContentResolver().delete(config.buildUri(ConferenceProvider.BASE_EVENTS_URI), null, null);

        AppInitTask.Result result = start(config);

        assertEquals(HOME, result.getResult());
        assertEquals(0, count(config, ConferenceProvider.SESSIONS_URI));
    }

    @Test
    public void signedInFirstStartStoresTheCurrentUser() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        AppInitTask.Result result = start(config);

        assertEquals(HOME, result.getResult());
        try (Cursor c = config.getContentResolver().query(GalvotorProvider.BASE_USERS_URI, new String[] {"_id"}, "first_name = ?", new String[] {"Ada"}, null)) {
            assertEquals(1, c.getCount());
        }
        assertEquals(Long.valueOf(1), config.getExhibitorId());
    }

    @Test
    public void unknownConferenceFailsWithTheMessage() throws Exception {
        Path dir = Files.createTempDirectory("stubserver");
        Files.copy(Paths.get("stubs/server/schema.sql"), dir.resolve("schema.sql"));
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        // The copied seed has its conference package replaced by another, so the conference the
        // app asks for is missing from it. The property is cleared right after startup so that
        // later tests use the normal directory.
        Files.write(dir.resolve("seed.json"), seed.replace("com.galvotor.aapsam2014", "com.galvotor.other").getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubserver.dir", dir.toString());
        Config config;
        try {
            config = TestSupport.withServer();
        } finally {
            System.clearProperty("stubserver.dir");
        }
        AppInitTask.Result result = start(config);

        assertFalse(result.isSuccess());
        assertEquals("Couldn't find conference. Please try again", ((Exception) result.getResult()).getMessage());
        assertTrue(config.isInvalid());
    }

    @Test
    public void refusedFirstSyncFailsWithTheServerMessage() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        // The server refuses this token, so the first sync fails. The result is then the server's
        // message string rather than an Exception, and the first sync stays required.
        config.setToken("stale");
        AppInitTask.Result result = start(config);

        assertFalse(result.isSuccess());
        assertEquals("Please sign in", result.getResult());
        assertTrue(config.isFirstSyncRequired(TestSupport.CONFERENCE_ID));
    }

    @Test
    public void userWithoutTokenGoesToLogin() throws Exception {
        Config config = TestSupport.signIn("ada@example.com", "quill-2014");
        config.setToken(null);

        assertEquals("https://localhost/login", start(config).getResult());
    }
}
