/*
 * Exhibitor list narrowed to the my-exhibitors URI. It keeps everything else from the exhibitor
 * list and gives its own screen name.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * The exhibitors the user follows.
 */
public class MyExhibitorListFragment extends ExhibitorListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.MY_EXHIBITORS_URI;
    }

    @Override
    public String getScreenName() {
        return "/role/exhibitors";
    }
}
