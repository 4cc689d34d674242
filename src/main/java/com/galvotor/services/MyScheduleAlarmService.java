/*
 * Turns schedule alarms into local notifications. A start alarm for one of the user's events or
 * meetings posts an alert, a finish alarm posts a survey reminder when a pending survey exists for
 * the event, and ACTION_RESCHEDULE has the alarm helper schedule every alarm again. onHandleWork
 * dispatches on the intent action. The start and finish handlers read the event and conference IDs
 * from the intent data's query, check the matching push setting through canShowNotification, build
 * a tap target with Router and pass it to showNotification. Each kind uses its own fixed
 * notification ID, so a new notification replaces the previous one of that kind.
 */
package com.galvotor.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Event;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.db.models.NotificationSetting;
import com.galvotor.db.models.PendingSurveyTarget;
import com.galvotor.util.Log;
import com.galvotor.util.MyScheduleAlarmHelper;
import com.galvotor.util.Router;

import java.util.HashMap;
import java.util.Map;

public class MyScheduleAlarmService extends JobIntentService {
    private static final String TAG = "MyScheduleAlarmService";

    public static final String ACTION_RESCHEDULE = "com.galvotor.aapsam2014.action.RESCHEDULE";
    /**
     * These IDs are fixed per kind: a second meeting alert replaces the one still shown, while a
     * survey reminder and an event alert can appear together.
     */
    public static final int SURVEY_NOTIFICATION_ID = 2;
    public static final int EVENT_ALERT_NOTIFICATION_ID = 3;
    public static final int MEETING_ALERT_NOTIFICATION_ID = 4;
    /**
     * The LED blinks white, 100 ms on and 1000 ms off, on devices that honor setLights.
     */
    private static final int NOTIFICATION_LED_ON_MS = 100;
    private static final int NOTIFICATION_LED_OFF_MS = 1000;
    private static final int NOTIFICATION_ARGB_COLOR = Color.WHITE;
    /**
     * Fixed job ID for this service class; the other services here use 1000 and 3000.
     */
    static final int JOB_ID = 2000;

