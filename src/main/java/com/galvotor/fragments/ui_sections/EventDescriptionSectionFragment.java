/*
 * Loads one session row for the parent EventSectionFragment's event and passes its title and
 * content to setupSection for display.
 */
package com.galvotor.fragments.ui_sections;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.contentproviders.ConferenceProvider;

public class EventDescriptionSectionFragment extends ItemDescriptionSectionFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int EVENT_LOADER = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getLoaderManager().initLoader(EVENT_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = getActivity().getApplicationContext();
        // The event id is appended as the last path segment of the sessions URI, and getConfig
        // then adjusts that URI.
        Uri uri = ContentUris.withAppendedId(
                ConferenceProvider.SESSIONS_URI, getEventId());
        uri = getConfig().buildUri(uri);

        return new CursorLoader(
                context,
                uri,
                ConferenceProvider.SESSION_PROJECTION,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        String title = null;
        String description = null;

        // If several rows came back, the last row's title and content win; with no rows, both stay
        // null and setupSection receives nulls.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            title = cursor.getString(cursor.getColumnIndex("title"));
            description = cursor.getString(cursor.getColumnIndex("content"));

            cursor.moveToNext();
        }

        setupSection(title, description);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * The cast requires this fragment to be a child of EventSectionFragment.
     */
    public EventSectionFragment getEventSectionFragment() {
        return (EventSectionFragment) getParentFragment();
    }

    public Long getEventId() {
        return getEventSectionFragment().getEventId();
    }
}
