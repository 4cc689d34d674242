/*
 * Feeds push broadcasts through the app's receiver and GcmIntentService, then checks the effects:
 * a sync of a given type requested for the account, a meeting deleted locally, or a notification
 * posted. push() builds the RECEIVE intent with conference_id "12" plus key/value extras,
 * broadcasts it, asserts that a job was queued, clears the queue and runs the service's work
 * directly. requestedSync() reads the sync type from the extras of the latest sync request for the
 * account and authority. meetings() counts the one meeting row the tests create and delete.
 */
package com.galvotor.services;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.galvotor.Items;
import com.galvotor.Screens;
import com.galvotor.TestSupport;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.syncadapters.BaseSyncAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes as GCM delivers them: a broadcast its receiver hands to GcmIntentService.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
    /**
     * The provider authority that the sync requests are looked up under.
     */
    private static final String AUTHORITY = "com.galvotor.aapsam2014.contentproviders.ConferenceProvider";

    /** Sends the push; the receiver queues the work, which the system then runs. */
    static void push(Context context, String... data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("conference_id", "12");
        // data is read in pairs, key then value. For example, ("r", "/meeting", "user_id", "1")
        // adds r=/meeting and user_id=1. An odd count throws on the last key.
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        context.sendBroadcast(intent);
        Screens.settle();
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(jobs.getPendingJob(GcmIntentService.JOB_ID));
        // The queued job is cancelled so the work does not run twice. The same intent is then
        // handed straight to onHandleWork.
        jobs.cancelAll();
        Robolectric.setupService(GcmIntentService.class).onHandleWork(intent);
    }

    private static int requestedSync(Config config) {
        // Only the most recent request's extras are visible, so each check must follow its own
        // push.
        return ShadowContentResolver.getStatus(config.getAccount(), AUTHORITY).syncExtras.getInt(BaseSyncAdapter.SYNC_TYPE_KEY);
    }

    private static int meetings(Config config) {
        try (Cursor c = config.getContentResolver().query(config.buildUri(ConferenceProvider.BASE_EVENTS_URI),
                new String[] {"_id"}, "_id = -201", null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void pushesRequestSyncsCancelMeetingsAndPostAlerts() throws Exception {
        Activity home = Items.home("bruno@example.com", "stahl-2014");
        Config config = Items.sConfig;
        // Each pair is a push path and the sync type the service is expected to request for it.
        String[][] syncs = {{"/message", "700"}, {"/notification/myfeed", "900"}, {"/actions/disabled", "1100"},
                {"/event/rsvp", "400"}};
        for (String[] sync : syncs) {
            push(home, "r", sync[0]);
            assertEquals(sync[0], Integer.parseInt(sync[1]), requestedSync(config));
        }
        // A push for another user is dropped.
        push(home, "r", "/meeting", "user_id", "1");
        // The value is still 400, the type from the previous /event/rsvp push, so the push for
        // user 1 requested nothing new.
        assertEquals(400, requestedSync(config));

        // The system runs the meeting sync the push requested; a cancel push removes the meeting again.
        push(home, "r", "/meeting");
        assertEquals(800, requestedSync(config));
        // Runs the sync the /meeting push requested, which stores the meeting counted next.
        TestSupport.runRequestedSyncs(config);
        assertEquals(1, meetings(config));
        // The method=delete query turns this push into a removal of meeting row -201.
        push(home, "r", "/meeting/member/201?method=delete");
        assertEquals(0, meetings(config));

        push(home, "r", "/user/member/1", "alert", "Ada Quill updated her profile");
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The alert text comes from the push's "alert" extra. Tapping the notification must open
        // the user's screen, where the bio text shows.
        Notification alert = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ada Quill updated her profile", shadowOf(alert).getContentText());
        assertTrue(Screens.describe(Screens.tap(alert)).contains("Anesthesiologist and device designer."));
    }
}
