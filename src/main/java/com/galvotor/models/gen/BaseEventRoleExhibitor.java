/*
 * Represents a link between an event and an exhibitor in a given role, plus display values for the
 * exhibitor. getContentValues() writes only the three ids and the info text, while
 * initFromCursor() also picks up the exhibitor's icon, name and sponsor flag when a query joins
 * them in.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseEventRoleExhibitor {
	
	/**
	 * There is no _id field; the written row consists of the event, role and exhibitor ids plus
	 * info.
	 */
	private long mEventId;
	private long mRoleId;
	private long mExhibitorId;
	private String mInfo;
	/**
	 * These three are read-only extras: initFromCursor() fills them, but getContentValues() does
	 * not write them.
	 */
	private String mExhibitorIconUri;
	private String mExhibitorName;
	/**
	 * Read with getInt as a plain int; no value is turned into a boolean here.
	 */
	private int mSponsorFlag;
	
    public long getEventId() {
        return mEventId;
    }
    
    public void setEventId(long eventId) {
        mEventId = eventId;
    }
    
    public long getRoleId() {
        return mRoleId;
    }
    
    public void setRoleId(long roleId) {
        mRoleId = roleId;
    }
    
    public long getExhibitorId() {
        return mExhibitorId;
    }
    
    public void setExhibitorId(long exhibitorId) {
        mExhibitorId = exhibitorId;
    }
    
    public String getInfo() {
        return mInfo;
    }
    
    public void setInfo(String info) {
        mInfo = info;
    }
    
    public String getExhibitorIconUri() {
        return mExhibitorIconUri;
    }
    
    public void setExhibitorIconUri(String exhibitorIconUri) {
        mExhibitorIconUri = exhibitorIconUri;
    }
    
    public String getExhibitorName() {
        return mExhibitorName;
    }
    
    public void setExhibitorName(String exhibitorName) {
        mExhibitorName = exhibitorName;
    }
    
    public int getSponsorFlag() {
        return mSponsorFlag;
    }
    
    public void setSponsorFlag(int sponsorFlag) {
        mSponsorFlag = sponsorFlag;
    }
    
    /**
     * Writes four columns; no id is put, so each call describes the link only by its event, role
     * and exhibitor ids.
     */
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        
        cv.put("event_id", mEventId);
        cv.put("role_id", mRoleId);
        cv.put("exhibitor_id", mExhibitorId);
        cv.put("info", mInfo);
        
        return cv;
    }
    
    /**
     * Matches columns by exact name; a cursor without the joined exhibitor columns leaves the
     * three display fields as they were.
     */
    public void initFromCursor(Cursor c) {
        for(String colName : c.getColumnNames()) {
            int colIndex = c.getColumnIndex(colName);
            
            if(colName.equals("event_id")) {
                mEventId = c.getLong(colIndex);
            }else if(colName.equals("role_id")) {
                mRoleId = c.getLong(colIndex);
            }else if(colName.equals("exhibitor_id")) {
                mExhibitorId = c.getLong(colIndex);
            }else if(colName.equals("info")) {
                mInfo = c.getString(colIndex);
            }else if(colName.equals("exhibitor_icon_uri")) {
                mExhibitorIconUri = c.getString(colIndex);
            }else if(colName.equals("exhibitor_name")) {
                mExhibitorName = c.getString(colIndex);
            }else if(colName.equals("sponsor_flag")) {
                mSponsorFlag = c.getInt(colIndex);
            }
        }
    }
}
