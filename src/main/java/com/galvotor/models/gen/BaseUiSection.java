/*
 * Holds one UI section row of a title, a type string, an integer position, a parent id and a raw
 * JSON parameter string, converted to ContentValues for writing and filled from a Cursor row for
 * reading under matching column names.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseUiSection {
    private long mId;
    private String mTitle;
    private String mType;
    private int mPosition;
    /**
     * A long id of another row; 0 when unset, or when the column is missing from the cursor on a
     * new object.
     */
    private long mParentId;
    /**
     * JSON kept as text, never parsed by this class.
     */
    private String mParametersJson;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String value) {
        mTitle = value;
    }

    public String getType() {
        return mType;
    }

    public void setType(String value) {
        mType = value;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int value) {
        mPosition = value;
    }

    public long getParentId() {
        return mParentId;
    }

    public void setParentId(long value) {
        mParentId = value;
    }

    public String getParametersJson() {
        return mParametersJson;
    }

    public void setParametersJson(String value) {
        mParametersJson = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put("_id", mId);
        values.put("title", mTitle);
        values.put("type", mType);
        values.put("position", mPosition);
        // parent_id is always written, so a section with no parent set stores 0 rather than NULL.
        values.put("parent_id", mParentId);
        values.put("parameters_json", mParametersJson);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Fields whose columns the cursor lacks keep their values, which lets a narrow projection
        // load part of a section.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("title")) {
                mTitle = c.getString(index);
            } else if (column.equals("type")) {
                mType = c.getString(index);
            } else if (column.equals("position")) {
                mPosition = c.getInt(index);
            } else if (column.equals("parent_id")) {
                mParentId = c.getLong(index);
            } else if (column.equals("parameters_json")) {
                mParametersJson = c.getString(index);
            }
        }
    }
}
