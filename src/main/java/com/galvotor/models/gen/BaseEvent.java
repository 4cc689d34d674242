/*
 * Holds one event row for the provider layer, with two kinds of fields: the event's own columns,
 * which getContentValues() writes, and extra values that initFromCursor() reads when a query
 * supplies them but that are never written back. These extras are attendee state, survey details,
 * track name and colour, and map id. Callers get them only from queries that project those
 * columns, and setting them on an instance has no effect on what is stored.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseEvent {
	
	private long mId;
	private String mTitle;
	private long mTrackId;
	/**
	 * Start and finish are raw strings; no parsing or ordering check between them happens here.
	 */
	private String mStart;
	private String mFinish;
	private long mLocationId;
	private String mLocation;
	private String mContent;
	private String mHashTags;
	/**
	 * Survey, parent, track and location ids are longs written even when unset, so a missing link
	 * is stored as 0.
	 */
	private long mSurveyId;
	/**
	 * The parent id is stored like any other long; nothing here checks that it names an existing
	 * event.
	 */
	private long mParentId;
	private String mIconUri;
	/**
	 * Copied as a plain int in both directions; no value is mapped to true or false here.
	 */
	private int mIsMeeting;
	private String mUpdatedOn;
	private String mMeetingState;
    /**
     * From here down, the ten fields are filled only by initFromCursor(); getContentValues()
     * leaves them all out.
     */
    private String mAttendeeState;
    /**
     * Read with getInt as-is, with no 0/1 conversion.
     */
    private int mIsMyEvent;
    private String mSurveyTitle;
    private String mSurveyLinkText;
    private String mSurveyLinkUrl;
    private String mSurveyAppendUrlVariables;
    /**
     * Despite the flag-like name, this is held and read as a String; no conversion to boolean
     * happens here.
     */
    private String mSurveyIsPublic;
    private String mTrack;
    private String mTrackColor;
    /**
     * The map id is a String, unlike the long ids above, and is read with getString.
     */
    private String mMapId;
    
    public long getId() {
        return mId;
    }
    
    public void setId(long id) {
        mId = id;
    }
    
    public String getTitle() {
        return mTitle;
    }
    
    public void setTitle(String title) {
        mTitle = title;
    }
    
    public long getTrackId() {
        return mTrackId;
    }
    
    public void setTrackId(long trackId) {
        mTrackId = trackId;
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
    
    public long getLocationId() {
        return mLocationId;
    }
    
    public void setLocationId(long locationId) {
        mLocationId = locationId;
    }
    
    public String getLocation() {
        return mLocation;
    }
    
    public void setLocation(String location) {
        mLocation = location;
    }
    
    public String getContent() {
        return mContent;
    }
    
    public void setContent(String content) {
        mContent = content;
    }
    
    public String getHashTags() {
        return mHashTags;
    }
    
    public void setHashTags(String hashTags) {
        mHashTags = hashTags;
    }
    
    public long getSurveyId() {
        return mSurveyId;
    }
    
    public void setSurveyId(long surveyId) {
        mSurveyId = surveyId;
    }
    
    public long getParentId() {
        return mParentId;
    }
    
    public void setParentId(long parentId) {
        mParentId = parentId;
    }
    
    public String getIconUri() {
        return mIconUri;
    }
    
    public void setIconUri(String iconUri) {
        mIconUri = iconUri;
    }
    
    public int getIsMeeting() {
        return mIsMeeting;
    }
    
    public void setIsMeeting(int isMeeting) {
        mIsMeeting = isMeeting;
    }
    
    public String getUpdatedOn() {
        return mUpdatedOn;
    }
    
    public void setUpdatedOn(String updatedOn) {
        mUpdatedOn = updatedOn;
    }
    
    public String getMeetingState() {
        return mMeetingState;
    }
    
    public void setMeetingState(String meetingState) {
        mMeetingState = meetingState;
    }
    
    public String getAttendeeState() {
        return mAttendeeState;
    }
    
    public void setAttendeeState(String attendeeState) {
        mAttendeeState = attendeeState;
    }
    
    public int getIsMyEvent() {
        return mIsMyEvent;
    }
    
    public void setIsMyEvent(int isMyEvent) {
        mIsMyEvent = isMyEvent;
    }
    
    public String getSurveyTitle() {
        return mSurveyTitle;
    }
    
    public void setSurveyTitle(String surveyTitle) {
        mSurveyTitle = surveyTitle;
    }
    
    public String getSurveyLinkText() {
        return mSurveyLinkText;
    }
    
    public void setSurveyLinkText(String surveyLinkText) {
        mSurveyLinkText = surveyLinkText;
    }
    
    public String getSurveyLinkUrl() {
        return mSurveyLinkUrl;
    }
    
    public void setSurveyLinkUrl(String surveyLinkUrl) {
        mSurveyLinkUrl = surveyLinkUrl;
    }
    
    public String getSurveyAppendUrlVariables() {
        return mSurveyAppendUrlVariables;
    }
    
    public void setSurveyAppendUrlVariables(String surveyAppendUrlVariables) {
        mSurveyAppendUrlVariables = surveyAppendUrlVariables;
    }
    
    public String getSurveyIsPublic() {
        return mSurveyIsPublic;
    }
    
    public void setSurveyIsPublic(String surveyIsPublic) {
        mSurveyIsPublic = surveyIsPublic;
    }
    
    public String getTrack() {
        return mTrack;
    }
    
    public void setTrack(String track) {
        mTrack = track;
    }
    
    public String getTrackColor() {
        return mTrackColor;
    }
    
    public void setTrackColor(String trackColor) {
        mTrackColor = trackColor;
    }
    
    public String getMapId() {
        return mMapId;
    }
    
    public void setMapId(String mapId) {
        mMapId = mapId;
    }
    
    /**
     * Writes fifteen columns, _id through meeting_state; the track, survey text, attendee and map
     * fields are left out, so copying one event into another through this method drops them.
     */
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        
        // _id is always included, so an event built without setId() is written with id 0.
        cv.put("_id", mId);
        cv.put("title", mTitle);
        cv.put("track_id", mTrackId);
        cv.put("start", mStart);
        cv.put("finish", mFinish);
        cv.put("location_id", mLocationId);
        cv.put("location", mLocation);
        cv.put("content", mContent);
        cv.put("hash_tags", mHashTags);
        cv.put("survey_id", mSurveyId);
        cv.put("parent_id", mParentId);
        cv.put("icon_uri", mIconUri);
        cv.put("is_meeting", mIsMeeting);
        cv.put("updated_on", mUpdatedOn);
        cv.put("meeting_state", mMeetingState);
        
        return cv;
    }
    
    /**
     * Reads by column name, so it handles both plain event queries and joined ones: with only _id
     * and title projected, just mId and mTitle change, and all other fields keep their earlier
     * values.
     */
    public void initFromCursor(Cursor c) {
        for(String colName : c.getColumnNames()) {
            // The index is looked up per name on each pass, so column order does not matter.
            int colIndex = c.getColumnIndex(colName);
            
            if(colName.equals("_id")) {
                mId = c.getLong(colIndex);
            }else if(colName.equals("title")) {
                mTitle = c.getString(colIndex);
            }else if(colName.equals("track_id")) {
                mTrackId = c.getLong(colIndex);
            }else if(colName.equals("start")) {
                mStart = c.getString(colIndex);
            }else if(colName.equals("finish")) {
                mFinish = c.getString(colIndex);
            }else if(colName.equals("location_id")) {
                mLocationId = c.getLong(colIndex);
            }else if(colName.equals("location")) {
                mLocation = c.getString(colIndex);
            }else if(colName.equals("content")) {
                mContent = c.getString(colIndex);
            }else if(colName.equals("hash_tags")) {
                mHashTags = c.getString(colIndex);
            }else if(colName.equals("survey_id")) {
                mSurveyId = c.getLong(colIndex);
            }else if(colName.equals("parent_id")) {
                mParentId = c.getLong(colIndex);
            }else if(colName.equals("icon_uri")) {
                mIconUri = c.getString(colIndex);
            }else if(colName.equals("is_meeting")) {
                // Unlike the boolean flags in BaseConference, no == 1 test is applied, so a stored
                // 2 reads back as 2.
                mIsMeeting = c.getInt(colIndex);
            }else if(colName.equals("updated_on")) {
                mUpdatedOn = c.getString(colIndex);
            }else if(colName.equals("meeting_state")) {
                mMeetingState = c.getString(colIndex);
            }else if(colName.equals("attendee_state")) {
                mAttendeeState = c.getString(colIndex);
            }else if(colName.equals("is_my_event")) {
                mIsMyEvent = c.getInt(colIndex);
            }else if(colName.equals("survey_title")) {
                mSurveyTitle = c.getString(colIndex);
            }else if(colName.equals("survey_link_text")) {
                mSurveyLinkText = c.getString(colIndex);
            }else if(colName.equals("survey_link_url")) {
                mSurveyLinkUrl = c.getString(colIndex);
            }else if(colName.equals("survey_append_url_variables")) {
                mSurveyAppendUrlVariables = c.getString(colIndex);
            }else if(colName.equals("survey_is_public")) {
                mSurveyIsPublic = c.getString(colIndex);
            }else if(colName.equals("track")) {
                mTrack = c.getString(colIndex);
            }else if(colName.equals("track_color")) {
                mTrackColor = c.getString(colIndex);
            }else if(colName.equals("map_id")) {
                mMapId = c.getString(colIndex);
            }
        }
    }
}
