/*
 * Holds one user record as plain fields and moves it between a database row and the object.
 * initFromCursor copies the columns found in the cursor's current row into matching fields.
 * getContentValues packs a subset of the fields into a ContentValues keyed by column name. The two
 * methods share only the fields, so a record read and written back round-trips the columns from
 * _id through json, while the later fields are filled only by reading. Accessors read and replace
 * single fields without checks, and Serializable lets an instance be passed in serialized form.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Base class representing a user of the app.
 */
public class BaseUser implements java.io.Serializable {
    /**
     * Row key for the _id column. It stays 0 on a new instance until setId or initFromCursor sets
     * it, and getContentValues writes that 0 as _id too.
     */
    private long mId;
    /**
     * The String fields from here through mJson map one-to-one to text columns named in snake
     * case, such as mPostalCode to postal_code and mIconUri to icon_uri. A null field is put as a
     * null value by getContentValues.
     */
    private String mFirstName;
    private String mLastName;
    private String mSuffix;
    private String mSalutation;
    /**
     * Stored on its own, apart from the first name, last name, suffix and salutation fields;
     * nothing in this class builds it from them or keeps it in step when they change.
     */
    private String mFullName;
    private String mPosition;
    private String mOrganization;
    private String mCurrentState;
    private String mStreet;
    private String mStreet2;
    private String mCity;
    /**
     * Maps to the state column and is separate from mCurrentState, which maps to current_state;
     * each is read and written independently.
     */
    private String mState;
    private String mPostalCode;
    private String mCountryCode;
    private String mWorkNumber;
    private String mCellNumber;
    private String mFaxNumber;
    private String mBio;
    private String mIconUri;
    /**
     * Kept as the raw text of the updated_on column; nothing here parses it or checks its format.
     */
    private String mUpdatedOn;
    private String mFacebook;
    private String mTwitter;
    private String mLinkedin;
    private String mWebsite;
    private String mBlog;
    private String mRss;
    /**
     * Raw text of the json column, stored and returned as is; no code in this class parses it.
     */
    private String mJson;
    /**
     * The fields from here down are filled by initFromCursor but are not put by getContentValues,
     * so setting them changes only the in-memory object and its serialized form.
     */
    private String mSpeakerType;
    private String mMeetingParticipantState;
    /**
     * Int columns read with getInt; the class puts no limit on their values and returns them
     * unchanged as ints.
     */
    private int mIsContact;
    private int mIsEmployee;
    private String mLeadEmail;
    private String mLeadPhone;
    private String mLeadFullName;
    /**
     * Read with getLong from leaderboard_points and leaderboard_rank, so values past the int range
     * are kept whole; both stay 0 on a new object whose cursor lacks these columns.
     */
    private long mLeaderboardPoints;
    private long mLeaderboardRank;



    public long getId() {
        return mId;
    }

    /**
     * No check is made on the value; the new id becomes the _id key the next time getContentValues
     * is called.
     */
    public void setId(long id) {
        mId = id;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String value) {
        mFirstName = value;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String value) {
        mLastName = value;
    }

    public String getSuffix() {
        return mSuffix;
    }

    public void setSuffix(String value) {
        mSuffix = value;
    }

    public String getSalutation() {
        return mSalutation;
    }

    public void setSalutation(String value) {
        mSalutation = value;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String value) {
        mFullName = value;
    }

    public String getPosition() {
        return mPosition;
    }

    public void setPosition(String value) {
        mPosition = value;
    }

    public String getOrganization() {
        return mOrganization;
    }

    public void setOrganization(String value) {
        mOrganization = value;
    }

    public String getCurrentState() {
        return mCurrentState;
    }

    public void setCurrentState(String value) {
        mCurrentState = value;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String value) {
        mStreet = value;
    }

    public String getStreet2() {
        return mStreet2;
    }

    public void setStreet2(String value) {
        mStreet2 = value;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String value) {
        mCity = value;
    }

    public String getState() {
        return mState;
    }

