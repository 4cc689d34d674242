/*
 * Holds one message row and moves it between a ContentValues for writing and a Cursor row for
 * reading, using the same column names in both directions. Sender and state are plain long ids;
 * the timestamp and sync state are strings copied as they are.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseMessage {
    /**
     * Written under _id by getContentValues, so the object's id, even an unset 0, is part of every
     * write.
     */
    private long mId;
    private long mFromId;
    private long mFromTypeId;
    private String mSubject;
    private String mBody;
    private long mStateId;
    /**
     * Kept as text; nothing here parses or compares it as a date.
     */
    private String mUpdatedOn;
    private String mSyncState;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public long getFromId() {
        return mFromId;
    }

    public void setFromId(long value) {
        mFromId = value;
    }

    public long getFromTypeId() {
        return mFromTypeId;
    }

    public void setFromTypeId(long value) {
        mFromTypeId = value;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String value) {
        mSubject = value;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String value) {
        mBody = value;
    }

    public long getStateId() {
        return mStateId;
    }

    public void setStateId(long value) {
        mStateId = value;
    }

    public String getUpdatedOn() {
        return mUpdatedOn;
    }

    public void setUpdatedOn(String value) {
        mUpdatedOn = value;
    }

    public String getSyncState() {
        return mSyncState;
    }

    public void setSyncState(String value) {
        mSyncState = value;
    }

    /**
     * Each of the eight fields is put under its column name, so the map has exactly these eight
     * keys.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put("_id", mId);
        values.put("from_id", mFromId);
        values.put("from_type_id", mFromTypeId);
        values.put("subject", mSubject);
        values.put("body", mBody);
        values.put("state_id", mStateId);
        values.put("updated_on", mUpdatedOn);
        values.put("sync_state", mSyncState);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Walks the cursor's own columns rather than a fixed list, so it works with any
        // projection: absent columns leave their fields unchanged and unknown ones are ignored. It
        // reads the cursor's current row and does not move it.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("from_id")) {
                mFromId = c.getLong(index);
            } else if (column.equals("from_type_id")) {
                mFromTypeId = c.getLong(index);
            } else if (column.equals("subject")) {
                mSubject = c.getString(index);
            } else if (column.equals("body")) {
                mBody = c.getString(index);
            } else if (column.equals("state_id")) {
                mStateId = c.getLong(index);
            } else if (column.equals("updated_on")) {
                mUpdatedOn = c.getString(index);
            } else if (column.equals("sync_state")) {
                mSyncState = c.getString(index);
            }
        }
    }
}
