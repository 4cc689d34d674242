/*
 * Carries an event–tag pair and moves it between a ContentValues map, used for writes, and a
 * Cursor row, used for reads, through the event_id and tag_id columns.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseEventTag {
    private long mEventId;
    private long mTagId;

    public long getEventId() {
        return mEventId;
    }

    public void setEventId(long eventId) {
        this.mEventId = eventId;
    }

    public long getTagId() {
        return mTagId;
    }

    public void setTagId(long tagId) {
        this.mTagId = tagId;
    }

    public ContentValues getContentValues() {
    	ContentValues values = new ContentValues();
        values.put("event_id", mEventId);
        values.put("tag_id", mTagId);

        return values;
    }

    /**
     * Only event_id and tag_id are copied from the current row; any other column in a wider query
     * is ignored, and a missing one leaves its field unchanged.
     */
    public void initFromCursor(Cursor cursor) {
        for (String columnName : cursor.getColumnNames()) {
        	int index = cursor.getColumnIndex(columnName);
            if (columnName.equals("event_id")) {
            	mEventId = cursor.getLong(index);
            } else if (columnName.equals("tag_id")) {
            	mTagId = cursor.getLong(index);
            }
        }
    }

}
