package com.galvotor.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.receivers.MyScheduleAlarmReceiver;

import java.util.HashSet;
import java.util.Set;

/**
 * Sets an alarm at the start and at the finish of each event of my schedule (meetings included)
 * that is still to come. The alarms reach MyScheduleAlarmService through MyScheduleAlarmReceiver,
 * the event and its conference in the data URI ("id", "current_conference_id"). The ids of the
 * events with alarms are kept in the conference prefs, so the alarms of events that left the
 * schedule are cancelled on the next run.
 */
public class MyScheduleAlarmHelper {
    private static final String ACTION_EVENT_STARTING = "com.galvotor.aapsam2014.action.EVENT_STARTING";
    private static final String ACTION_EVENT_FINISHED = "com.galvotor.aapsam2014.action.EVENT_FINISHED";

    private final Config mConfig;

    public MyScheduleAlarmHelper(Config config) {
        mConfig = config;
    }

    public void scheduleAllAlarms() {
        AlarmManager alarmManager = (AlarmManager) mConfig.getContext().getSystemService(Context.ALARM_SERVICE);

        Set<String> oldEventIds = ConferencePrefs.getAlarmEventIds(mConfig.getPrefsManager());
        if (oldEventIds != null) {
            for (String eventId : oldEventIds) {
                alarmManager.cancel(getAlarmIntent(ACTION_EVENT_STARTING, Long.parseLong(eventId)));
                alarmManager.cancel(getAlarmIntent(ACTION_EVENT_FINISHED, Long.parseLong(eventId)));
            }
        }

        Set<String> eventIds = new HashSet<>();
        long now = System.currentTimeMillis();
        Cursor cursor = mConfig.getContentResolver().query(mConfig.buildUri(ConferenceProvider.SCHEDULE_URI),
                new String[]{"_id", "start", "finish"}, null, null, null);
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            long start = DateUtils.getTimeMillis(cursor.getString(1));
            long finish = DateUtils.getTimeMillis(cursor.getString(2));

            if (finish > now) {
                if (start > now) {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, start, getAlarmIntent(ACTION_EVENT_STARTING, eventId));
                }
                alarmManager.set(AlarmManager.RTC_WAKEUP, finish, getAlarmIntent(ACTION_EVENT_FINISHED, eventId));
                eventIds.add(Long.toString(eventId));
            }
        }
        cursor.close();

        ConferencePrefs.setAlarmEventIds(mConfig.getPrefsManager(), eventIds);
    }

    private PendingIntent getAlarmIntent(String action, long eventId) {
        Uri data = ConferenceProvider.SESSIONS_URI.buildUpon()
                .appendQueryParameter("id", Long.toString(eventId))
                .appendQueryParameter("current_conference_id", mConfig.getConferenceId().toString())
                .build();
        Intent intent = new Intent(action, data, mConfig.getContext(), MyScheduleAlarmReceiver.class);

        return PendingIntent.getBroadcast(mConfig.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
