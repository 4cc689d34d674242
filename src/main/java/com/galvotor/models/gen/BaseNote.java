/*
 * Holds one note row, serializable with Java serialization, and maps it to ContentValues for
 * writing and from a Cursor row for reading. The note points at its subject through a long id and
 * an integer type id; the subject's name only arrives when the query adds an about_name column.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseNote implements java.io.Serializable {
    private long mId;
    private String mUpdatedOn;
    private String mContent;
    private long mAboutId;
    private int mAboutTypeId;
    /**
     * Filled by initFromCursor but never put by getContentValues, so writes of a note never
     * include it.
     */
    private String mAboutName;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public String getUpdatedOn() {
        return mUpdatedOn;
    }

    public void setUpdatedOn(String value) {
        mUpdatedOn = value;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String value) {
        mContent = value;
    }

    public long getAboutId() {
        return mAboutId;
    }

    public void setAboutId(long value) {
        mAboutId = value;
    }

    public int getAboutTypeId() {
        return mAboutTypeId;
    }

    public void setAboutTypeId(int value) {
        mAboutTypeId = value;
    }

    public String getAboutName() {
        return mAboutName;
    }

    public void setAboutName(String value) {
        mAboutName = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put("_id", mId);
        values.put("updated_on", mUpdatedOn);
        values.put("content", mContent);
        values.put("about_id", mAboutId);
        values.put("about_type_id", mAboutTypeId);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Matches by column name over whatever the cursor holds, so a query without about_name
        // leaves mAboutName at its previous value, null on a new note. Only the current row is
        // read.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("updated_on")) {
                mUpdatedOn = c.getString(index);
            } else if (column.equals("content")) {
                mContent = c.getString(index);
            } else if (column.equals("about_id")) {
                mAboutId = c.getLong(index);
            } else if (column.equals("about_type_id")) {
                mAboutTypeId = c.getInt(index);
            } else if (column.equals("about_name")) {
                // Filled by the notes query's join; about_name is no column of notes.
                mAboutName = c.getString(index);
            }
        }
    }
}
