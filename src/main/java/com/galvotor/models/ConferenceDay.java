/*
 * Loads the days of one conference from GalvotorProvider in ascending order and gives each a
 * display string formatted in the conference's timezone. toString returns that string, so the
 * objects can be shown as plain text. getAllDaysItem builds an extra entry whose day and display
 * string are both the localized "all days" text.
 */
package com.galvotor.models;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.models.gen.BaseConferenceDay;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ConferenceDay extends BaseConferenceDay {
    private String mFormattedDay;

    public void setFormattedDay(String formattedDay)
    {
        mFormattedDay = formattedDay;
    }

    public String getFormattedDay()
    {
        return mFormattedDay;
    }

    /* FACTORY METHODS */
    public static List<ConferenceDay> getDays(Context context, long conferenceId)
    {
        String selection = "conferences._id = ?";
        String[] selectionArgs = { Long.toString(conferenceId) };
        // Ascending order here is what lets Conference.getConferenceDayForToday return the
        // earliest day that matches.
        String sortOrder = "day ASC";
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(GalvotorProvider.CONFERENCE_DAYS_URI,
                                       GalvotorProvider.CONFERENCE_DAYS_PROJECTION,
                                       selection, selectionArgs, sortOrder);

        return ConferenceDay.createFromCursor(cursor);
    }

    /**
     * An empty cursor gives an empty list. Unlike the other models' createFromCursor methods, this
     * one closes the cursor, so the caller must not use it afterwards.
     */
    public static List<ConferenceDay> createFromCursor(Cursor cursor)
    {
        List<ConferenceDay> results = new ArrayList<ConferenceDay>();

        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {
            ConferenceDay conferenceDay = new ConferenceDay();

            conferenceDay.initFromCursor(cursor);
            results.add(conferenceDay);

            cursor.moveToNext();
        }

        cursor.close();

        return results;
    }

    @Override
    public void initFromCursor(Cursor cursor)
    {
        // The base class has to load the row first so that getDay() holds this row's value before
        // it is formatted.
        super.initFromCursor(cursor);

        // The cursor must contain a "timezone" column, as the projection used by getDays has to
        // supply.
        String timezone = cursor.getString(cursor.getColumnIndex("timezone"));
        setFormattedDay(DateUtils.formatDate(getDay(), timezone));
    }


    /* UTILITIES */

    public static ConferenceDay getAllDaysItem(Config syncConfig)
    {
        ConferenceDay conferenceDay = new ConferenceDay();

        // The day is set to the label text rather than a date value.
        conferenceDay.setDay(syncConfig.t(R.string.day_all));
        conferenceDay.setFormattedDay(syncConfig.t(R.string.day_all));

        return conferenceDay;
    }

    /**
     * Returns null until a formatted day has been set.
     */
    @Override
    public String toString()
    {
        return mFormattedDay;
    }
}
