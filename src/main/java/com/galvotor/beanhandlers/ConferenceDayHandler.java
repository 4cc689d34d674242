/*
 * Derives a conference's calendar days from its start and finish instants. It emits a delete of
 * the conference's old day rows, followed by one insert per day between them. The days are
 * formatted in the conference's own timezone.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.net.Uri;

import com.galvotor.api.dto.ConferenceDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class ConferenceDayHandler extends BaseHandler {

    public ConferenceDayHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Replaces the days of one conference with every day from start to finish in the conference's
     * timezone, as yyyy-MM-dd. A conference without start or finish keeps no days.
     */
    public ArrayList<ContentProviderOperation> parse(final ConferenceDTO conference) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Used directly, not through buildUri, unlike the conference-scoped handlers.
        final Uri uri = GalvotorProvider.BASE_CONFERENCE_DAYS_URI;
        ContentProviderOperation.Builder builder;

        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("conference_id = ?", new String[] { String.valueOf(conference.id) });
        operations.add(builder.build());

        if (conference.start == null || conference.finish == null) {
            return operations;
        }

        // The formatter and the calendar share this zone, so formatting and day stepping agree. A
        // zone ID that Java does not recognise falls back to GMT.
        final TimeZone timeZone = TimeZone.getTimeZone(conference.timezone);
        // Locale.US keeps the digits ASCII, which the string comparison in the loop relies on.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(timeZone);
        final Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(DateUtils.getTimeMillis(conference.finish));
        // The last day is taken from finish before the calendar is moved back to start.
        final String lastDay = format.format(calendar.getTime());
        calendar.setTimeInMillis(DateUtils.getTimeMillis(conference.start));

        // Zero-padded yyyy-MM-dd strings sort like the dates they name, so compareTo stops after
        // the finish day. For example, a start on the evening of one day and a finish on the
        // morning two days later give three inserts. A finish before the start gives none.
        for (String day = format.format(calendar.getTime()); day.compareTo(lastDay) <= 0;
                day = format.format(calendar.getTime())) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValue("conference_id", conference.id);
            builder.withValue("day", day);
            operations.add(builder.build());

            // Adding one day of month keeps the local time of day across month ends and
            // daylight-saving changes, so each step lands on the next local date.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return operations;
    }
}
