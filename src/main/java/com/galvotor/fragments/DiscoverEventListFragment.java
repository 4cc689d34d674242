package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * Sessions that are not on the user's schedule yet.
 */
public class DiscoverEventListFragment extends BaseEventListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.DISCOVER_SESSIONS_URI;
    }

    @Override
    public String getScreenName() {
        return "/tag/match?item_key_id=9";
    }
}
