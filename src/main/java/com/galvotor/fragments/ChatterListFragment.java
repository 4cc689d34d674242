/*
 * Chatter variant of the check-in list: reads from CHATTER_URI and starts a sync each time the
 * fragment is created, which only shows a toast when the device is offline.
 */
package com.galvotor.fragments;

import android.net.Uri;
import android.os.Bundle;

import com.galvotor.contentproviders.ConferenceProvider;

public class ChatterListFragment extends BaseCheckInListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refreshData();
	}

	@Override
	public Uri getBaseUri() {
		return ConferenceProvider.CHATTER_URI;
	}
	
	@Override
	public String getScreenName() {
		return "/check_in/chatter";
	}
}
