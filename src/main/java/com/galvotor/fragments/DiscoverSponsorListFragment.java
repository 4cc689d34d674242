/*
 * Reuses the sponsor list unchanged apart from reading the discover sponsors URI and reporting its
 * own screen name.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * Sponsors the user does not follow yet.
 */
public class DiscoverSponsorListFragment extends SponsorListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.DISCOVER_SPONSORS_URI;
    }

    @Override
    public String getScreenName() {
        return "/exhibitor/sponsor/discover";
    }
}
