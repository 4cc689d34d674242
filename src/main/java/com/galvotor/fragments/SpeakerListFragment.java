/*
 * Attendee list screen that reads ConferenceProvider.SPEAKERS_URI and reports "/user/speaker" as
 * its screen name; everything else comes from AttendeeListFragment.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * The users who speak at a session.
 */
public class SpeakerListFragment extends AttendeeListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.SPEAKERS_URI;
    }

    @Override
    public String getScreenName() {
        return "/user/speaker";
    }
}
