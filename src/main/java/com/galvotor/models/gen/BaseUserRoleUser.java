/*
 * Holds one row that links a user id, a role id and a target user id with an info text, and
 * converts it to and from a database row. getContentValues packs all four fields under user_id,
 * role_id, target_user_id and info. initFromCursor reads whichever of those columns the current
 * row has.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseUserRoleUser {
    private long mUserId;
    private long mRoleId;
    private long mTargetUserId;
    private String mInfo;



    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long value) {
        mUserId = value;
    }

    public long getRoleId() {
        return mRoleId;
    }

    public void setRoleId(long value) {
        mRoleId = value;
    }

    public long getTargetUserId() {
        return mTargetUserId;
    }

    public void setTargetUserId(long value) {
        mTargetUserId = value;
    }

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String value) {
        mInfo = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // All four keys are put every time, including ids still at 0.
        values.put("user_id", mUserId);
        values.put("role_id", mRoleId);
        values.put("target_user_id", mTargetUserId);
        values.put("info", mInfo);

        return values;
    }

    /**
     * Reads only the cursor's current row; absent or unknown columns leave fields unchanged, so
     * ids stay 0 on a new object.
     */
    public void initFromCursor(Cursor c) {
        for (String column : c.getColumnNames()) {
            int columnIndex = c.getColumnIndex(column);

            if (column.equals("user_id")) {
                mUserId = c.getLong(columnIndex);
            }
            else if (column.equals("role_id")) {
                mRoleId = c.getLong(columnIndex);
            }
            else if (column.equals("target_user_id")) {
                mTargetUserId = c.getLong(columnIndex);
            }
            else if (column.equals("info")) {
                mInfo = c.getString(columnIndex);
            }
        }
    }

}