    public void setState(String value) {
        mState = value;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public void setPostalCode(String value) {
        mPostalCode = value;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String value) {
        mCountryCode = value;
    }

    public String getWorkNumber() {
        return mWorkNumber;
    }

    public void setWorkNumber(String value) {
        mWorkNumber = value;
    }

    public String getCellNumber() {
        return mCellNumber;
    }

    public void setCellNumber(String value) {
        mCellNumber = value;
    }

    public String getFaxNumber() {
        return mFaxNumber;
    }

    public void setFaxNumber(String value) {
        mFaxNumber = value;
    }

    public String getBio() {
        return mBio;
    }

    public void setBio(String value) {
        mBio = value;
    }

    public String getIconUri() {
        return mIconUri;
    }

    public void setIconUri(String value) {
        mIconUri = value;
    }

    public String getUpdatedOn() {
        return mUpdatedOn;
    }

    public void setUpdatedOn(String value) {
        mUpdatedOn = value;
    }

    public String getFacebook() {
        return mFacebook;
    }

    public void setFacebook(String value) {
        mFacebook = value;
    }

    public String getTwitter() {
        return mTwitter;
    }

    public void setTwitter(String value) {
        mTwitter = value;
    }

    public String getLinkedin() {
        return mLinkedin;
    }

    public void setLinkedin(String value) {
        mLinkedin = value;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public void setWebsite(String value) {
        mWebsite = value;
    }

    public String getBlog() {
        return mBlog;
    }

    public void setBlog(String value) {
        mBlog = value;
    }

    public String getRss() {
        return mRss;
    }

    public void setRss(String value) {
        mRss = value;
    }

    public String getJson() {
        return mJson;
    }

    public void setJson(String value) {
        mJson = value;
    }

    public String getSpeakerType() {
        return mSpeakerType;
    }

    public void setSpeakerType(String value) {
        mSpeakerType = value;
    }

    public String getMeetingParticipantState() {
        return mMeetingParticipantState;
    }

    public void setMeetingParticipantState(String value) {
        mMeetingParticipantState = value;
    }

    public int getIsContact() {
        return mIsContact;
    }

    public void setIsContact(int value) {
        mIsContact = value;
    }

    public int getIsEmployee() {
        return mIsEmployee;
    }

    public void setIsEmployee(int value) {
        mIsEmployee = value;
    }

    public String getLeadEmail() {
        return mLeadEmail;
    }

    public void setLeadEmail(String value) {
        mLeadEmail = value;
    }

    public String getLeadPhone() {
        return mLeadPhone;
    }

    public void setLeadPhone(String value) {
        mLeadPhone = value;
    }

    public String getLeadFullName() {
        return mLeadFullName;
    }

    public void setLeadFullName(String value) {
        mLeadFullName = value;
    }

    public long getLeaderboardPoints() {
        return mLeaderboardPoints;
    }

    public void setLeaderboardPoints(long value) {
        mLeaderboardPoints = value;
    }

    public long getLeaderboardRank() {
        return mLeaderboardRank;
    }

    public void setLeaderboardRank(long value) {
        mLeaderboardRank = value;
    }

    /**
     * Builds a fresh ContentValues on each call, so later changes to this object do not reach a
     * map already returned. Its keys are the same names initFromCursor matches.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // Every key is put even when its field is null or 0, so an update with this map sets all
        // 28 columns, not just the ones that were assigned.
        values.put("_id", mId);
        values.put("first_name", mFirstName);
        values.put("last_name", mLastName);
        values.put("suffix", mSuffix);
        values.put("salutation", mSalutation);
        values.put("full_name", mFullName);
        values.put("position", mPosition);
        values.put("organization", mOrganization);
        values.put("current_state", mCurrentState);
        values.put("street", mStreet);
        values.put("street2", mStreet2);
        values.put("city", mCity);
        values.put("state", mState);
        values.put("postal_code", mPostalCode);
        values.put("country_code", mCountryCode);
        values.put("work_number", mWorkNumber);
        values.put("cell_number", mCellNumber);
        values.put("fax_number", mFaxNumber);
        values.put("bio", mBio);
        values.put("icon_uri", mIconUri);
        values.put("updated_on", mUpdatedOn);
        values.put("facebook", mFacebook);
        values.put("twitter", mTwitter);
        values.put("linkedin", mLinkedin);
        values.put("website", mWebsite);
        values.put("blog", mBlog);
        values.put("rss", mRss);
        // json is the last key put; no keys are added for the speaker, meeting, contact, employee,
        // lead or leaderboard fields.
        values.put("json", mJson);

        return values;
    }

    /**
     * Copies the cursor's current row into fields by column name, so the caller must move the
     * cursor onto a row first; this method neither moves nor closes it. Unknown columns are
     * skipped, and fields whose column is absent keep their earlier values. For example, a
     * projection of _id and full_name updates only mId and mFullName.
     */
    public void initFromCursor(Cursor c) {
        // Looping over the cursor's own column names rather than a fixed list means each name
        // looked up exists, so getColumnIndex never returns -1 here and partial projections work.
        for (String column : c.getColumnNames()) {
            int columnIndex = c.getColumnIndex(column);

            // Names are compared with equals, which is exact and case-sensitive, so a column
            // aliased as ID or Full_Name falls through every branch and is ignored.
            if (column.equals("_id")) {
                // The key is read as a long to match the long field and the long put under _id by
                // getContentValues.
                mId = c.getLong(columnIndex);
            }
            else if (column.equals("first_name")) {
                mFirstName = c.getString(columnIndex);
            }
            else if (column.equals("last_name")) {
                mLastName = c.getString(columnIndex);
            }
            else if (column.equals("suffix")) {
                mSuffix = c.getString(columnIndex);
            }
            else if (column.equals("salutation")) {
                mSalutation = c.getString(columnIndex);
            }
            else if (column.equals("full_name")) {
                mFullName = c.getString(columnIndex);
            }
            else if (column.equals("position")) {
                mPosition = c.getString(columnIndex);
            }
            else if (column.equals("organization")) {
                mOrganization = c.getString(columnIndex);
            }
            else if (column.equals("current_state")) {
                mCurrentState = c.getString(columnIndex);
            }
            else if (column.equals("street")) {
                mStreet = c.getString(columnIndex);
            }
            else if (column.equals("street2")) {
                mStreet2 = c.getString(columnIndex);
            }
            else if (column.equals("city")) {
                mCity = c.getString(columnIndex);
            }
            else if (column.equals("state")) {
                mState = c.getString(columnIndex);
            }
            else if (column.equals("postal_code")) {
                mPostalCode = c.getString(columnIndex);
            }
            else if (column.equals("country_code")) {
                mCountryCode = c.getString(columnIndex);
            }
            else if (column.equals("work_number")) {
                mWorkNumber = c.getString(columnIndex);
            }
            else if (column.equals("cell_number")) {
                mCellNumber = c.getString(columnIndex);
            }
            else if (column.equals("fax_number")) {
                mFaxNumber = c.getString(columnIndex);
            }
            else if (column.equals("bio")) {
                mBio = c.getString(columnIndex);
            }
            else if (column.equals("icon_uri")) {
                mIconUri = c.getString(columnIndex);
            }
            else if (column.equals("updated_on")) {
                mUpdatedOn = c.getString(columnIndex);
            }
            else if (column.equals("facebook")) {
                mFacebook = c.getString(columnIndex);
            }
            else if (column.equals("twitter")) {
                mTwitter = c.getString(columnIndex);
            }
            else if (column.equals("linkedin")) {
                mLinkedin = c.getString(columnIndex);
            }
            else if (column.equals("website")) {
                mWebsite = c.getString(columnIndex);
            }
            else if (column.equals("blog")) {
                mBlog = c.getString(columnIndex);
            }
            else if (column.equals("rss")) {
                mRss = c.getString(columnIndex);
            }
            else if (column.equals("json")) {
                mJson = c.getString(columnIndex);
            }
            else if (column.equals("speaker_type")) {
                // speaker_type and the columns after it are taken in here even though
                // getContentValues never writes them back.
                mSpeakerType = c.getString(columnIndex);
            }
            else if (column.equals("meeting_participant_state")) {
                mMeetingParticipantState = c.getString(columnIndex);
            }
            else if (column.equals("is_contact")) {
                // is_contact and is_employee are read with getInt to match their int fields; a
                // stored 1 becomes mIsContact 1 with no conversion to boolean.
                mIsContact = c.getInt(columnIndex);
            }
            else if (column.equals("is_employee")) {
                mIsEmployee = c.getInt(columnIndex);
            }
            else if (column.equals("lead_email")) {
                mLeadEmail = c.getString(columnIndex);
            }
            else if (column.equals("lead_phone")) {
                mLeadPhone = c.getString(columnIndex);
            }
            else if (column.equals("lead_full_name")) {
                mLeadFullName = c.getString(columnIndex);
            }
            else if (column.equals("leaderboard_points")) {
                mLeaderboardPoints = c.getLong(columnIndex);
            }
            else if (column.equals("leaderboard_rank")) {
                mLeaderboardRank = c.getLong(columnIndex);
            }
        }
    }

}
