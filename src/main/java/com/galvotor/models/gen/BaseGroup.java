/*
 * Plain row model for a group with a position, a name and a color string, mapped to and from the
 * same four columns by getContentValues and initFromCursor.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseGroup {
    private long mId;
    /**
     * An int read with getInt, unlike the long id; this class checks neither its range nor its
     * uniqueness.
     */
    private int mPosition;
    private String mName;
    /**
     * Stored as raw text; nothing here parses or validates it.
     */
    private String mColor;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int value) {
        mPosition = value;
    }

    public String getName() {
        return mName;
    }

    public void setName(String value) {
        mName = value;
    }

    public String getColor() {
        return mColor;
    }

    public void setColor(String value) {
        mColor = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // _id is always written, with 0 for an unset id.
        values.put("_id", mId);
        values.put("position", mPosition);
        values.put("name", mName);
        values.put("color", mColor);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Reads only the columns the cursor has, and fields without a column keep their values.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("position")) {
                mPosition = c.getInt(index);
            } else if (column.equals("name")) {
                mName = c.getString(index);
            } else if (column.equals("color")) {
                mColor = c.getString(index);
            }
        }
    }
}
