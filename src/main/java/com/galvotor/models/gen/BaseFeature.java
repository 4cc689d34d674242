/*
 * Plain row model for a feature, a name with a data source id and a map id, mapped to and from the
 * same four columns by getContentValues and initFromCursor.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseFeature {
    private long mId;
    private String mName;
    private long mDataSourceId;
    private long mMapId;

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

    public long getDataSourceId() {
        return mDataSourceId;
    }

    public void setDataSourceId(long value) {
        mDataSourceId = value;
    }

    public long getMapId() {
        return mMapId;
    }

    public void setMapId(long value) {
        mMapId = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // _id is always included, so an unset id goes in as 0 rather than being left for the
        // provider.
        values.put("_id", mId);
        values.put("name", mName);
        values.put("data_source_id", mDataSourceId);
        values.put("map_id", mMapId);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Only columns in the cursor's projection are read; the rest keep their values, and
        // unknown columns are skipped.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("name")) {
                mName = c.getString(index);
            } else if (column.equals("data_source_id")) {
                mDataSourceId = c.getLong(index);
            } else if (column.equals("map_id")) {
                mMapId = c.getLong(index);
            }
        }
    }
}
