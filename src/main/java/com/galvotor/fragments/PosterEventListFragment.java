package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

/**
 * The sessions a poster is shown in; the poster is given in the args as "poster_id".
 */
public class PosterEventListFragment extends BaseEventListFragment {

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.POSTER_SESSIONS_URI, "poster_id", getArgs().getLong("poster_id"));
    }

    @Override
    public String getScreenName() {
        return "/poster/event";
    }
}