    public static void enqueueWork(Context context, Intent work){
        enqueueWork(context, MyScheduleAlarmService.class, JOB_ID, work);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // A null intent is ignored, as is any action other than the three below.
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals("com.galvotor.aapsam2014.action.EVENT_STARTING")) {
                Log.v(TAG, "----------------------------------------------");
                Log.v(TAG, "Event is starting: " + intent.getData());
                Log.v(TAG, "----------------------------------------------");

                handleEventStart(intent.getData());
            } else if (action.equals("com.galvotor.aapsam2014.action.EVENT_FINISHED")) {
                Log.v(TAG, "----------------------------------------------");
                Log.v(TAG, "Event just finished: " + intent.getData());
                Log.v(TAG, "----------------------------------------------");

                handleEventFinish(intent.getData());
            } else if (action.equals(ACTION_RESCHEDULE)) {
                Log.v(TAG, "----------------------------------------------");
                Log.v(TAG, "Rescheduling Alarms after boot");
                Log.v(TAG, "----------------------------------------------");

                rescheduleAlarms();
            }
        }
    }

    /**
     * Runs only for a non-anonymous user with a current conference; any failure in the helper is
     * logged and dropped.
     */
    public void rescheduleAlarms() {
        Config config = new Config(getApplicationContext());

        try {
            if (!config.isAnonymousUser() && config.getConferenceId() != null) {
                MyScheduleAlarmHelper alarmHelper = config.getMyScheduleAlarmHelper();
                alarmHelper.scheduleAllAlarms();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString(), ex);
        }
    }

    /**
     * A type may notify only if a settings row with push delivery and that type exists. The row is
     * read from the shared "galvotor" database, not the per-conference one.
     */
    public boolean canShowNotification(String notificationType) {
        Config config = new Config(getApplicationContext());

        Map<String, Object> params = new HashMap<>();
        params.put("delivery", "Deliveries::PushNotification");
        params.put("notification_type", notificationType);

        return NotificationSetting.doesExist(config, params);
    }

    public void handleEventStart(Uri uri) {
        // Both query parameters must be present and numeric, e.g.
        // "?id=55&current_conference_id=9"; otherwise parsing throws.
        long eventId = Long.parseLong(uri.getQueryParameter("id"));
        long conferenceId = Long.parseLong(uri.getQueryParameter("current_conference_id"));
        Config config = new Config(getApplicationContext(), conferenceId);

        Map<String, Object> params = new HashMap<>();
        params.put("id", eventId);
        // Looks the event up by ID with query type 7 and the sessions projection; a null result
        // posts nothing.
        params.put("query_type", 7);

        Event event = Event.findByParams(config, ConferenceProvider.SESSIONS_PROJECTION, params);

        // Only events flagged as the user's own raise an alert. getIsMeeting chooses between the
        // MEETING_ALERT setting with the meeting screen and the EVENT_ALERT setting with the event
        // screen.
        if (event != null && event.getIsMyEvent() == 1) {
            if (event.getIsMeeting() == 1) {
                if (canShowNotification("MEETING_ALERT")) {
                    // The alarm's conference is stored in the config before Router builds the tap
                    // intent.
                    config.setConferenceId(conferenceId);

                    String msg = event.getTitle();

                    Router router = new Router(getApplicationContext());
                    Intent intent = router.getMeetingIntent(event.getId());

                    showNotification(MEETING_ALERT_NOTIFICATION_ID, msg, intent);
                }
            } else {
                if (canShowNotification("EVENT_ALERT")) {
                    config.setConferenceId(conferenceId);

                    String msg = event.getTitle();

                    Router router = new Router(getApplicationContext());
                    Intent intent = router.getEventIntent(event.getId());

                    showNotification(EVENT_ALERT_NOTIFICATION_ID, msg, intent);
                }
            }
        }
    }

    public void handleEventFinish(Uri uri) {
        // Checked before parsing, so when reminders are off the alarm data is never read.
        if (!canShowNotification("SURVEY_REMIND")) {
            return;
        }

        long eventId = Long.parseLong(uri.getQueryParameter("id"));
        long conferenceId = Long.parseLong(uri.getQueryParameter("current_conference_id"));

        Config config = new Config(getApplicationContext(), conferenceId);

        Map<String, Object> params = new HashMap<>();
        // Matches a pending survey whose target is this event, by ID and by event type.
        params.put("target_z_id", eventId);
        params.put("target_z_type_id", GalvotorDatabase.TYPE_EVENT);

        PendingSurveyTarget surveyTarget = PendingSurveyTarget.findByParams(config, params);

        if (surveyTarget != null) {
            config.setConferenceId(conferenceId);
            // The exhibitor ID is cleared together with setting the conference, before the survey
            // link is built.
            config.setExhibitorId(null);

            // The target ID is appended as a query; for example, target 31 gives the survey URL
            // followed by "?survey_target_id=31".
            String link = surveyTarget.getSurveyLinkUrl() + "?survey_target_id=" + surveyTarget.getId();
            // Shown as the survey title, a dash and the target's display value.
            String msg = surveyTarget.surveyTitle + " - " + surveyTarget.displayValue;

            Router router = new Router(getApplicationContext());

            Intent surveyIntent = router.getLinkIntent(surveyTarget.surveyTitle, link);

            showNotification(SURVEY_NOTIFICATION_ID, msg, surveyIntent);
        }
    }

    /**
     * Uses the same channel as push messages, but adds default sound and vibration, the LED
     * pattern and maximum priority.
     */
    public void showNotification(int notificationId, String msg, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("galvotor_pushes", "Example Push Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(this, channel.getId());
        }
        else {
            builder = new NotificationCompat.Builder(this);
        }

        // The notification ID doubles as the request code, so each kind keeps its own PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The priority set here governs ranking before Android 8; from Android 8 on, the channel's
        // default importance applies instead.
        builder.setSmallIcon(R.drawable.ic_stat_action_info)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon))
                .setContentTitle(this.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(msg))
                .setContentText(msg)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setLights(NOTIFICATION_ARGB_COLOR, NOTIFICATION_LED_ON_MS, NOTIFICATION_LED_OFF_MS)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        notificationManager.notify(notificationId, builder.build());
    }
}
