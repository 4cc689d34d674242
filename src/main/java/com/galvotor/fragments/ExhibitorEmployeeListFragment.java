package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

/**
 * The employees of an exhibitor; the exhibitor is given in the args as "exhibitor_id".
 */
public class ExhibitorEmployeeListFragment extends AttendeeListFragment {

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.EXHIBITOR_EMPLOYEES_URI, "exhibitor_id", getArgs().getLong("exhibitor_id"));
    }

    @Override
    public String getScreenName() {
        return "/exhibitor/employee";
    }
}
