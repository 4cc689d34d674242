/*
 * Holds one survey row of a title, link text, a link URL and two flags, and converts it to
 * ContentValues and back from a Cursor row under the same column names.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseSurvey {
    private long mId;
    private String mTitle;
    private String mLinkText;
    /**
     * Kept as a plain string; nothing here checks that it is a valid URL.
     */
    private String mLinkUrl;
    /**
     * Only stored and returned here; nothing in this class adds anything to the URL.
     */
    private boolean mAppendUrlVariables;
    private boolean mIsPublic;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String value) {
        mTitle = value;
    }

    public String getLinkText() {
        return mLinkText;
    }

    public void setLinkText(String value) {
        mLinkText = value;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String value) {
        mLinkUrl = value;
    }

    public boolean isAppendUrlVariables() {
        return mAppendUrlVariables;
    }

    public void setAppendUrlVariables(boolean value) {
        mAppendUrlVariables = value;
    }

    public boolean isPublic() {
        return mIsPublic;
    }

    public void setIsPublic(boolean value) {
        mIsPublic = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put("_id", mId);
        values.put("title", mTitle);
        values.put("link_text", mLinkText);
        values.put("link_url", mLinkUrl);
        // The two flags are put as Booleans, which SQLite keeps as the integers 1 and 0.
        values.put("append_url_variables", mAppendUrlVariables);
        values.put("is_public", mIsPublic);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Reads only the cursor's current row and only the columns it carries; fields without a
        // column keep their values.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("title")) {
                mTitle = c.getString(index);
            } else if (column.equals("link_text")) {
                mLinkText = c.getString(index);
            } else if (column.equals("link_url")) {
                mLinkUrl = c.getString(index);
            } else if (column.equals("append_url_variables")) {
                // Any value but 1 reads as false, so both 0 and 2 turn the flag off.
                mAppendUrlVariables = c.getInt(index) == 1;
            } else if (column.equals("is_public")) {
                mIsPublic = c.getInt(index) == 1;
            }
        }
    }
}
