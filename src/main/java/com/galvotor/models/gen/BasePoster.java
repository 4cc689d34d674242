/*
 * Holds a poster row (title, institution, group names, location, content and icon) and moves it
 * between Android database types. getContentValues writes nine columns, _id through icon_uri.
 * initFromCursor also reads is_my_poster and map_id, so those two are set only by a query or by
 * the setters and are never written back. Every field is a long, int or String, so default Java
 * serialization covers the whole object.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BasePoster implements java.io.Serializable {
    private long mId;
    private String mTitle;
    private String mUpdatedOn;
    private String mInstitution;
    private String mGroupNames;
    /**
     * The location is kept twice, as this numeric key and as text in mLocation; both are written
     * and read separately, and nothing here keeps them consistent.
     */
    private long mLocationId;
    private String mLocation;
    private String mContent;
    private String mIconUri;
    /**
     * Read with getInt, so any integer the row holds is kept; the code does not limit it to 0 or
     * 1.
     */
    private int mIsMyPoster;
    /**
     * Unlike the other id fields this one is a String and is read with getString.
     */
    private String mMapId;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getUpdatedOn() {
        return mUpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.mUpdatedOn = updatedOn;
    }

    public String getInstitution() {
        return mInstitution;
    }

    public void setInstitution(String institution) {
        this.mInstitution = institution;
    }

    public String getGroupNames() {
        return mGroupNames;
    }

    public void setGroupNames(String groupNames) {
        this.mGroupNames = groupNames;
    }

    public long getLocationId() {
        return mLocationId;
    }

    public void setLocationId(long locationId) {
        this.mLocationId = locationId;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getIconUri() {
        return mIconUri;
    }

    public void setIconUri(String iconUri) {
        this.mIconUri = iconUri;
    }

    public int getIsMyPoster() {
        return mIsMyPoster;
    }

    public void setIsMyPoster(int isMyPoster) {
        this.mIsMyPoster = isMyPoster;
    }

    public String getMapId() {
        return mMapId;
    }

    public void setMapId(String mapId) {
        this.mMapId = mapId;
    }

    /**
     * Returns a new map on each call. Example: a fresh instance with only setTitle("A") called
     * yields nine keys: _id=0, title="A", location_id=0 and six null strings.
     */
    public ContentValues getContentValues() {
    	ContentValues values = new ContentValues();
        values.put("_id", mId);
        values.put("title", mTitle);
        values.put("updated_on", mUpdatedOn);
        values.put("institution", mInstitution);
        values.put("group_names", mGroupNames);
        values.put("location_id", mLocationId);
        values.put("location", mLocation);
        values.put("content", mContent);
        values.put("icon_uri", mIconUri);

        return values;
    }

    /**
     * Reads from the cursor's current row, so the cursor must be positioned first. Names are
     * matched exactly, unknown ones are skipped, and fields with no matching column keep their old
     * values.
     */
    public void initFromCursor(Cursor cursor) {
        for (String columnName : cursor.getColumnNames()) {
        	int index = cursor.getColumnIndex(columnName);
            if (columnName.equals("_id")) {
            	mId = cursor.getLong(index);
            } else if (columnName.equals("title")) {
            	mTitle = cursor.getString(index);
            } else if (columnName.equals("updated_on")) {
            	mUpdatedOn = cursor.getString(index);
            } else if (columnName.equals("institution")) {
            	mInstitution = cursor.getString(index);
            } else if (columnName.equals("group_names")) {
            	mGroupNames = cursor.getString(index);
            } else if (columnName.equals("location_id")) {
            	mLocationId = cursor.getLong(index);
            } else if (columnName.equals("location")) {
            	mLocation = cursor.getString(index);
            } else if (columnName.equals("content")) {
            	mContent = cursor.getString(index);
            } else if (columnName.equals("icon_uri")) {
            	mIconUri = cursor.getString(index);
            } else if (columnName.equals("is_my_poster")) {
            	mIsMyPoster = cursor.getInt(index);
            } else if (columnName.equals("map_id")) {
            	mMapId = cursor.getString(index);
            }
        }
    }

}
