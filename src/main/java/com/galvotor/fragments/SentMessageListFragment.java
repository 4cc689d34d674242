/*
 * Inbox list reused for sent messages. It reads a different URI, and a tap opens MessageActivity
 * with the sent-view action type instead of the inbox one.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.actions.Action;

/**
 * Messages the user sent, newest first.
 */
public class SentMessageListFragment extends InboxMessageListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.SENT_URI;
    }

    @Override
    public String getActionType() {
        return Action.ACTION_MESSAGES_SENT_VIEW;
    }

    @Override
    public String getScreenName() {
        return "/message/sent";
    }
}
