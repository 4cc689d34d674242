/*
 * Loads one exhibitor's social and web link columns and turns each non-empty one into a WebLink
 * for the web link list. The loader starts once the activity exists, and onLoadFinished builds the
 * list and passes it to bindWebLinks.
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
import android.text.TextUtils;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.WebLink;

import java.util.ArrayList;

public class ExhibitorWebLinkListSectionFragment extends WebLinkListSectionFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final int EXHIBITOR_LOADER = 1;

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // This fragment is its own loader callback; the id only has to be unique within this
        // fragment's loader manager.
        getLoaderManager().initLoader( EXHIBITOR_LOADER, null, this );
    }

    @Override
    public Loader<Cursor> onCreateLoader( int id, Bundle args ) {

        Context context = getActivity().getApplicationContext();

        // Build the uri
        Uri uri = ContentUris.withAppendedId( ConferenceProvider.ALL_EXHIBITORS_URI, getExhibitorId() );
        uri = getConfig().buildUri( uri );

        // Set up projection
        String [] projection = {
            "_id",
            "facebook",
            "twitter",
            "linkedin",
            "website",
            "blog",
            "rss"
        };

        return new CursorLoader( context, uri, projection, null, null, null );

    }

    @Override
    public void onLoadFinished( Loader<Cursor> cursorLoader, Cursor cursor ) {

        cursor.moveToFirst();
        ArrayList<WebLink> webLinks = new ArrayList<>();

        while ( !cursor.isAfterLast() ) {

            // Create a web link for every link of this exhibitor and add it to
            // the list
            for ( String linkType : WebLink.WEB_LINK_COLUMNS ) {
                // Every name in WebLink.WEB_LINK_COLUMNS must be in the projection above, since
                // getColumnIndex returns -1 for a missing column.
                String link = cursor.getString( cursor.getColumnIndex( linkType ) );
                // Null and empty strings are both skipped. A row with only twitter and website
                // filled yields two links, in WEB_LINK_COLUMNS order.
                if ( !TextUtils.isEmpty( link ) ) {
                    webLinks.add( new WebLink( linkType, link ) );
                }
            }

            cursor.moveToNext();

        }

        bindWebLinks( webLinks );

    }

    @Override
    public void onLoaderReset( Loader<Cursor> cursorLoader ) {
        // Nothing to do because we don't actually keep a list
    }

    public ExhibitorSectionFragment getExhibitorSectionFragment() {
        return (ExhibitorSectionFragment) getParentFragment();
    }

    public Long getExhibitorId() {
        return getExhibitorSectionFragment().getExhibitorId();
    }

}
