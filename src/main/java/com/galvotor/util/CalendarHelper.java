/*
 * Writes schedule events into the device calendar through CalendarContract. sync queries the ids
 * of the schedule rows and calls syncEvent for each one. syncEvent loads the event, picks a
 * visible calendar, then updates the entry whose UID_2445 matches or inserts one when none does.
 * removeEvent deletes entries by the same UID. isSyncable only reads the preference; neither sync
 * nor syncEvent checks it.
 */
package com.galvotor.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.models.Conference;
import com.galvotor.models.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies the events of my schedule into the device calendar, when the user turned calendar sync
 * on. Each calendar entry carries the event's id in its UID, so it can be updated or removed.
 */
public class CalendarHelper {
    /**
     * The event id is appended to this prefix, so event 42 gets the prefix followed by 42. Update,
     * insert and delete all match this exact string, so changing the prefix leaves entries already
     * written out of reach.
     */
    private static final String UID_PREFIX = "com.galvotor.aapsam2014.event.";

    private final Config mConfig;

    public CalendarHelper(Config config) {
        mConfig = config;
    }

    public boolean isSyncable() {
        return ConferencePrefs.isCalendarSyncEnabled(mConfig.getPrefsManager());
    }

    public void sync() throws Exception {
        // Only the _id column is read here; syncEvent then loads each event again by that id.
        Cursor cursor = mConfig.getContentResolver().query(mConfig.buildUri(ConferenceProvider.SCHEDULE_URI),
                new String[]{"_id"}, null, null, null);
        try {
            // An exception from syncEvent stops the loop, and the finally block still closes the
            // cursor.
            while (cursor.moveToNext()) {
                syncEvent(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
    }

    public void syncEvent(long eventId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", eventId);
        Event event = Event.findByParams(mConfig, ConferenceProvider.SESSIONS_PROJECTION, params);
        // This is queried again for every event, so syncing n events runs n calendar queries.
        Long calendarId = getCalendarId();
        // A missing event or no visible calendar makes the call return without writing anything.
        if (event == null || calendarId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, event.getTitle());
        values.put(CalendarContract.Events.EVENT_LOCATION, event.getLocation());
        // Start and finish are server timestamps, turned into epoch milliseconds by
        // DateUtils.getTimeMillis.
        values.put(CalendarContract.Events.DTSTART, DateUtils.getTimeMillis(event.getStart()));
        values.put(CalendarContract.Events.DTEND, DateUtils.getTimeMillis(event.getFinish()));
        Conference conference = mConfig.getConference();
        // Without a current conference, the times are labelled as UTC.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, conference == null ? "UTC" : conference.getTimezone());
        values.put(CalendarContract.Events.UID_2445, UID_PREFIX + eventId);
        // update returns the number of rows it changed. A new entry is inserted only when no entry
        // has this UID yet, so repeated syncs do not duplicate the event.
        if (mConfig.getContentResolver().update(CalendarContract.Events.CONTENT_URI, values,
                CalendarContract.Events.UID_2445 + " = ?", new String[]{UID_PREFIX + eventId}) == 0) {
            mConfig.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        }
    }

    /**
     * Deletes every calendar entry that carries this event's UID; nothing happens when there is
     * none.
     */
    public void removeEvent(long eventId) {
        mConfig.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.UID_2445 + " = ?", new String[]{UID_PREFIX + eventId});
    }

    private Long getCalendarId() {
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        Cursor cursor = mConfig.getContentResolver().query(uri, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.VISIBLE + " = 1", null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // With no visible calendar this returns null, which makes syncEvent skip the event.
            return cursor.moveToFirst() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
