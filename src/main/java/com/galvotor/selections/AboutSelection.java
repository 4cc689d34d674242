/*
 * Filters by one "about" item, keeping its id, type id and name in the Bundle from Selection so
 * the filter can be saved and rebuilt from that Bundle. An id of -1 means no item is chosen, and
 * getAboutId also returns -1 when the key is absent. In that case getDisplayValue returns null and
 * appendQueryParameter returns the Uri unchanged.
 */
package com.galvotor.selections;

import android.net.Uri;
import android.os.Bundle;

import com.galvotor.R;
import com.galvotor.util.UriUtils;

public class AboutSelection extends Selection {
    private static final String ABOUT_ID = "about_id";
    private static final String ABOUT_NAME = "about_name";
    private static final String ABOUT_TYPE_ID = "about_type_id";

    public AboutSelection(long aboutId, int aboutTypeId, String aboutName) {
        setAboutId(aboutId);
        setAboutName(aboutName);
        setAboutTypeId(aboutTypeId);
    }

    public AboutSelection(Bundle bundle) {
        super(bundle);
    }

    public Long getAboutId() {
        return getBundle().getLong(ABOUT_ID, -1);
    }

    /**
     * putLong unboxes the Long, so a null argument throws NullPointerException.
     */
    public void setAboutId(Long aboutId) {
        getBundle().putLong(ABOUT_ID, aboutId);
    }

    public Integer getAboutTypeId() {
        return getBundle().getInt(ABOUT_TYPE_ID, -1);
    }

    public void setAboutTypeId(Integer aboutTypeId) {
        getBundle().putInt(ABOUT_TYPE_ID, aboutTypeId);
    }

    public String getAboutName() {
        return getBundle().getString(ABOUT_NAME);
    }

    public void setAboutName(String aboutName) {
        getBundle().putString(ABOUT_NAME, aboutName);
    }

    @Override
    public String getDisplayValue() {
        String value = null;
        // mConfig is not kept in the Bundle, so an instance rebuilt from a Bundle shows nothing
        // until setConfig is called.
        if (getAboutId() != -1 && mConfig != null) {
            value = "<b>" + mConfig.t(R.string.note_about) +
                   ":</b> " + getAboutName();
        }
        return value;
    }

    @Override
    public Uri appendQueryParameter(Uri uri) {
        Uri result = uri;
        // Both keys are sent together: for id 42 and type 3 this adds about_id=42 and
        // about_type_id=3, and a type id that was never stored is sent as -1.
        if (getAboutId() != -1) {
            result = UriUtils.appendParameter(result, "about_id",
                    String.valueOf(getAboutId()));
            result = UriUtils.appendParameter(result, "about_type_id",
                    String.valueOf(getAboutTypeId()));
        }
        return result;
    }
}
