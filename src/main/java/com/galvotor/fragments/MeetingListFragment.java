/*
 * Points the shared event list at the meetings URI and gives its own screen name. Adapter, loader
 * and taps are inherited from the event list.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * The meetings the user takes part in.
 */
public class MeetingListFragment extends BaseEventListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.MEETINGS_URI;
    }

    @Override
    public String getScreenName() {
        return "/meeting";
    }
}
