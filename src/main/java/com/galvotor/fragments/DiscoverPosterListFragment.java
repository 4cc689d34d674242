/*
 * Reuses the poster list unchanged apart from reading the discover posters URI and reporting its
 * own screen name.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * Posters the user has not added yet.
 */
public class DiscoverPosterListFragment extends PosterListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.DISCOVER_POSTERS_URI;
    }

    @Override
    public String getScreenName() {
        return "/poster/discover";
    }
}
