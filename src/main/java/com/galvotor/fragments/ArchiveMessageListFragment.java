/*
 * Keeps the inbox message list and swaps in the archived-messages URI, the archive action type and
 * its own screen name; everything else comes from the inbox list.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.actions.Action;

/**
 * Received messages the user archived, newest first.
 */
public class ArchiveMessageListFragment extends InboxMessageListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.ARCHIVED_URI;
    }

    @Override
    public String getActionType() {
        return Action.ACTION_MESSAGES_ARCHIVE_VIEW;
    }

    @Override
    public String getScreenName() {
        return "/message/archive";
    }
}
