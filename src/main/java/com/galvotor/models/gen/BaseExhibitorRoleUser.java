/*
 * Holds one exhibitor–role–user link with its info string, turning it into a ContentValues map for
 * writing and filling it back from a Cursor row. Unlike the event and poster variants, it has no
 * user icon or name fields, so it reads and writes the same four columns.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseExhibitorRoleUser {
    private long mExhibitorId;
    private long mRoleId;
    private long mUserId;
    private String mInfo;

    public long getExhibitorId() {
        return mExhibitorId;
    }

    public void setExhibitorId(long exhibitorId) {
        this.mExhibitorId = exhibitorId;
    }

    public long getRoleId() {
        return mRoleId;
    }

    public void setRoleId(long roleId) {
        this.mRoleId = roleId;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long userId) {
        this.mUserId = userId;
    }

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String info) {
        this.mInfo = info;
    }

    /**
     * Always puts all four keys, so an update rewrites the info column even when mInfo is null,
     * and ids that were never set are written as 0.
     */
    public ContentValues getContentValues() {
    	ContentValues values = new ContentValues();
        values.put("exhibitor_id", mExhibitorId);
        values.put("role_id", mRoleId);
        values.put("user_id", mUserId);
        values.put("info", mInfo);

        return values;
    }

    /**
     * Copies the four known columns from the current row by exact name, ignores any others, and
     * leaves fields without a column unchanged.
     */
    public void initFromCursor(Cursor cursor) {
        for (String columnName : cursor.getColumnNames()) {
        	int index = cursor.getColumnIndex(columnName);
            if (columnName.equals("exhibitor_id")) {
            	mExhibitorId = cursor.getLong(index);
            } else if (columnName.equals("role_id")) {
            	mRoleId = cursor.getLong(index);
            } else if (columnName.equals("user_id")) {
            	mUserId = cursor.getLong(index);
            } else if (columnName.equals("info")) {
            	mInfo = cursor.getString(index);
            }
        }
    }

}
