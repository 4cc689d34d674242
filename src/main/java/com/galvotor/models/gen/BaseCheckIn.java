/*
 * Plain row model for a check-in, mapped to and from the provider's eleven columns by
 * getContentValues and initFromCursor. CheckInAction builds its own ContentValues for the insert
 * and leaves user_full_name out of it, so that column is only written when a row goes through this
 * class.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseCheckIn {
    private long mId;
    private long mUserId;
    private String mUserFullName;
    /**
     * Empty for a plain check-in and the posted text for a chatter post, as the action classes set
     * it.
     */
    private String mDisplayValue;
    /**
     * Holds a CheckIn.MODES ordinal; CheckInAction casts it to int to index MODES.values(), so it
     * has to stay within the enum's range.
     */
    private long mModeId;
    /**
     * Text, filled on insert from DateUtils.getCurrentTime().
     */
    private String mUpdatedOn;
    private long mLocationId;
    /**
     * An int here, unlike the long ids, and initFromCursor reads it with getInt.
     */
    private int mLocationTypeId;
    private boolean mPostToFacebook;
    private boolean mPostToTwitter;
    private boolean mPostToLinkedin;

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

    public String getUserFullName() {
        return mUserFullName;
    }

    public void setUserFullName(String value) {
        mUserFullName = value;
    }

    public String getDisplayValue() {
        return mDisplayValue;
    }

    public void setDisplayValue(String value) {
        mDisplayValue = value;
    }

    public long getModeId() {
        return mModeId;
    }

    public void setModeId(long value) {
        mModeId = value;
    }

    public String getUpdatedOn() {
        return mUpdatedOn;
    }

    public void setUpdatedOn(String value) {
        mUpdatedOn = value;
    }

    public long getLocationId() {
        return mLocationId;
    }

    public void setLocationId(long value) {
        mLocationId = value;
    }

    public int getLocationTypeId() {
        return mLocationTypeId;
    }

    public void setLocationTypeId(int value) {
        mLocationTypeId = value;
    }

    public boolean isPostToFacebook() {
        return mPostToFacebook;
    }

    public void setPostToFacebook(boolean value) {
        mPostToFacebook = value;
    }

    public boolean isPostToTwitter() {
        return mPostToTwitter;
    }

    public void setPostToTwitter(boolean value) {
        mPostToTwitter = value;
    }

    public boolean isPostToLinkedin() {
        return mPostToLinkedin;
    }

    public void setPostToLinkedin(boolean value) {
        mPostToLinkedin = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // _id is always written, including 0 when unset.
        values.put("_id", mId);
        values.put("user_id", mUserId);
        values.put("user_full_name", mUserFullName);
        values.put("display_value", mDisplayValue);
        values.put("mode_id", mModeId);
        values.put("updated_on", mUpdatedOn);
        values.put("location_id", mLocationId);
        values.put("location_type_id", mLocationTypeId);
        values.put("post_to_facebook", mPostToFacebook);
        values.put("post_to_twitter", mPostToTwitter);
        values.put("post_to_linkedin", mPostToLinkedin);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Columns not in the cursor leave their fields untouched, and unknown columns are skipped.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("user_id")) {
                mUserId = c.getLong(index);
            } else if (column.equals("user_full_name")) {
                mUserFullName = c.getString(index);
            } else if (column.equals("display_value")) {
                mDisplayValue = c.getString(index);
            } else if (column.equals("mode_id")) {
                mModeId = c.getLong(index);
            } else if (column.equals("updated_on")) {
                mUpdatedOn = c.getString(index);
            } else if (column.equals("location_id")) {
                mLocationId = c.getLong(index);
            } else if (column.equals("location_type_id")) {
                mLocationTypeId = c.getInt(index);
            } else if (column.equals("post_to_facebook")) {
                // The flags are written as Java booleans, which SQLite stores as 1 or 0, and read
                // back by comparing the integer with 1, so any other stored number reads as false.
                mPostToFacebook = c.getInt(index) == 1;
            } else if (column.equals("post_to_twitter")) {
                mPostToTwitter = c.getInt(index) == 1;
            } else if (column.equals("post_to_linkedin")) {
                mPostToLinkedin = c.getInt(index) == 1;
            }
        }
    }
}
