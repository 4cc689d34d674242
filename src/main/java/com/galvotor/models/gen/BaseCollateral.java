/*
 * Plain row model for one collateral item tied to an owner, given by an owner id together with an
 * owner type id, plus name, media type, MIME type, URI, value, thumbnail, meta JSON and type
 * strings. getContentValues and initFromCursor map the same eleven columns in both directions, so
 * a field added here has to be added to both.
 */
package com.galvotor.models.gen;

import android.content.ContentValues;
import android.database.Cursor;

public class BaseCollateral {
    private long mId;
    /**
     * The owner id and owner type id are kept as two independent longs; this class never checks
     * one against the other.
     */
    private long mOwnerId;
    private long mOwnerTypeId;
    private String mName;
    /**
     * mMediaType, mMimeType and mType are three separate text columns, and nothing here derives
     * one from another.
     */
    private String mMediaType;
    private String mMimeType;
    private String mUri;
    private String mValue;
    private String mThumbnail;
    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    private String mMetaJson;
    private String mType;

    public long getId() {
        return mId;
    }

    public void setId(long value) {
        mId = value;
    }

    public long getOwnerId() {
        return mOwnerId;
    }

    public void setOwnerId(long value) {
        mOwnerId = value;
    }

    public long getOwnerTypeId() {
        return mOwnerTypeId;
    }

    public void setOwnerTypeId(long value) {
        mOwnerTypeId = value;
    }

    public String getName() {
        return mName;
    }

    public void setName(String value) {
        mName = value;
    }

    public String getMediaType() {
        return mMediaType;
    }

    public void setMediaType(String value) {
        mMediaType = value;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String value) {
        mMimeType = value;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String value) {
        mUri = value;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String value) {
        mThumbnail = value;
    }

    public String getMetaJson() {
        return mMetaJson;
    }

    public void setMetaJson(String value) {
        mMetaJson = value;
    }

    public String getType() {
        return mType;
    }

    public void setType(String value) {
        mType = value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // _id is always written, so an unset id goes in as 0.
        values.put("_id", mId);
        values.put("owner_id", mOwnerId);
        values.put("owner_type_id", mOwnerTypeId);
        values.put("name", mName);
        values.put("media_type", mMediaType);
        values.put("mime_type", mMimeType);
        values.put("uri", mUri);
        values.put("value", mValue);
        values.put("thumbnail", mThumbnail);
        values.put("meta_json", mMetaJson);
        values.put("type", mType);

        return values;
    }

    public void initFromCursor(Cursor c) {
        // Fields whose columns are missing from the cursor keep their current values, and unknown
        // columns are skipped.
        for (String column : c.getColumnNames()) {
            int index = c.getColumnIndex(column);

            if (column.equals("_id")) {
                mId = c.getLong(index);
            } else if (column.equals("owner_id")) {
                mOwnerId = c.getLong(index);
            } else if (column.equals("owner_type_id")) {
                mOwnerTypeId = c.getLong(index);
            } else if (column.equals("name")) {
                mName = c.getString(index);
            } else if (column.equals("media_type")) {
                mMediaType = c.getString(index);
            } else if (column.equals("mime_type")) {
                mMimeType = c.getString(index);
            } else if (column.equals("uri")) {
                mUri = c.getString(index);
            } else if (column.equals("value")) {
                mValue = c.getString(index);
            } else if (column.equals("thumbnail")) {
                mThumbnail = c.getString(index);
            } else if (column.equals("meta_json")) {
                mMetaJson = c.getString(index);
            } else if (column.equals("type")) {
                mType = c.getString(index);
            }
        }
    }
}
