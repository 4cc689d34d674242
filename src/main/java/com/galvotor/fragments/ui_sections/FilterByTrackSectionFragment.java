/*
 * Shows a spinner of conference tracks in an event filter section and writes the chosen track's id
 * and name into the parent EventFilterSectionFragment's track selection. Tracks are loaded with a
 * CursorLoader from the provider's base tracks URI and turned into Track objects with
 * Track.createFromCursor. The list is rebuilt by resetTracks on each load or reset, so it starts
 * with the "all tracks" item. onCreateView must run first to create the spinner and adapter the
 * callbacks use. After a load, getTrackPosition matches the parent's stored track id to restore
 * the spinner position.
 */
package com.galvotor.fragments.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.adapters.TrackSpinnerAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Track;
import com.galvotor.selections.TrackSelection;

import java.util.ArrayList;

public class FilterByTrackSectionFragment extends FilterSectionFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

    private static final int TRACK_LOADER = 1;

    /**
     * Working list rebuilt on every load. The adapter is refilled by copying, because resetTracks
     * replaces this reference.
     */
    private ArrayList<Track> mTracks = new ArrayList<Track>();
    private Spinner mSpinner;
    private TrackSpinnerAdapter mAdapter;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();
        final View spinnerView = inflater.inflate(R.layout.section_filter_track_spinner, sectionContentLayout, false);
        sectionContentLayout.addView(spinnerView);

        mSpinner = (Spinner) spinnerView.findViewById(R.id.filter_track_spinner);
        mAdapter = new TrackSpinnerAdapter(getBaseActivity(), R.layout.list_item_track, mTracks);
        // The drop-down uses the same row layout as the closed spinner.
        mAdapter.setDropDownViewResource(R.layout.list_item_track);
        mSpinner.setAdapter(mAdapter);
        mSpinner.setOnItemSelectedListener(this);

        return rootView;
    }

    @Override public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        resetTracks();
        // Resetting first makes sure the "all tracks" item is present before any data arrives.
        getLoaderManager().initLoader(TRACK_LOADER, null, this);
    }

    public void resetTracks() {
        mTracks = new ArrayList<Track>();
        mTracks.add(Track.getAllTracksItem(getConfig()));
    }

    public TrackSelection getTrackSelection() {
        return getEventFilterSectionFragment().getTrackSelection();
    }

    /**
     * Returns the index of the first track whose id equals the selected id. The selected id must
     * be non-null because it is unboxed. With no match, it returns 0, the "all tracks" item.
     */
    public int getTrackPosition() {
        TrackSelection trackSelection = getTrackSelection();
        int i = 0;
        for ( ; i < mTracks.size() ; i++ ) {
            if ( mTracks.get(i).getId() == trackSelection.getTrackId().longValue() ) { break; }
        }
        return i < mTracks.size() ? i : 0;
    }

    /**
     * The cast assumes the parent is an EventFilterSectionFragment; any other parent throws
     * ClassCastException.
     */
    public EventFilterSectionFragment getEventFilterSectionFragment() {
        return (EventFilterSectionFragment) getParentFragment();
    }

    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = getConfig().buildUri(ConferenceProvider.BASE_TRACKS_URI);
        // UPPER(name) sorts track names case-insensitively.
        String sortBy = "UPPER( name) ASC";

        return new CursorLoader(getActivity(), uri, ConferenceProvider.BASE_TRACKS_PROJECTION, null, null, sortBy);
    }

    @Override public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        resetTracks();
        cursor.moveToFirst();
        while ( ! cursor.isAfterLast() ) {
            // Each row becomes a Track appended after the "all tracks" item, so the database rows
            // start at index 1.
            Track track = Track.createFromCursor(cursor);
            mTracks.add(track);
            cursor.moveToNext();
        }
        // With tracks "all", "Bio", "Chem" and a stored id equal to Chem's, the spinner is set to
        // position 2.
        mSpinner.setSelection(getTrackPosition());
        mAdapter.clear();
        for ( Track track : mTracks ) {
            mAdapter.add(track);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override public void onLoaderReset(Loader<Cursor> cursorLoader) {
        resetTracks();
        mAdapter.clear();
        for ( Track track : mTracks ) {
            mAdapter.add(track);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Track track = (Track) adapterView.getItemAtPosition(position);
        // Choosing the "all tracks" item stores that item's own id and name, so the parent
        // receives it like any other track.
        TrackSelection trackSelection = new TrackSelection(track.getId(), track.getName());
        getEventFilterSectionFragment().setTrackSelection(trackSelection);
    }

    @Override public void onNothingSelected(AdapterView<?> adapterView) { }
}
