/*
 * Represents one poster–role–user link with its info string and converts it both ways:
 * getContentValues prepares the row for writing, and initFromCursor fills the fields from a Cursor
 * row. Column names appear in both methods and must stay in step.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BasePosterRoleUser {
    private long mPosterId;
    private long mRoleId;
    private long mUserId;
    private String mInfo;
    /**
     * Set only by initFromCursor or its setter; like mUserFullName, it is absent from
     * getContentValues, so it never reaches a written row.
     */
    private String mUserIconUri;
    private String mUserFullName;

    public long getPosterId() {
        return mPosterId;
    }

    public void setPosterId(long posterId) {
        this.mPosterId = posterId;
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
     * Puts four keys: poster_id, role_id, user_id and info. Ids that were never set are written as
     * 0, and a null info is written as a null value.
     */
    public ContentValues getContentValues() {
    	ContentValues values = new ContentValues();
        values.put("poster_id", mPosterId);
        values.put("role_id", mRoleId);
        values.put("user_id", mUserId);
        values.put("info", mInfo);

        return values;
    }

    /**
     * Needs the cursor on a valid row. Matching is exact and case-sensitive, and unmatched columns
     * are ignored. On a fresh instance, user_icon_uri and user_full_name stay null unless the
     * query selects them under those names.
     */
    public void initFromCursor(Cursor cursor) {
        for (String columnName : cursor.getColumnNames()) {
        	int index = cursor.getColumnIndex(columnName);
            if (columnName.equals("poster_id")) {
            	mPosterId = cursor.getLong(index);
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
