package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * Attendees the user does not follow yet, without the user.
 */
public class DiscoverUserListFragment extends AttendeeListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.DISCOVER_USERS_URI;
    }

    @Override
    public String getScreenName() {
        return "/tag/match?item_key_id=1";
    }
}
