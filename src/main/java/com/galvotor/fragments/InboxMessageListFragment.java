/*
 * Loads inbox messages from the provider through a cursor loader, most recently updated first, and
 * opens a MessageActivity for the tapped row. getBaseUri decides which messages are read.
 * getActionType is the hook a subclass overrides so the opened message carries that subclass's own
 * view action.
 */
package com.galvotor.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.galvotor.activities.MessageActivity;
import com.galvotor.adapters.MessageListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.actions.Action;

/**
 * Received messages that are not archived, newest first. A tap opens the message.
 */
public class InboxMessageListFragment extends BaseListFragment {

    @Override
    public void setupAdapter() {
        // The adapter gets the base URI as a string, so a subclass that overrides getBaseUri hands
        // its own URI here too.
        setAdapter(new MessageListAdapter(getActivity(), getBaseUri().toString(), null, 0));
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.INBOX_URI;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection clause or arguments are passed, so the rows returned depend on the URI from
        // buildUri.
        return new CursorLoader(getActivity(), buildUri(), ConferenceProvider.MESSAGES_PROJECTION, null, null,
                "messages.updated_on DESC");
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        // The row id from the cursor adapter is sent as the message id.
        intent.putExtra(MessageActivity.MESSAGE_ID, id);
        intent.putExtra(MessageActivity.MESSAGE_ACTION_TYPE, getActionType());
        startActivity(intent);
    }

    public String getActionType() {
        return Action.ACTION_MESSAGES_INBOX_VIEW;
    }

    @Override
    public String getScreenName() {
        return "/message/inbox";
    }
}
