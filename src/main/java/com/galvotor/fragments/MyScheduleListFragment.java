package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * The user's schedule: the sessions they added and the meetings they take part in.
 */
public class MyScheduleListFragment extends BaseEventListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.SCHEDULE_URI;
    }

    @Override
    public String getScreenName() {
        return "/event/rsvp";
    }
}
