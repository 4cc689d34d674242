/*
 * Shows the newest feed entries in a screen section and opens an entry's detail screen on tap.
 * When the activity is created, a background SyncFeedEntriesTask is started. onCreateLoader reads
 * stored entries newest first, capped at the section's count. setupSectionContent inflates a bound
 * row for each cursor row, with dividers between rows, and each row's click listener forwards the
 * values tagged on that row to the router.
 */
package com.galvotor.fragments.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.adapters.FeedEntryListAdapter;
import com.galvotor.asynctasks.SyncFeedEntriesTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.FeedEntryListFragment;
import com.galvotor.util.UriUtils;

public class FeedSectionFragment extends BaseListSectionFragment {

    @Override
    public void setupSectionContent( Cursor cursor ) {

        LayoutInflater inflater = getInflater();
        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        cursor.moveToFirst();

        // We'll need an adapter to help with this
        FeedEntryListAdapter adapter = new FeedEntryListAdapter( getActivity(), cursor, 0 );

        // The first row is bound before the end check, so the cursor is expected to hold at least
        // one row.
        while ( true ) {

            // Bind the view and set the click listener
            View feedEntryListItemView = inflater.inflate( R.layout.section_list_item_feed_entry, sectionContentLayout, false );
            adapter.bindView( feedEntryListItemView, getActivity(), cursor );
            sectionContentLayout.addView( feedEntryListItemView );
            // The listener reads everything from the clicked view's tags rather than from the
            // cursor, which by then has moved on.
            feedEntryListItemView.setOnClickListener( new View.OnClickListener() {

                @Override
                public void onClick( View v ) {

                    // Grab the title and content in order to pass them to the detail screen
                    Bundle args = new Bundle();
                    args.putString( "feed_entry_title", (String) v.getTag( R.id.tag_feed_entry_title ) );
                    args.putString( "feed_entry_content", (String) v.getTag( R.id.tag_feed_entry_content ) );
                    args.putString( "feed_entry_published", (String) v.getTag( R.id.tag_feed_entry_published ) );
                    args.putString( "feed_entry_stylesheet", (String) v.getTag( R.id.tag_feed_entry_stylesheet ) );

                    // Show the feed entry
                    Long id = (Long) v.getTag( R.id.tag_feed_entry_id );
                    getRouter().showFeedEntry( id, args );

                }

            } );

            cursor.moveToNext();
            if ( cursor.isAfterLast() ) {
                break;
            }

            addDivider();

        }

    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );

        // Sync the feed entries in the background
        SyncFeedEntriesTask feedEntriesTask = new SyncFeedEntriesTask( null, getConfig() );
        // The task runs on each activity creation and is given null as its first argument along
        // with the config; its result is not read here.
        feedEntriesTask.execute();

    }

    @Override
    public Loader<Cursor> onCreateLoader( int id, Bundle args ) {

        // Set up the sort by parameter
        String sortBy = "feed_entries.published DESC";

        Uri uri = ConferenceProvider.BASE_FEED_ENTRIES_URI;

        // Append parameters
        uri = getConfig().buildUri( uri );
        // The limit parameter caps the rows at the section's configured count.
        uri = UriUtils.appendParameter( uri, "limit", Integer.toString( getSection().getCount() ) );

        return new CursorLoader( getActivity(), uri, ConferenceProvider.BASE_FEED_ENTRIES_PROJECTION, null, null, sortBy );

    }

    @Override
    public String getFragmentClass() {
        return FeedEntryListFragment.class.getName();
    }

}
