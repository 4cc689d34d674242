/*
 * Fills a description section with a poster record. Once the activity exists, a cursor loader
 * queries the poster by an id appended to the posters URI, taken from the enclosing
 * PosterSectionFragment. The first row's title and content go to setupSection.
 */
package com.galvotor.fragments.ui_sections;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * Loads one poster and fills the inherited description section with its title and content.
 */
public class PosterDescriptionSectionFragment extends ItemDescriptionSectionFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int POSTER_LOADER = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initLoader reuses an existing loader with this id, so a re-created view gets the last
        // cursor again without a new query.
        getLoaderManager().initLoader(POSTER_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.POSTERS_URI, getPosterId());
        uri = getConfig().buildUri(uri);

        return new CursorLoader(getActivity().getApplicationContext(), uri,
                ConferenceProvider.POSTERS_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        String title = null;
        String description = null;

        // No row leaves both values null, which makes setupSection hide the section.
        if (cursor.moveToFirst()) {
            title = cursor.getString(cursor.getColumnIndex("title"));
            description = cursor.getString(cursor.getColumnIndex("content"));
        }

        setupSection(title, description);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public Long getPosterId() {
        // The cast fails unless the parent is a PosterSectionFragment.
        return ((PosterSectionFragment) getParentFragment()).getPosterId();
    }
}
