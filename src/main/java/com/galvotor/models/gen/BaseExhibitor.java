/*
 * Holds an exhibitor row (name and sort key, booth, sponsorship, content, web and social links,
 * postal address and phone numbers) and moves it between Android database types. getContentValues
 * turns the stored columns into a map for inserts or updates, and initFromCursor copies each
 * recognised column of the current Cursor row into its field. The write map covers 25 columns, _id
 * through fax_number. sponsorship_name, is_my_exhibitor and contact_count are read but never
 * written, so they are set only by a query that selects them or by the setters.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Serializable lets an instance be written as a byte stream; each field is a long, int or String,
 * so default serialization covers the whole object.
 */
public class BaseExhibitor implements java.io.Serializable {
    private long mId;
    private String mName;
    private String mSortName;
    private String mBooth;
    /**
     * Numeric sponsorship key; the matching name lives in mSponsorshipName, which is read from a
     * cursor but never written back.
     */
    private long mSponsorshipId;
    /**
     * Kept as an int and read with getInt, so whatever integer the row holds is kept; nothing here
     * restricts it to 0 or 1, and the same applies to mExhibitor and mIsMyExhibitor.
     */
    private int mSponsor;
    private int mExhibitor;
    private String mContent;
    private String mIconUri;
    /**
     * Kept as the raw string from the updated_on column; nothing in this class parses or checks
     * its format.
     */
    private String mUpdatedOn;
    private String mFacebook;
    private String mTwitter;
    private String mLinkedin;
    private String mWebsite;
    private String mBlog;
    private String mRss;
    private String mStreet;
    private String mStreet2;
    private String mCity;
    private String mState;
    private String mPostalCode;
    private String mCountryCode;
    private String mWorkNumber;
    private String mCellNumber;
    private String mFaxNumber;
    /**
     * These last three fields are absent from getContentValues, so an update built from this
     * object leaves their columns untouched, and values given to their setters are never stored.
     */
    private String mSponsorshipName;
    private int mIsMyExhibitor;
    private int mContactCount;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getSortName() {
        return mSortName;
    }

    public void setSortName(String sortName) {
        this.mSortName = sortName;
    }

    public String getBooth() {
        return mBooth;
    }

    public void setBooth(String booth) {
        this.mBooth = booth;
    }

    public long getSponsorshipId() {
        return mSponsorshipId;
    }

    public void setSponsorshipId(long sponsorshipId) {
        this.mSponsorshipId = sponsorshipId;
    }

    public int getSponsor() {
        return mSponsor;
    }

    public void setSponsor(int sponsor) {
        this.mSponsor = sponsor;
    }

    public int getExhibitor() {
        return mExhibitor;
    }

