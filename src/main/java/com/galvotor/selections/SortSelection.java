/*
 * Records a chosen sort option as an index into an array of option labels. It only labels the
 * choice: appendQueryParameter returns the Uri unchanged.
 */
package com.galvotor.selections;

import android.net.Uri;
import android.os.Bundle;

import com.galvotor.R;

public class SortSelection extends Selection {
    private static final String INDEX = "index";
    private static final String OPTIONS = "options";

    public SortSelection(int index, String[] options) {
        getBundle().putInt(INDEX, index);
        getBundle().putStringArray(OPTIONS, options);
    }

    public SortSelection(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String getDisplayValue() {
        String value = null;
        if (mConfig != null) {
            // Options must be non-null and the index must be in range once mConfig is set; a
            // missing index defaults to 0. For index 1 and options {"A","B"}, the label ends in B.
            value = "<b>" + mConfig.t(R.string.actions_sort) +
                    ":</b> " + getOptions()[getIndex()];
        }
        return value;
    }

    @Override
    public Uri appendQueryParameter(Uri uri) {
        return uri;
    }

    public int getIndex() {
        return getBundle().getInt(INDEX, 0);
    }

    public String[] getOptions() {
        return getBundle().getStringArray(OPTIONS);
    }
}
