/*
 * Holds a row made of an id, a type id and a display string, turning it into a ContentValues map
 * for writes and filling it from a Cursor row for reads; both directions use the same three
 * columns.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseItem {
    private long mId;
    private long mTypeId;
    private String mDisplayValue;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public long getTypeId() {
        return mTypeId;
    }

    public void setTypeId(long typeId) {
        this.mTypeId = typeId;
    }

    public String getDisplayValue() {
        return mDisplayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.mDisplayValue = displayValue;
    }

    /**
     * _id goes in even when unset, so a fresh instance writes key 0 and a null display_value.
     */
    public ContentValues getContentValues() {
    	ContentValues values = new ContentValues();
        values.put("_id", mId);
        values.put("type_id", mTypeId);
        values.put("display_value", mDisplayValue);

        return values;
    }

    /**
     * Reads _id and type_id as longs and display_value as a string from the cursor's current row,
     * which must already be positioned; any other column is ignored.
     */
    public void initFromCursor(Cursor cursor) {
        for (String columnName : cursor.getColumnNames()) {
        	int index = cursor.getColumnIndex(columnName);
            if (columnName.equals("_id")) {
            	mId = cursor.getLong(index);
            } else if (columnName.equals("type_id")) {
            	mTypeId = cursor.getLong(index);
            } else if (columnName.equals("display_value")) {
            	mDisplayValue = cursor.getString(index);
            }
        }
    }

}
