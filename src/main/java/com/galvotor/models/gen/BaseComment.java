/*
 * Holds one comment row and converts it to and from the content-provider layer: getContentValues()
 * builds the column values for an insert or update, and initFromCursor() fills fields from
 * whatever columns a query returned. The class implements Serializable, so an instance can be
 * passed whole wherever Java serialization is used.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseComment implements java.io.Serializable {
	
	private long mId;
	private String mPath;
	private String mUpdatedOn;
	private String mSubject;
	private String mContent;
	private long mAuthorId;
	private long mAboutId;
	private long mAboutTypeId;
	private long mExhibitorId;
	/**
	 * mAuthorName and mAboutUserName are read by initFromCursor() but left out of
	 * getContentValues(), so setting them never changes what is stored.
	 */
	private String mAuthorName;
	private String mAboutUserName;
    
    public long getId() {
        return mId;
    }
    
    public void setId(long id) {
        mId = id;
    }
    
    public String getPath() {
        return mPath;
    }
    
    public void setPath(String path) {
        mPath = path;
    }
    
    public String getUpdatedOn() {
        return mUpdatedOn;
    }
    
    public void setUpdatedOn(String updatedOn) {
        mUpdatedOn = updatedOn;
    }
    
    public String getSubject() {
        return mSubject;
    }
    
    public void setSubject(String subject) {
        mSubject = subject;
    }
    
    public String getContent() {
        return mContent;
    }
    
    public void setContent(String content) {
        mContent = content;
    }
    
    public long getAuthorId() {
        return mAuthorId;
    }
    
    public void setAuthorId(long authorId) {
        mAuthorId = authorId;
    }
    
    public long getAboutId() {
        return mAboutId;
    }
    
    public void setAboutId(long aboutId) {
        mAboutId = aboutId;
    }
    
    public long getAboutTypeId() {
        return mAboutTypeId;
    }
    
    public void setAboutTypeId(long aboutTypeId) {
        mAboutTypeId = aboutTypeId;
    }
    
    public long getExhibitorId() {
        return mExhibitorId;
    }
    
    public void setExhibitorId(long exhibitorId) {
        mExhibitorId = exhibitorId;
    }
    
    public String getAuthorName() {
        return mAuthorName;
    }
    
    public void setAuthorName(String authorName) {
        mAuthorName = authorName;
    }
    
    public String getAboutUserName() {
        return mAboutUserName;
    }
    
    public void setAboutUserName(String aboutUserName) {
        mAboutUserName = aboutUserName;
    }
    
    /**
     * Writes nine columns including _id; the two name fields are skipped. Because _id is always
     * put, a comment that was never given an id is written with _id 0.
     */
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        
        cv.put("_id", mId);
        cv.put("path", mPath);
        cv.put("updated_on", mUpdatedOn);
        cv.put("subject", mSubject);
        cv.put("content", mContent);
        cv.put("author_id", mAuthorId);
        cv.put("about_id", mAboutId);
        cv.put("about_type_id", mAboutTypeId);
        cv.put("exhibitor_id", mExhibitorId);
        
        return cv;
    }
    
    /**
     * Matches each returned column name exactly against the known names; unknown columns are
     * ignored and fields whose columns are absent keep their current values, so a cursor holding
     * only _id and content changes just mId and mContent.
     */
    public void initFromCursor(Cursor c) {
        for(String colName : c.getColumnNames()) {
            // The index is looked up by name on each pass, so the mapping works whatever order or
            // subset of columns the query projected.
            int colIndex = c.getColumnIndex(colName);
            
            if(colName.equals("_id")) {
                mId = c.getLong(colIndex);
            }else if(colName.equals("path")) {
                mPath = c.getString(colIndex);
            }else if(colName.equals("updated_on")) {
                mUpdatedOn = c.getString(colIndex);
            }else if(colName.equals("subject")) {
                mSubject = c.getString(colIndex);
            }else if(colName.equals("content")) {
                mContent = c.getString(colIndex);
            }else if(colName.equals("author_id")) {
                mAuthorId = c.getLong(colIndex);
            }else if(colName.equals("about_id")) {
                mAboutId = c.getLong(colIndex);
            }else if(colName.equals("about_type_id")) {
                mAboutTypeId = c.getLong(colIndex);
            }else if(colName.equals("exhibitor_id")) {
                mExhibitorId = c.getLong(colIndex);
            }else if(colName.equals("author_name")) {
                mAuthorName = c.getString(colIndex);
            }else if(colName.equals("about_user_name")) {
                mAboutUserName = c.getString(colIndex);
            }
        }
    }
}
