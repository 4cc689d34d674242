/*
 * Maps one event–role–user link row, with its info string, to and from Android database types:
 * getContentValues builds the map used to write it, and initFromCursor fills the fields from a
 * Cursor row. Both methods spell out the same column names, so renaming a column means editing
 * both.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseEventRoleUser {
    private long mEventId;
    private long mRoleId;
    private long mUserId;
    private String mInfo;
    /**
     * Filled only from a cursor's user_icon_uri column or the setter; getContentValues never
     * writes it, and the same holds for the full name below.
     */
    private String mUserIconUri;
    private String mUserFullName;

    public long getEventId() {
        return mEventId;
    }

    public void setEventId(long eventId) {
        this.mEventId = eventId;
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

    public String getUserIconUri() {
        return mUserIconUri;
    }

    public void setUserIconUri(String userIconUri) {
        this.mUserIconUri = userIconUri;
    }

    public String getUserFullName() {
        return mUserFullName;
    }

    public void setUserFullName(String userFullName) {
        this.mUserFullName = userFullName;
    }

    /**
     * Writes four keys; ids that were never set go out as 0, and a null info goes out as a null
     * value.
     */
    public ContentValues getContentValues() {
    	ContentValues values = new ContentValues();
        values.put("event_id", mEventId);
        values.put("role_id", mRoleId);
        values.put("user_id", mUserId);
        values.put("info", mInfo);

        return values;
    }

    /**
     * Reads the cursor's current row, so the cursor must be positioned on a row first. Names must
     * match exactly and case-sensitively; other columns are skipped, and fields without a matching
     * column keep their earlier values.
     */
    public void initFromCursor(Cursor cursor) {
        for (String columnName : cursor.getColumnNames()) {
        	int index = cursor.getColumnIndex(columnName);
            if (columnName.equals("event_id")) {
            	mEventId = cursor.getLong(index);
            } else if (columnName.equals("role_id")) {
            	mRoleId = cursor.getLong(index);
            } else if (columnName.equals("user_id")) {
            	mUserId = cursor.getLong(index);
            } else if (columnName.equals("info")) {
            	mInfo = cursor.getString(index);
            } else if (columnName.equals("user_icon_uri")) {
            	mUserIconUri = cursor.getString(index);
            } else if (columnName.equals("user_full_name")) {
            	mUserFullName = cursor.getString(index);
            }
        }
    }

}
