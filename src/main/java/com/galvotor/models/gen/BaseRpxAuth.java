/*
 * Holds one row of an identifier and a username together with a provider id and a user id, and
 * converts it to ContentValues and back from a Cursor row under the same five column names.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseRpxAuth {
    private long mId;
    private String mIdentifier;
    private long mProviderId;
    private long mUserId;
    private String mUsername;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String value) {
        mIdentifier = value;
    }

    public long getProviderId() {
        return mProviderId;
    }

    public void setProviderId(long value) {
        mProviderId = value;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long value) {
        mUserId = value;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String value) {
        mUsername = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // The key column _id is written from mId, so the same object written twice carries the
        // same key.
        values.put("_id", mId);
        values.put("identifier", mIdentifier);
        values.put("provider_id", mProviderId);
        values.put("user_id", mUserId);
        values.put("username", mUsername);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Only the columns the cursor carries are assigned; missing ones keep their current values
        // and extra ones are skipped. The cursor must already sit on a row.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("identifier")) {
                mIdentifier = c.getString(index);
            } else if (column.equals("provider_id")) {
                mProviderId = c.getLong(index);
            } else if (column.equals("user_id")) {
                mUserId = c.getLong(index);
            } else if (column.equals("username")) {
                mUsername = c.getString(index);
            }
        }
    }
}
