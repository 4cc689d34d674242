package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * Check-ins of every mode: the full list of the chatter sections.
 */
public class AllCheckInListFragment extends BaseCheckInListFragment {

	@Override
	public Uri getBaseUri() {
		return ConferenceProvider.ALL_CHECK_INS_URI;
	}

	@Override
	public String getScreenName() {
		return "/check_in";
	}
}
