/*
 * Plain row model that links a tag id and an item key id within a conference. Unlike the other row
 * models it has no _id field, so the three ids are its whole row.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseConferenceTag {
    private long mConferenceId;
    private long mTagId;
    private long mItemKeyId;

    public long getConferenceId() {
        return mConferenceId;
    }

    public void setConferenceId(long value) {
        mConferenceId = value;
    }

    public long getTagId() {
        return mTagId;
    }

    public void setTagId(long value) {
        mTagId = value;
    }

    public long getItemKeyId() {
        return mItemKeyId;
    }

    public void setItemKeyId(long value) {
        mItemKeyId = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // All three ids are written every time, with 0 for any field left unset.
        values.put("conference_id", mConferenceId);
        values.put("tag_id", mTagId);
        values.put("item_key_id", mItemKeyId);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Columns other than the three ids are ignored, and a missing one leaves its field as it
        // was.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("conference_id")) {
                mConferenceId = c.getLong(index);
            } else if (column.equals("tag_id")) {
                mTagId = c.getLong(index);
            } else if (column.equals("item_key_id")) {
                mItemKeyId = c.getLong(index);
            }
        }
    }
}
