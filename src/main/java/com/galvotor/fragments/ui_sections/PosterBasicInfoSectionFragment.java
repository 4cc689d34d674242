/*
 * Shows the basic details of one poster inside its parent PosterSectionFragment. onCreateView
 * hides the header and footer and inflates a single poster item view. A cursor loader then queries
 * the poster's own URI. When the cursor arrives, the row is bound into that item view through
 * PosterDataBinder, and the parent receives the map and location ids and the title, then rebuilds
 * its menu. The fragment only works when nested in a PosterSectionFragment, because both the
 * poster id and the results pass through that cast parent.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.binders.PosterDataBinder;
import com.galvotor.contentproviders.ConferenceProvider;

public class PosterBasicInfoSectionFragment extends UiSectionFragment implements
	LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Created in onCreateView, which runs before onActivityCreated starts the loader, so it is set
     * when rows are bound.
     */
    private PosterDataBinder mBinder;

    private static final int POSTER_LOADER = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View rootView = super.onCreateView(inflater, container, savedInstanceState);

	hideHeader();
	hideFooter();

	LinearLayout sectionContentLayout = getSectionContentLayout();
	sectionContentLayout.removeAllViews();

	final View posterItemView = inflater.inflate(R.layout.section_poster_item, sectionContentLayout, false);
	sectionContentLayout.addView(posterItemView);

	mBinder = new PosterDataBinder(getApplicationContext());

	return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses an existing loader with this id instead of creating a new one.
        getLoaderManager().initLoader(POSTER_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
	    Context context = getActivity().getApplicationContext();
	    // The poster id is appended as a path segment, e.g. id 9 gives POSTERS_URI/9, so no
	    // selection is needed. The config then builds on that URI.
	    Uri uri = ContentUris.withAppendedId(ConferenceProvider.POSTERS_URI, getPosterId());
	    uri = getConfig().buildUri(uri);
	    String[] projection = ConferenceProvider.POSTERS_PROJECTION;
	    return new CursorLoader(context, uri, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
	// Move to first poster
	cursor.moveToFirst();
    	// Every row binds into the same item view and parent, so the last row would be the one
    	// that remains.
    	while (!cursor.isAfterLast()) {
		mBinder.bindListItem(getRootView().findViewById(R.id.poster_item), getActivity(), cursor);
	
		// Enable map link
		Long mapId = cursor.getLong(cursor.getColumnIndex("map_id"));
		Long featureId = cursor.getLong(cursor.getColumnIndex("location_id"));
		// A map_id of 0 leaves the parent's map and feature ids as they were.
		if (mapId != null && mapId != 0) {
		    getPosterSectionFragment().setMapId(mapId);
		    getPosterSectionFragment().setFeatureId(featureId);
		}
	
		// Set the fragment title
		getPosterSectionFragment().setTitle(cursor.getString(cursor.getColumnIndex("title")));
		getPosterSectionFragment().setupMenu();
	
		cursor.moveToNext();
	}
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
    }

    public PosterSectionFragment getPosterSectionFragment() {
	// Throws ClassCastException if the parent fragment is of another type.
	return (PosterSectionFragment) getParentFragment();
    }

    public Long getPosterId() {
	return getPosterSectionFragment().getPosterId();
    }
}
