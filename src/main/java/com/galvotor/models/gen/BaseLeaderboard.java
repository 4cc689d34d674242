/*
 * Plain row model for a leaderboard entry, tying a user id to points and a rank, mapped to and
 * from the same four columns by getContentValues and initFromCursor.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseLeaderboard {
    private long mId;
    private long mUserId;
    /**
     * Points and rank are stored as given; nothing here computes the rank from the points or keeps
     * the two in step.
     */
    private long mPoints;
    private long mRank;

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

    public long getPoints() {
        return mPoints;
    }

    public void setPoints(long value) {
        mPoints = value;
    }

    public long getRank() {
        return mRank;
    }

    public void setRank(long value) {
        mRank = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // _id is always written, with 0 for an unset id.
        values.put("_id", mId);
        values.put("user_id", mUserId);
        values.put("points", mPoints);
        values.put("rank", mRank);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Only columns present in the cursor are read, and unknown ones are skipped.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("user_id")) {
                mUserId = c.getLong(index);
            } else if (column.equals("points")) {
                mPoints = c.getLong(index);
            } else if (column.equals("rank")) {
                mRank = c.getLong(index);
            }
        }
    }
}
