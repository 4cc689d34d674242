/*
 * Mirrors one conference row: seventeen fields with getters and setters, getContentValues()
 * turning them into column values for the provider, and initFromCursor() copying back any matching
 * columns from a query. Every field is both written and read. Four flags are held as booleans and
 * decoded from integer columns.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseConference {

	/**
	 * Row id, mapped to the _id column in both directions.
	 */
	private long mId;
	private String mName;
	private String mSubdomain;
	/**
	 * Start, finish and updated-on are kept as raw strings; no parsing happens here, so their
	 * format is whatever the provider stores.
	 */
	private String mStart;
	private String mFinish;
	private String mTimezone;
	private String mCurrentState;
	private String mIconUri;
	/**
	 * Four boolean flags: getContentValues() puts them as booleans, while initFromCursor() treats
	 * only integer 1 as true, so a stored 0, 2 or any other value reads back false.
	 */
	private boolean mEmsActivated;
	private boolean mIsPublic;
	private boolean mIsOpen;
	private boolean mIsOauth;
	private String mUpdatedOn;
	private String mHashTags;
	private String mHost;
	private String mLoginHelpLink;
	private String mGaTrackingId;
	
    public long getId() {
        return mId;
    }
    
    public void setId(long id) {
        mId = id;
    }
    
    public String getName() {
        return mName;
    }
    
    public void setName(String name) {
        mName = name;
    }
    
    public String getSubdomain() {
        return mSubdomain;
    }
    
    public void setSubdomain(String subdomain) {
        mSubdomain = subdomain;
    }
    
    public String getStart() {
        return mStart;
    }
    
    public void setStart(String start) {
        mStart = start;
    }
    
    public String getFinish() {
        return mFinish;
    }
    
    public void setFinish(String finish) {
        mFinish = finish;
    }
    
    public String getTimezone() {
        return mTimezone;
    }
    
    public void setTimezone(String timezone) {
        mTimezone = timezone;
    }
    
    public String getCurrentState() {
        return mCurrentState;
    }
    
    public void setCurrentState(String currentState) {
        mCurrentState = currentState;
    }
    
    public String getIconUri() {
        return mIconUri;
    }
    
    public void setIconUri(String iconUri) {
        mIconUri = iconUri;
    }
    
    public boolean emsActivated() {
        return mEmsActivated;
    }
    
    public void setEmsActivated(boolean emsActivated) {
        mEmsActivated = emsActivated;
    }
    
    public boolean isPublic() {
        return mIsPublic;
    }
    
    public void setIsPublic(boolean isPublic) {
        mIsPublic = isPublic;
    }
    
    public boolean isOpen() {
        return mIsOpen;
    }
    
    public void setIsOpen(boolean isOpen) {
        mIsOpen = isOpen;
    }
    
    public boolean isOauth() {
        return mIsOauth;
    }
    
    public void setIsOauth(boolean isOauth) {
        mIsOauth = isOauth;
    }
    
    public String getUpdatedOn() {
        return mUpdatedOn;
    }
    
    public void setUpdatedOn(String updatedOn) {
        mUpdatedOn = updatedOn;
    }
    
    public String getHashTags() {
        return mHashTags;
    }
    
    public void setHashTags(String hashTags) {
        mHashTags = hashTags;
    }
    
    public String getHost() {
        return mHost;
    }
    
    public void setHost(String host) {
        mHost = host;
    }
    
    public String getLoginHelpLink() {
        return mLoginHelpLink;
    }
    
    public void setLoginHelpLink(String loginHelpLink) {
        mLoginHelpLink = loginHelpLink;
    }
    
    public String getGaTrackingId() {
        return mGaTrackingId;
    }
    
    public void setGaTrackingId(String gaTrackingId) {
        mGaTrackingId = gaTrackingId;
    }
    
    /**
     * Puts all seventeen fields, including _id, so an unset id goes in as 0 and unset strings go
     * in as null values.
     */
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        
        cv.put("_id", mId);
        cv.put("name", mName);
        cv.put("subdomain", mSubdomain);
        cv.put("start", mStart);
        cv.put("finish", mFinish);
        cv.put("timezone", mTimezone);
        // current_state is copied as an opaque string; nothing here checks it against a set of
        // allowed values.
        cv.put("current_state", mCurrentState);
        cv.put("icon_uri", mIconUri);
        cv.put("ems_activated", mEmsActivated);
        cv.put("is_public", mIsPublic);
        cv.put("is_open", mIsOpen);
        cv.put("is_oauth", mIsOauth);
        cv.put("updated_on", mUpdatedOn);
        cv.put("hash_tags", mHashTags);
        cv.put("host", mHost);
        cv.put("login_help_link", mLoginHelpLink);
        cv.put("ga_tracking_id", mGaTrackingId);
        
        return cv;
    }
    
    /**
     * Walks the cursor's own column names rather than a fixed list, so a partial projection
     * overwrites only the fields it names; the others keep their earlier values, which on a new
     * instance are 0, null or false.
     */
    public void initFromCursor(Cursor c) {
        for(String colName : c.getColumnNames()) {
            // The index is looked up by name on each pass, so the column order in the query does
            // not matter.
            int colIndex = c.getColumnIndex(colName);
            
            if(colName.equals("_id")) {
                mId = c.getLong(colIndex);
            }else if(colName.equals("name")) {
                mName = c.getString(colIndex);
            }else if(colName.equals("subdomain")) {
                mSubdomain = c.getString(colIndex);
            }else if(colName.equals("start")) {
                mStart = c.getString(colIndex);
            }else if(colName.equals("finish")) {
                mFinish = c.getString(colIndex);
            }else if(colName.equals("timezone")) {
                mTimezone = c.getString(colIndex);
            }else if(colName.equals("current_state")) {
                mCurrentState = c.getString(colIndex);
            }else if(colName.equals("icon_uri")) {
                mIconUri = c.getString(colIndex);
            }else if(colName.equals("ems_activated")) {
                // Example: an ems_activated column holding 1 sets the flag true; 0 sets it false.
                mEmsActivated = c.getInt(colIndex) == 1;
            }else if(colName.equals("is_public")) {
                mIsPublic = c.getInt(colIndex) == 1;
            }else if(colName.equals("is_open")) {
                mIsOpen = c.getInt(colIndex) == 1;
            }else if(colName.equals("is_oauth")) {
                mIsOauth = c.getInt(colIndex) == 1;
            }else if(colName.equals("updated_on")) {
                mUpdatedOn = c.getString(colIndex);
            }else if(colName.equals("hash_tags")) {
                mHashTags = c.getString(colIndex);
            }else if(colName.equals("host")) {
                mHost = c.getString(colIndex);
            }else if(colName.equals("login_help_link")) {
                mLoginHelpLink = c.getString(colIndex);
            }else if(colName.equals("ga_tracking_id")) {
                mGaTrackingId = c.getString(colIndex);
            }
        }
    }
}
