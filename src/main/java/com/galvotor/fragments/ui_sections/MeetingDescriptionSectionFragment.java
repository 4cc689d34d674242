/*
 * Fills a description section with a meeting record. After the activity exists, a cursor loader
 * queries the meetings URI, filtered on events._id with the id from the enclosing
 * MeetingSectionFragment. The first row's title and content go to setupSection.
 */
package com.galvotor.fragments.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * Loads one meeting and fills the inherited description section with its title and content.
 */
public class MeetingDescriptionSectionFragment extends ItemDescriptionSectionFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int MEETING_LOADER = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getLoaderManager().initLoader(MEETING_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = getConfig().buildUri(ConferenceProvider.MEETINGS_URI);
        // The id is bound as a string argument to the single placeholder in the selection.
        String[] selectionArgs = {String.valueOf(getMeetingId())};

        return new CursorLoader(getActivity().getApplicationContext(), uri,
                ConferenceProvider.MEETING_PROJECTION, "events._id = ?", selectionArgs, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        String title = null;
        String description = null;

        // With no matching meeting both values stay null and setupSection hides the section.
        if (cursor.moveToFirst()) {
            title = cursor.getString(cursor.getColumnIndex("title"));
            description = cursor.getString(cursor.getColumnIndex("content"));
        }

        setupSection(title, description);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public Long getMeetingId() {
        // Requires the parent fragment to be a MeetingSectionFragment; any other parent fails the
        // cast.
        return ((MeetingSectionFragment) getParentFragment()).getMeetingId();
    }
}
