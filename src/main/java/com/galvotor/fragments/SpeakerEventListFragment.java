package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

/**
 * The sessions of the speaker given in the args as "speaker_user_id".
 */
public class SpeakerEventListFragment extends BaseEventListFragment {

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.SPEAKER_EVENTS_URI, "speaker_user_id", getArgs().getLong("speaker_user_id"));
    }

    @Override
    public String getScreenName() {
        return "/event/speaker";
    }
}
