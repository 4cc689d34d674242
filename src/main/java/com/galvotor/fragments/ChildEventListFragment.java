package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

/**
 * The sessions under the parent session given in the args as "parent_id".
 */
public class ChildEventListFragment extends BaseEventListFragment {

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.CHILD_SESSIONS_URI, "parent_id", getArgs().getLong("parent_id"));
    }

    @Override
    public String getScreenName() {
        return "/event/children";
    }
}
