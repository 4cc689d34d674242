/*
 * Holds one provider row with two on/off flags and an integer position, converting it to
 * ContentValues for writing and filling it from a Cursor row for reading, with matching column
 * names in both methods.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseRpxProvider {
    private long mId;
    private String mName;
    private String mDescriptiveName;
    /**
     * Both flags go into ContentValues as Booleans and come back from the cursor as integers
     * compared with 1.
     */
    private boolean mEnabledForSharing;
    private boolean mEnabledForSignup;
    private int mPosition;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public String getName() {
        return mName;
    }

    public void setName(String value) {
        mName = value;
    }

    public String getDescriptiveName() {
        return mDescriptiveName;
    }

    public void setDescriptiveName(String value) {
        mDescriptiveName = value;
    }

    public boolean isEnabledForSharing() {
        return mEnabledForSharing;
    }

    public void setEnabledForSharing(boolean value) {
        mEnabledForSharing = value;
    }

    public boolean isEnabledForSignup() {
        return mEnabledForSignup;
    }

    public void setEnabledForSignup(boolean value) {
        mEnabledForSignup = value;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int value) {
        mPosition = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put("_id", mId);
        values.put("name", mName);
        values.put("descriptive_name", mDescriptiveName);
        // SQLite has no boolean type, so these are stored as integers, true as 1, and read back
        // with getInt.
        values.put("enabled_for_sharing", mEnabledForSharing);
        values.put("enabled_for_signup", mEnabledForSignup);
        values.put("position", mPosition);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Assigns only the fields whose columns appear in the cursor, so a narrow projection keeps
        // the rest untouched.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("name")) {
                mName = c.getString(index);
            } else if (column.equals("descriptive_name")) {
                mDescriptiveName = c.getString(index);
            } else if (column.equals("enabled_for_sharing")) {
                // Strict comparison: a stored 1 gives true, while 0 or any other integer, such as
                // 2, gives false.
                mEnabledForSharing = c.getInt(index) == 1;
            } else if (column.equals("enabled_for_signup")) {
                mEnabledForSignup = c.getInt(index) == 1;
            } else if (column.equals("position")) {
                mPosition = c.getInt(index);
            }
        }
    }
}
