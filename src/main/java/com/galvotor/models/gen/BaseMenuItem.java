/*
 * Holds one menu item row and converts it both ways: getContentValues packs every field into a
 * ContentValues keyed by column name, and initFromCursor fills fields from the columns the
 * cursor's current row carries. Both methods use the same column names, so a column renamed in one
 * must be renamed in the other.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseMenuItem {
    /**
     * Written under _id, so an object whose id was never set writes 0 as its key.
     */
    private long mId;
    private String mPath;
    private String mActionType;
    private String mLabel;
    private String mI18nKey;
    private int mLevel;
    private boolean mAuthenticationRequired;
    /**
     * Raw JSON text, copied as a string and never parsed here.
     */
    private String mParametersJson;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String value) {
        mPath = value;
    }

    public String getActionType() {
        return mActionType;
    }

    public void setActionType(String value) {
        mActionType = value;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String value) {
        mLabel = value;
    }

    public String getI18nKey() {
        return mI18nKey;
    }

    public void setI18nKey(String value) {
        mI18nKey = value;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int value) {
        mLevel = value;
    }

    public boolean isAuthenticationRequired() {
        return mAuthenticationRequired;
    }

    public void setAuthenticationRequired(boolean value) {
        mAuthenticationRequired = value;
    }

    public String getParametersJson() {
        return mParametersJson;
    }

    public void setParametersJson(String value) {
        mParametersJson = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put("_id", mId);
        values.put("path", mPath);
        values.put("action_type", mActionType);
        values.put("label", mLabel);
        values.put("i18n_key", mI18nKey);
        values.put("level", mLevel);
        // Put as a Boolean, which SQLite stores as the integer 1 or 0; initFromCursor reads it
        // back with getInt.
        values.put("authentication_required", mAuthenticationRequired);
        values.put("parameters_json", mParametersJson);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Absent columns leave their fields unchanged and unknown ones are skipped; the cursor
        // must already be on a row, since nothing here moves it.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("path")) {
                mPath = c.getString(index);
            } else if (column.equals("action_type")) {
                mActionType = c.getString(index);
            } else if (column.equals("label")) {
                mLabel = c.getString(index);
            } else if (column.equals("i18n_key")) {
                mI18nKey = c.getString(index);
            } else if (column.equals("level")) {
                mLevel = c.getInt(index);
            } else if (column.equals("authentication_required")) {
                // Only exactly 1 is true; 0 or any other integer, such as 2, yields false.
                mAuthenticationRequired = c.getInt(index) == 1;
            } else if (column.equals("parameters_json")) {
                mParametersJson = c.getString(index);
            }
        }
    }
}
