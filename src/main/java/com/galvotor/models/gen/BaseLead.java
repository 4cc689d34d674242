/*
 * Plain row model for a lead: a user id and an exhibitor id with the lead's first and last name,
 * email and phone, all held as given. getContentValues and initFromCursor map the same seven
 * columns both ways, so a column renamed in one has to be renamed in the other.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseLead {
    private long mId;
    private long mUserId;
    private long mExhibitorId;
    private String mFirstName;
    private String mLastName;
    /**
     * Email and phone are plain strings; this class does not validate or normalise them.
     */
    private String mEmail;
    private String mPhone;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long value) {
        mUserId = value;
    }

    public long getExhibitorId() {
        return mExhibitorId;
    }

    public void setExhibitorId(long value) {
        mExhibitorId = value;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String value) {
        mFirstName = value;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String value) {
        mLastName = value;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String value) {
        mEmail = value;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String value) {
        mPhone = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // _id is always written, so an unset id is stored as 0.
        values.put("_id", mId);
        values.put("user_id", mUserId);
        values.put("exhibitor_id", mExhibitorId);
        values.put("first_name", mFirstName);
        values.put("last_name", mLastName);
        values.put("email", mEmail);
        values.put("phone", mPhone);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Walks the cursor's columns, so a query projecting only some of them fills just those
        // fields and leaves the rest unchanged; the cursor has to be on a row already.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("user_id")) {
                mUserId = c.getLong(index);
            } else if (column.equals("exhibitor_id")) {
                mExhibitorId = c.getLong(index);
            } else if (column.equals("first_name")) {
                mFirstName = c.getString(index);
            } else if (column.equals("last_name")) {
                mLastName = c.getString(index);
            } else if (column.equals("email")) {
                mEmail = c.getString(index);
            } else if (column.equals("phone")) {
                mPhone = c.getString(index);
            }
        }
    }
}
