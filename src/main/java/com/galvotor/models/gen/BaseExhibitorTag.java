/*
 * Pairs an exhibitor id with a tag id and moves that pair between a ContentValues map, used for
 * writes, and the current row of a Cursor, used for reads.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseExhibitorTag {
    private long mExhibitorId;
    private long mTagId;

    public long getExhibitorId() {
        return mExhibitorId;
    }

    public void setExhibitorId(long exhibitorId) {
        this.mExhibitorId = exhibitorId;
    }

    public long getTagId() {
        return mTagId;
    }

    public void setTagId(long tagId) {
        this.mTagId = tagId;
    }

    /**
     * Both ids are always put, with 0 for any id that was never set.
     */
    public ContentValues getContentValues() {
    	ContentValues values = new ContentValues();
        values.put("exhibitor_id", mExhibitorId);
        values.put("tag_id", mTagId);

        return values;
    }

    /**
     * Matches exhibitor_id and tag_id by exact, case-sensitive name; extra columns are skipped and
     * missing ones leave their field unchanged.
     */
    public void initFromCursor(Cursor cursor) {
        for (String columnName : cursor.getColumnNames()) {
        	int index = cursor.getColumnIndex(columnName);
            if (columnName.equals("exhibitor_id")) {
            	mExhibitorId = cursor.getLong(index);
            } else if (columnName.equals("tag_id")) {
            	mTagId = cursor.getLong(index);
            }
        }
    }

}
