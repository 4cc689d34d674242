/*
 * Shows feed entries from the local feed table ordered by publish time, with no selection keys and
 * so no search, filter or sort. A sync task starts on each create, independent of the list's
 * loader. Taps pass the entry's title, content, published time and stylesheet to the entry screen
 * as args.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.adapters.FeedEntryListAdapter;
import com.galvotor.asynctasks.SyncFeedEntriesTask;
import com.galvotor.contentproviders.ConferenceProvider;

/**
 * The news feed, newest first. It is synced in the background when the list opens, as the feed
 * section does. A tap opens the entry with the values its row carries.
 */
public class FeedEntryListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first argument is null here, and the task starts anew each time the fragment is
        // created, including re-creation after a configuration change.
        new SyncFeedEntriesTask(null, getConfig()).execute();
    }

    @Override
    public void setupAdapter() {
        setAdapter(new FeedEntryListAdapter(getActivity(), null, 0));
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.BASE_FEED_ENTRIES_URI;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A fixed order; this list never reads a sort selection.
        return new CursorLoader(getActivity(), buildUri(), ConferenceProvider.BASE_FEED_ENTRIES_PROJECTION, null, null,
                "feed_entries.published DESC");
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Bundle args = new Bundle();
        args.putString("feed_entry_title", (String) v.getTag(R.id.tag_feed_entry_title));
        args.putString("feed_entry_content", (String) v.getTag(R.id.tag_feed_entry_content));
        args.putString("feed_entry_published", (String) v.getTag(R.id.tag_feed_entry_published));
        args.putString("feed_entry_stylesheet", (String) v.getTag(R.id.tag_feed_entry_stylesheet));

        // The adapter's row id is the entry id, passed along with the values taken from the row's
        // tags.
        getRouter().showFeedEntry(id, args);
    }

    @Override
    public String getScreenName() {
        return "/notification/myfeed";
    }
}
