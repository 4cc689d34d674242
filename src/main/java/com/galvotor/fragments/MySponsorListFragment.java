/*
 * Sponsor list narrowed to the my-sponsors URI. It inherits everything else from the sponsor list
 * and gives its own screen name.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * The sponsors the user follows.
 */
public class MySponsorListFragment extends SponsorListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.MY_SPONSORS_URI;
    }

    @Override
    public String getScreenName() {
        return "/role/sponsors";
    }
}
