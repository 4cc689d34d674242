package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

/**
 * The posters of a session; the session is given in the args as "event_id".
 */
public class EventPosterListFragment extends PosterListFragment {

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.EVENT_POSTERS_URI, "event_id", getArgs().getLong("event_id"));
    }

    @Override
    public String getScreenName() {
        return "/event/poster";
    }
}
