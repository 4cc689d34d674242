/*
 * Checks that a scheduled session is copied to the device calendar when calendar sync is turned on
 * in settings. DeviceCalendar is registered as the calendar provider. Its query returns one
 * calendar with _id 7, each insert records a "title | location | start - end" line in sCalendar,
 * and any delete clears that list. The test turns the setting on, opens event 102, adds it to the
 * schedule and checks the single recorded entry. It then removes the event and expects the list to
 * be empty.
 */
package com.galvotor.util;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.models.actions.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.galvotor.Items.actions;
import static com.galvotor.Items.choose;
import static com.galvotor.Items.click;
import static com.galvotor.Items.home;
import static com.galvotor.Items.screen;
import static org.junit.Assert.assertEquals;

/**
 * With calendar sync switched on in the settings, a session added to my schedule is copied into
 * the device calendar with its times and room, and leaves it when it is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarHelperTest {
    /**
     * Static so the test can read what the provider instance, created by Robolectric rather than
     * the test, wrote.
     */
    private static final List<String> sCalendar = new ArrayList<>();

    /** The device calendar: one visible calendar, and the entries written to it. */
    public static class DeviceCalendar extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, projection and selection are ignored, so every query sees the same single
            // calendar row.
            MatrixCursor calendars = new MatrixCursor(new String[] {"_id"});
            calendars.addRow(new Object[] {7L});
            return calendars;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // values.get is used for location and times, so a missing value is written as "null",
            // and the expected line would no longer match.
            sCalendar.add(values.getAsString(CalendarContract.Events.TITLE) + " | " + values.get(CalendarContract.Events.EVENT_LOCATION)
                    + " | " + values.get(CalendarContract.Events.DTSTART) + " - " + values.get(CalendarContract.Events.DTEND));
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Any delete empties the whole list, whatever the selection. Removing the one session
            // therefore leaves zero entries.
            sCalendar.clear();
            return 1;
        }
    }

    @Test
    public void scheduledSessionIsCopiedToTheCalendar() throws Exception {
        // Registered before home starts, so the app's calls to CalendarContract.AUTHORITY reach
        // this provider.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        Activity home = home("ada@example.com", "quill-2014");
        // Clicking the calendar sync control on the account settings screen switches the setting
        // on.
        click(screen(home, Action.ACTION_ACCOUNT_SETTINGS), R.id.settings_calendar_sync);
        new Router(home).showEvent(102L);
        Activity event = Screens.follow(home);
        actions(event, "Pediatric Pain Workshop");
        choose("Add to schedule");

        // Expected start is tomorrow at 11:00 UTC in epoch milliseconds. The end adds 90 minutes:
        // 90 × 60000 = 5,400,000 ms.
        long start = LocalDate.now(ZoneOffset.UTC).plusDays(1).atTime(11, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
        // Exactly one entry must have been written, with the room as its location.
        assertEquals(Arrays.asList("Pediatric Pain Workshop | Room 2B | " + start + " - " + (start + 90 * 60000)), sCalendar);
        actions(event, "Pediatric Pain Workshop");
        choose("Remove from schedule");
        assertEquals(0, sCalendar.size());
    }
}
