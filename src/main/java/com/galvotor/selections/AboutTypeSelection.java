/*
 * Filters by a type of "about" item, stored as a type id and a display name in the Selection
 * Bundle. A type id of -1, also returned when the key is absent, means no filter, so no label is
 * built and the Uri comes back unchanged. It uses the same about_type_id Bundle key and query
 * parameter that AboutSelection also sends.
 */
package com.galvotor.selections;

import android.net.Uri;
import android.os.Bundle;

import com.galvotor.R;
import com.galvotor.util.UriUtils;

public class AboutTypeSelection extends Selection {
    private static final String ABOUT_TYPE_NAME = "about_type_name";
    private static final String ABOUT_TYPE_ID = "about_type_id";

    public AboutTypeSelection(int aboutTypeId, String aboutTypeName) {
        setAboutTypeName(aboutTypeName);
        setAboutTypeId(aboutTypeId);
    }

    public AboutTypeSelection(Bundle bundle) {
        super(bundle);
    }

    public Integer getAboutTypeId() {
        return getBundle().getInt(ABOUT_TYPE_ID, -1);
    }

    /**
     * putInt unboxes the Integer, so a null argument throws NullPointerException.
     */
    public void setAboutTypeId(Integer aboutTypeId) {
        getBundle().putInt(ABOUT_TYPE_ID, aboutTypeId);
    }

    public String getAboutTypeName() {
        return getBundle().getString(ABOUT_TYPE_NAME);
    }

    public void setAboutTypeName(String aboutTypeName) {
        getBundle().putString(ABOUT_TYPE_NAME, aboutTypeName);
    }

    @Override
    public String getDisplayValue() {
        String value = null;
        if (getAboutTypeId() != -1 && mConfig != null) {
            // Builds "<b>label:</b> name" with the label from mConfig.t; a null name is
            // concatenated as the text "null".
            value = "<b>" + mConfig.t(R.string.actions_filter_by) + ":</b> "
                    + getAboutTypeName();
        }
        return value;
    }

    @Override
    public Uri appendQueryParameter(Uri uri) {
        Uri result = uri;
        if (getAboutTypeId() != -1) {
            result = UriUtils.appendParameter(result, "about_type_id",
                    String.valueOf(getAboutTypeId()));
        }
        return result;
    }
}
