/*
 * Holds a poster–tag pair and converts it to a ContentValues map for writing, and from the current
 * Cursor row for reading, using poster_id and tag_id.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BasePostersTag {
    private long mPosterId;
    private long mTagId;

    public long getPosterId() {
        return mPosterId;
    }

    public void setPosterId(long posterId) {
        this.mPosterId = posterId;
    }

    public long getTagId() {
        return mTagId;
    }

    public void setTagId(long tagId) {
        this.mTagId = tagId;
    }

    /**
     * Both ids always go in, as 0 when never set.
     */
    public ContentValues getContentValues() {
    	ContentValues values = new ContentValues();
        values.put("poster_id", mPosterId);
        values.put("tag_id", mTagId);

        return values;
    }

    /**
     * Reads the two id columns by exact name, skips the rest, and leaves a field unchanged if its
     * column is missing.
     */
    public void initFromCursor(Cursor cursor) {
        for (String columnName : cursor.getColumnNames()) {
        	int index = cursor.getColumnIndex(columnName);
            if (columnName.equals("poster_id")) {
            	mPosterId = cursor.getLong(index);
            } else if (columnName.equals("tag_id")) {
            	mTagId = cursor.getLong(index);
            }
        }
    }

}
