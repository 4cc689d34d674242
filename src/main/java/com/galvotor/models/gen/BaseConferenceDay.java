/*
 * Plain row model for one day of a conference, holding the day as text next to its conference id,
 * with getContentValues and initFromCursor mapping the three columns both ways.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseConferenceDay {
    private long mId;
    private long mConferenceId;
    /**
     * Kept as whatever string the column holds; this class neither parses nor checks its format.
     */
    private String mDay;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public long getConferenceId() {
        return mConferenceId;
    }

    public void setConferenceId(long value) {
        mConferenceId = value;
    }

    public String getDay() {
        return mDay;
    }

    public void setDay(String value) {
        mDay = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put("_id", mId);
        values.put("conference_id", mConferenceId);
        values.put("day", mDay);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Only columns present in the cursor are copied, and the others leave their fields as they
        // were.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("conference_id")) {
                mConferenceId = c.getLong(index);
            } else if (column.equals("day")) {
                mDay = c.getString(index);
            }
        }
    }
}
