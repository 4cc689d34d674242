package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * Sponsors, with the exhibitor search, filter screen and sort.
 */
public class SponsorListFragment extends ExhibitorListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.SPONSORS_URI;
    }

    @Override
    public String getScreenName() {
        return "/exhibitor/sponsor";
    }
}
