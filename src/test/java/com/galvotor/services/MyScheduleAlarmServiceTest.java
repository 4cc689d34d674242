/*
 * Follows schedule alarms from creation to notification. Adding event 104 to the schedule and
 * running sync 400 sets a start alarm. After all alarms are cancelled, a boot broadcast queues a
 * reschedule that sets them again. Firing a start alarm and running its work posts a notification
 * that opens the event. A hand-built FINISHED intent for event 101 then posts a survey reminder.
 * runQueued() checks that the service job is pending, clears the queue and calls onHandleWork
 * itself. startAlarm() finds the EVENT_STARTING alarm for a given id.
 */
package com.galvotor.services;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvotor.Items;
import com.galvotor.Screens;
import com.galvotor.models.actions.EventAddToScheduleAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarms of my schedule: set by the schedule sync, reset after boot, and a start alarm's
 * notification opens the event.
 */
@RunWith(RobolectricTestRunner.class)
public class MyScheduleAlarmServiceTest {

    /** The system runs the work the receiver queued for the service. */
    private static void runQueued(Context context, Intent work) {
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Asserting the pending job first proves the receiver or enqueueWork queued something.
        // cancelAll then stops it from running a second time.
        assertNotNull(jobs.getPendingJob(MyScheduleAlarmService.JOB_ID));
        jobs.cancelAll();
        Robolectric.setupService(MyScheduleAlarmService.class).onHandleWork(work);
    }

    /**
     * Scans the alarms in order and returns the first one whose saved intent has an action ending
     * in EVENT_STARTING and a data id query equal to eventId, or null if none does. An intent
     * without data would throw on getQueryParameter.
     */
    private static ScheduledAlarm startAlarm(ShadowAlarmManager alarms, String eventId) {
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getAction().endsWith("EVENT_STARTING") && eventId.equals(intent.getData().getQueryParameter("id"))) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void scheduleAlarmsPostTheEventsNotification() throws Exception {
        Activity home = Items.home("ada@example.com", "quill-2014");
        EventAddToScheduleAction.createInBackground(Items.sConfig, 104L);
        Screens.settle();
        // The add-to-schedule action has reached the server before the schedule sync runs.
        assertTrue(Items.server("event/rsvp").contains("\"id\":104"));
        // Running sync 400 is what sets the start alarm that is asserted next.
        Items.sync(400);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        assertNotNull(startAlarm(alarms, "104"));

        // After a restart the alarms are set again.
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            ((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        }
        // The receiver queues a reschedule. runQueued checks that the job is pending, then runs a
        // fresh ACTION_RESCHEDULE intent, not the queued one.
        home.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.settle();
        runQueued(home, new Intent(MyScheduleAlarmService.ACTION_RESCHEDULE));
        ScheduledAlarm start = startAlarm(alarms, "104");

        // Firing the alarm delivers its PendingIntent. The saved intent is then run as the service
        // work, the way the receiver would queue it.
        alarms.fireAlarm(start);
        Screens.settle();
        runQueued(home, shadowOf(start.operation).getSavedIntent());
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(MyScheduleAlarmService.EVENT_ALERT_NOTIFICATION_ID);
        // The event notification's content text is the event title.
        assertEquals("Device Showcase", shadowOf(notification).getContentText());
        assertTrue(Screens.describe(Screens.tap(notification)).contains("New monitoring devices."));

        // The meeting's alert fires too: each notification still opens its own item.
        Items.sync(800);
        Items.sync(400);
        ScheduledAlarm meetingStart = startAlarm(alarms, "-201");
        alarms.fireAlarm(meetingStart);
        Screens.settle();
        runQueued(home, shadowOf(meetingStart.operation).getSavedIntent());
        assertTrue(Screens.describe(Screens.tap(shadowOf(manager).getNotification(MyScheduleAlarmService.MEETING_ALERT_NOTIFICATION_ID)))
                .contains("Booth B12."));
        // The event notification is checked again after the meeting alert, to show that its tap
        // still opens event 104.
        assertTrue(Screens.describe(Screens.tap(shadowOf(manager).getNotification(MyScheduleAlarmService.EVENT_ALERT_NOTIFICATION_ID)))
                .contains("New monitoring devices."));

        // The finish of an event with a survey reminds of the survey.
        Intent started = shadowOf(start.operation).getSavedIntent();
        // Copies the start intent and changes it in two places: STARTING becomes FINISHED in the
        // action, and the data query goes from id=104 to id=101. The rest of the intent is kept.
        Intent finished = new Intent(started).setAction(started.getAction().replace("STARTING", "FINISHED"))
                .setData(Uri.parse(started.getDataString().replace("?id=104", "?id=101")));
        // No alarm fires for this finish, so the work is queued by hand before runQueued asserts
        // it is pending.
        MyScheduleAlarmService.enqueueWork(home, finished);
        runQueued(home, finished);
        notification = shadowOf(manager).getNotification(MyScheduleAlarmService.SURVEY_NOTIFICATION_ID);
        assertEquals("Opening Plenary feedback - Opening Plenary", shadowOf(notification).getContentText());
        // The survey link must carry survey_target_id=101, the event that finished.
        assertEquals("https://surveys.example.com/opening?survey_target_id=101",
                shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("url"));
    }
}
