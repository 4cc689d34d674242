/*
 * Filters by one day, storing an index, a date string that is sent in requests and a separately
 * formatted date that is only shown. Index 0 means no day is chosen, and getIndex also returns 0
 * when the key is absent.
 */
package com.galvotor.selections;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.util.UriUtils;

public class DaySelection extends Selection {
    private static final String DATE = "date";
    private static final String INDEX = "index";
    private static final String FORMATTED_DATE = "formatted_date";

    public int getIndex() {
        return getBundle().getInt(INDEX, 0);
    }

    public void setIndex(int index) {
        getBundle().putInt(INDEX, index);
    }

    public String getDate() {
        return getBundle().getString(DATE);
    }

    public void setDate(String date) {
        getBundle().putString(DATE, date);
    }

    public String getFormattedDate() {
        return getBundle().getString(FORMATTED_DATE);
    }

    public void setFormattedDate(String formattedDate) {
        getBundle().putString(FORMATTED_DATE, formattedDate);
    }

    public DaySelection(Bundle bundle) {
        super(bundle);
    }

    public DaySelection(int index, String date, String displayDate) {
        setIndex(index);
        setDate(date);
        setFormattedDate(displayDate);
    }

    @Override
    public String getDisplayValue() {
        String value = null;
        // Display and query use different tests. A negative index shows a label here but adds no
        // start_date below, and a positive index with an empty date shows a label but sends
        // nothing.
        if (getIndex() != 0 && mConfig != null) {
            value = "<b>" + mConfig.t(R.string.day_one) + ":</b> "
                  + getFormattedDate();
        }
        return value;
    }

    @Override
    public Uri appendQueryParameter(Uri uri) {
        Uri result = uri;
        // For index 2 and a non-empty date, the raw date string, not the formatted one, is
        // appended as start_date.
        if (getIndex() > 0 && !TextUtils.isEmpty(getDate())) {
            result = UriUtils.appendParameter(result,
                    "start_date", getDate());
        }
        return result;
    }
}
