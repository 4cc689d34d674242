/*
 * Attendee list fed from the my-contacts URI. Sort, rows and taps are all inherited from the
 * attendee list.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * The users the user follows.
 */
public class MyContactListFragment extends AttendeeListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.MY_CONTACTS_URI;
    }

    @Override
    public String getScreenName() {
        return "/role/contacts";
    }
}
