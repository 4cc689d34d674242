/*
 * Reads the same schedule URI as the full schedule list, but its loader adds a selection that
 * keeps only rows whose events.is_meeting column is 0, which drops meetings.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * The sessions the user added to their schedule, without their meetings.
 */
public class MyEventListFragment extends BaseEventListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.SCHEDULE_URI;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selection arguments are strings, so "0" is bound into the placeholder and matches rows
        // stored with is_meeting 0.
        return new CursorLoader(getActivity(), buildUri(), ConferenceProvider.SESSIONS_PROJECTION,
                "events.is_meeting = ?", new String[] {"0"}, getSortOrder());
    }

    @Override
    public String getScreenName() {
        return "/event/mine";
    }
}
