/*
 * Keeps the exhibitor list's search, filter, sort and taps, changing only the query URI to the
 * discover set and the screen name reported.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * Exhibitors the user does not follow yet.
 */
public class DiscoverExhibitorListFragment extends ExhibitorListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.DISCOVER_EXHIBITORS_URI;
    }

    @Override
    public String getScreenName() {
        return "/tag/match?item_key_id=11";
    }
}