    public void setExhibitor(int exhibitor) {
        this.mExhibitor = exhibitor;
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

    public String getUpdatedOn() {
        return mUpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.mUpdatedOn = updatedOn;
    }

    public String getFacebook() {
        return mFacebook;
    }

    public void setFacebook(String facebook) {
        this.mFacebook = facebook;
    }

    public String getTwitter() {
        return mTwitter;
    }

    public void setTwitter(String twitter) {
        this.mTwitter = twitter;
    }

    public String getLinkedin() {
        return mLinkedin;
    }

    public void setLinkedin(String linkedin) {
        this.mLinkedin = linkedin;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public void setWebsite(String website) {
        this.mWebsite = website;
    }

    public String getBlog() {
        return mBlog;
    }

    public void setBlog(String blog) {
        this.mBlog = blog;
    }

    public String getRss() {
        return mRss;
    }

    public void setRss(String rss) {
        this.mRss = rss;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String street) {
        this.mStreet = street;
    }

    public String getStreet2() {
        return mStreet2;
    }

    public void setStreet2(String street2) {
        this.mStreet2 = street2;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        this.mState = state;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public void setPostalCode(String postalCode) {
        this.mPostalCode = postalCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public String getWorkNumber() {
        return mWorkNumber;
    }

    public void setWorkNumber(String workNumber) {
        this.mWorkNumber = workNumber;
    }

    public String getCellNumber() {
        return mCellNumber;
    }

    public void setCellNumber(String cellNumber) {
        this.mCellNumber = cellNumber;
    }

    public String getFaxNumber() {
        return mFaxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.mFaxNumber = faxNumber;
    }

    public String getSponsorshipName() {
        return mSponsorshipName;
    }

    public void setSponsorshipName(String sponsorshipName) {
        this.mSponsorshipName = sponsorshipName;
    }

    public int getIsMyExhibitor() {
        return mIsMyExhibitor;
    }

    public void setIsMyExhibitor(int isMyExhibitor) {
        this.mIsMyExhibitor = isMyExhibitor;
    }

    public int getContactCount() {
        return mContactCount;
    }

    public void setContactCount(int contactCount) {
        this.mContactCount = contactCount;
    }

    /**
     * Builds a new map on every call, so callers may change it freely. Keys match the names
     * initFromCursor looks for. Example: after initFromCursor on a fresh instance with a row
     * holding only _id 7 and a name, the map holds _id=7, the name, and 23 more keys whose fields
     * are still null or 0.
     */
    public ContentValues getContentValues() {
    	ContentValues values = new ContentValues();
        // _id is always included, so inserting an instance whose id was never set writes 0 as its
        // key instead of leaving the key out.
        values.put("_id", mId);
        values.put("name", mName);
        values.put("sort_name", mSortName);
        values.put("booth", mBooth);
        values.put("sponsorship_id", mSponsorshipId);
        // The int fields go in as Integer values and the id fields as Long values, mirroring the
        // getInt and getLong reads below.
        values.put("sponsor", mSponsor);
        values.put("exhibitor", mExhibitor);
        values.put("content", mContent);
        values.put("icon_uri", mIconUri);
        values.put("updated_on", mUpdatedOn);
        values.put("facebook", mFacebook);
        values.put("twitter", mTwitter);
        values.put("linkedin", mLinkedin);
        values.put("website", mWebsite);
        values.put("blog", mBlog);
        values.put("rss", mRss);
        values.put("street", mStreet);
        values.put("street2", mStreet2);
        values.put("city", mCity);
        values.put("state", mState);
        values.put("postal_code", mPostalCode);
        values.put("country_code", mCountryCode);
        values.put("work_number", mWorkNumber);
        values.put("cell_number", mCellNumber);
        // Last written key; the three fields that follow it in the field list are not included.
        values.put("fax_number", mFaxNumber);

        return values;
    }

    /**
     * Walks every column the cursor reports and compares its name with String.equals, so a
     * qualified or differently cased name such as EXHIBITORS.NAME is skipped. Values come from the
     * cursor's current row, so call this only after moveToFirst or moveToNext has positioned it.
     * Fields without a matching column keep their previous values, so reuse an instance only
     * across rows of the same query, where the set of columns stays the same.
     */
    public void initFromCursor(Cursor cursor) {
        for (String columnName : cursor.getColumnNames()) {
        	// If a cursor has two columns with the same name, both passes get the same index from
        	// getColumnIndex, so only one of the two values is ever read.
        	int index = cursor.getColumnIndex(columnName);
            if (columnName.equals("_id")) {
            	mId = cursor.getLong(index);
            } else if (columnName.equals("name")) {
            	mName = cursor.getString(index);
            } else if (columnName.equals("sort_name")) {
            	mSortName = cursor.getString(index);
            } else if (columnName.equals("booth")) {
            	mBooth = cursor.getString(index);
            } else if (columnName.equals("sponsorship_id")) {
            	mSponsorshipId = cursor.getLong(index);
            } else if (columnName.equals("sponsor")) {
            	// Only _id and sponsorship_id use getLong, and only sponsor, exhibitor,
            	// is_my_exhibitor and contact_count use getInt; every other known column is read
            	// as a string.
            	mSponsor = cursor.getInt(index);
            } else if (columnName.equals("exhibitor")) {
            	mExhibitor = cursor.getInt(index);
            } else if (columnName.equals("content")) {
            	mContent = cursor.getString(index);
            } else if (columnName.equals("icon_uri")) {
            	mIconUri = cursor.getString(index);
            } else if (columnName.equals("updated_on")) {
            	mUpdatedOn = cursor.getString(index);
            } else if (columnName.equals("facebook")) {
            	mFacebook = cursor.getString(index);
            } else if (columnName.equals("twitter")) {
            	mTwitter = cursor.getString(index);
            } else if (columnName.equals("linkedin")) {
            	mLinkedin = cursor.getString(index);
            } else if (columnName.equals("website")) {
            	mWebsite = cursor.getString(index);
            } else if (columnName.equals("blog")) {
            	mBlog = cursor.getString(index);
            } else if (columnName.equals("rss")) {
            	mRss = cursor.getString(index);
            } else if (columnName.equals("street")) {
            	mStreet = cursor.getString(index);
            } else if (columnName.equals("street2")) {
            	mStreet2 = cursor.getString(index);
            } else if (columnName.equals("city")) {
            	mCity = cursor.getString(index);
            } else if (columnName.equals("state")) {
            	mState = cursor.getString(index);
            } else if (columnName.equals("postal_code")) {
            	mPostalCode = cursor.getString(index);
            } else if (columnName.equals("country_code")) {
            	mCountryCode = cursor.getString(index);
            } else if (columnName.equals("work_number")) {
            	mWorkNumber = cursor.getString(index);
            } else if (columnName.equals("cell_number")) {
            	mCellNumber = cursor.getString(index);
            } else if (columnName.equals("fax_number")) {
            	mFaxNumber = cursor.getString(index);
            } else if (columnName.equals("sponsorship_name")) {
            	// sponsorship_name, is_my_exhibitor and contact_count are read here but never
            	// written, so a query must select them by these exact names for them to be set.
            	mSponsorshipName = cursor.getString(index);
            } else if (columnName.equals("is_my_exhibitor")) {
            	mIsMyExhibitor = cursor.getInt(index);
            } else if (columnName.equals("contact_count")) {
            	mContactCount = cursor.getInt(index);
            }
        }
    }

}
