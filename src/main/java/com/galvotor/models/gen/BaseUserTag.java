/*
 * Holds a user id and tag id pair and converts it to and from a database row. getContentValues
 * writes both ids under user_id and tag_id, and initFromCursor sets whichever of them the cursor's
 * current row contains.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseUserTag {
    private long mUserId;
    private long mTagId;



    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long value) {
        mUserId = value;
    }

    public long getTagId() {
        return mTagId;
    }

    public void setTagId(long value) {
        mTagId = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put("user_id", mUserId);
        values.put("tag_id", mTagId);

        return values;
    }

    /**
     * Unknown columns are skipped, and a missing column leaves its id at its earlier value.
     */
    public void initFromCursor(Cursor c) {
        for (String column : c.getColumnNames()) {
            int columnIndex = c.getColumnIndex(column);

            if (column.equals("user_id")) {
                mUserId = c.getLong(columnIndex);
            }
            else if (column.equals("tag_id")) {
                mTagId = c.getLong(columnIndex);
            }
        }
    }

}
