/*
 * Same as the meeting list but reads the upcoming meetings URI, so the provider decides which
 * meetings count as upcoming.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * The user's meetings that have not finished yet.
 */
public class MeetingUpcomingListFragment extends MeetingListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.UPCOMING_MEETINGS_URI;
    }

    @Override
    public String getScreenName() {
        return "/meeting/upcoming";
    }
}
