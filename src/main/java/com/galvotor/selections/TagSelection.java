/*
 * Filters by a set of tags, storing one tag id string, a tag name string for display, a tag count
 * and an item key id. Display and query test different fields: the names decide whether a label is
 * built, and the ids decide whether parameters are added.
 */
package com.galvotor.selections;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.util.UriUtils;

public class TagSelection extends Selection {
    private static final String TAG_IDS = "tag_ids";
    private static final String TAG_NAMES = "tag_names";
    private static final String TAG_COUNT = "tag_count";
    private static final String ITEM_KEY_ID = "item_key_id";


    public TagSelection(String tagIds, String tagNames, int tagCount, int itemKeyId) {
        setTagIds(tagIds);
        setTagCount(tagCount);
        setTagNames(tagNames);
        setItemKeyId(itemKeyId);
    }

    public TagSelection(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String getDisplayValue() {
        String value = null;
        // Names alone produce a label even when no ids are stored; in that case
        // appendQueryParameter adds nothing.
        if (!TextUtils.isEmpty(getTagNames()) && mConfig != null) {
            value = "<b>" + mConfig.t(R.string.tag_other) +
                    ":</b> " + getTagNames();
        }
        return value;
    }

    @Override
    public Uri appendQueryParameter(Uri uri) {
        Uri result = uri;
        // The count is sent beside the ids without being checked against them. For a stored id
        // string and a count of 2, this adds tag_ids with that string and tag_ids_count=2.
        if (!TextUtils.isEmpty(getTagIds())) {
            result = UriUtils.appendParameter(result, "tag_ids",
                    getTagIds());
            result = UriUtils.appendParameter(result, "tag_ids_count",
                    Integer.toString(getTagCount()));
        }
        return result;
    }

    public String getTagIds() {
        return getBundle().getString(TAG_IDS);
    }

    public String getTagNames() {
        return getBundle().getString(TAG_NAMES);
    }

    public int getTagCount() {
        // getInt without a default returns 0 when the key is missing, so a count that was never
        // set is sent as 0.
        return getBundle().getInt(TAG_COUNT);
    }

    public int getItemKeyId() {
        return getBundle().getInt(ITEM_KEY_ID);
    }

    public void setTagIds(String tagIds) {
        getBundle().putString(TAG_IDS, tagIds);
    }

    public void setTagNames(String tagNames) {
        getBundle().putString(TAG_NAMES, tagNames);
    }

    public void setTagCount(int tagCount) {
        getBundle().putInt(TAG_COUNT, tagCount);
    }

    public void setItemKeyId(int itemKeyId) {
        getBundle().putInt(ITEM_KEY_ID, itemKeyId);
    }
}
