/*
 * Lists the check-ins read from the plain check-ins URI under its own screen name; all other
 * behaviour comes from the shared check-in list.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

public class CheckInListFragment extends BaseCheckInListFragment {

	@Override
	public Uri getBaseUri() {
		return ConferenceProvider.CHECK_INS_URI;
	}

	@Override
	public String getScreenName() {
		return "/check_in/check_in";
	}
}
