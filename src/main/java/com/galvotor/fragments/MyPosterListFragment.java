/*
 * Poster list that reads the my-posters URI. Search, filters, sort and taps come from
 * PosterListFragment unchanged.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * The posters the user added.
 */
public class MyPosterListFragment extends PosterListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.MY_POSTERS_URI;
    }

    @Override
    public String getScreenName() {
        return "/role/posters";
    }
}
