/*
 * Holds one action row as plain fields and maps it to and from the provider's column names.
 * getContentValues builds the row to write, and initFromCursor fills the fields from a query
 * result. Both sides use the same eight column names, so renaming a column means changing both
 * methods.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseAction {
    private long mId;
    private String mActionType;
    private long mConferenceId;
    private long mFromId;
    /**
     * Id of the row the action works on; the action classes set it from the row they insert or
     * delete, and their sync step looks that row up by it.
     */
    private long mTargetId;
    private String mActionTime;
    private String mSource;
    private String mSyncState;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public String getActionType() {
        return mActionType;
    }

    public void setActionType(String value) {
        mActionType = value;
    }

    public long getConferenceId() {
        return mConferenceId;
    }

    public void setConferenceId(long value) {
        mConferenceId = value;
    }

    public long getFromId() {
        return mFromId;
    }

    public void setFromId(long value) {
        mFromId = value;
    }

    public long getTargetId() {
        return mTargetId;
    }

    public void setTargetId(long value) {
        mTargetId = value;
    }

    public String getActionTime() {
        return mActionTime;
    }

    public void setActionTime(String value) {
        mActionTime = value;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String value) {
        mSource = value;
    }

    public String getSyncState() {
        return mSyncState;
    }

    public void setSyncState(String value) {
        mSyncState = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // An unset id stays out, so the provider gives the row a new id instead of replacing row 0.
        if (mId != 0) {
            values.put("_id", mId);
        }
        values.put("action_type", mActionType);
        values.put("conference_id", mConferenceId);
        values.put("from_id", mFromId);
        values.put("target_id", mTargetId);
        values.put("action_time", mActionTime);
        values.put("source", mSource);
        values.put("sync_state", mSyncState);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Walks the cursor's own column list rather than a fixed set. Unknown columns are ignored,
        // and fields whose column is not in the projection keep their current values, so a partial
        // query fills only part of the object. It reads the cursor's current row; positioning the
        // cursor is left to the caller.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("action_type")) {
                mActionType = c.getString(index);
            } else if (column.equals("conference_id")) {
                mConferenceId = c.getLong(index);
            } else if (column.equals("from_id")) {
                mFromId = c.getLong(index);
            } else if (column.equals("target_id")) {
                mTargetId = c.getLong(index);
            } else if (column.equals("action_time")) {
                mActionTime = c.getString(index);
            } else if (column.equals("source")) {
                mSource = c.getString(index);
            } else if (column.equals("sync_state")) {
                mSyncState = c.getString(index);
            }
        }
    }
}
