/*
 * Same event list and refresh, but getBaseUri always returns the upcoming sessions URI, regardless
 * of the selections.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

public class EventUpcomingListFragment extends EventListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.UPCOMING_SESSIONS_URI;
    }
}
