/*
 * Holds one row of an id, a name and an integer position, and copies it into ContentValues or out
 * of a Cursor row by column name.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseSponsorship {
    private long mId;
    private String mName;
    private int mPosition;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public String getName() {
        return mName;
    }

    public void setName(String value) {
        mName = value;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int value) {
        mPosition = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // _id comes from mId, so a fresh object writes 0 unless setId was called.
        values.put("_id", mId);
        values.put("name", mName);
        values.put("position", mPosition);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Each column of the cursor's current row is matched by name; missing columns leave fields
        // unchanged and others are ignored.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("name")) {
                mName = c.getString(index);
            } else if (column.equals("position")) {
                mPosition = c.getInt(index);
            }
        }
    }
}
