/*
 * Carries a poster–event pair and maps it to ContentValues for writes and from a Cursor row for
 * reads, through the poster_id and event_id columns.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BasePostersEvent {
    private long mPosterId;
    private long mEventId;

    public long getPosterId() {
        return mPosterId;
    }

    public void setPosterId(long posterId) {
        this.mPosterId = posterId;
    }

    public long getEventId() {
        return mEventId;
    }

    public void setEventId(long eventId) {
        this.mEventId = eventId;
    }

    /**
     * Always includes both keys; an id that was never set is written as 0.
     */
    public ContentValues getContentValues() {
    	ContentValues values = new ContentValues();
        values.put("poster_id", mPosterId);
        values.put("event_id", mEventId);

        return values;
    }

    /**
     * Copies only poster_id and event_id from the current row and ignores any other column the
     * query returns.
     */
    public void initFromCursor(Cursor cursor) {
        for (String columnName : cursor.getColumnNames()) {
        	int index = cursor.getColumnIndex(columnName);
            if (columnName.equals("poster_id")) {
            	mPosterId = cursor.getLong(index);
            } else if (columnName.equals("event_id")) {
            	mEventId = cursor.getLong(index);
            }
        }
    }

}
