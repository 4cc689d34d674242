/*
 * Plain row model for a booth, linking a feature id and an exhibitor id to booth and building
 * names, with getContentValues and initFromCursor mapping the fields to and from the same five
 * column names.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseBooth {
    private long mId;
    private long mFeatureId;
    private long mExhibitorId;
    private String mBoothName;
    private String mBuildingName;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public long getFeatureId() {
        return mFeatureId;
    }

    public void setFeatureId(long value) {
        mFeatureId = value;
    }

    public long getExhibitorId() {
        return mExhibitorId;
    }

    public void setExhibitorId(long value) {
        mExhibitorId = value;
    }

    public String getBoothName() {
        return mBoothName;
    }

    public void setBoothName(String value) {
        mBoothName = value;
    }

    public String getBuildingName() {
        return mBuildingName;
    }

    public void setBuildingName(String value) {
        mBuildingName = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // Unlike the action row, _id is always written, so an unset id is written as 0 rather than
        // being left for the provider to assign.
        values.put("_id", mId);
        values.put("feature_id", mFeatureId);
        values.put("exhibitor_id", mExhibitorId);
        values.put("booth_name", mBoothName);
        values.put("building_name", mBuildingName);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Only columns present in the cursor are read and the rest keep their values; the cursor
        // must already sit on a row.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("feature_id")) {
                mFeatureId = c.getLong(index);
            } else if (column.equals("exhibitor_id")) {
                mExhibitorId = c.getLong(index);
            } else if (column.equals("booth_name")) {
                mBoothName = c.getString(index);
            } else if (column.equals("building_name")) {
                mBuildingName = c.getString(index);
            }
        }
    }
}
