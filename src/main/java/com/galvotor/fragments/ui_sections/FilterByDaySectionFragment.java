/*
 * Shows a spinner of conference days in a filter section and writes the chosen day back to the
 * parent EventFilterSectionFragment. mConferenceDays backs the spinner's ArrayAdapter and begins
 * with the all-days item after each reset, so spinner positions are shifted by one against cursor
 * rows. The loader is started in onActivityCreated after the list is reset, and fetches the
 * current conference's days. onLoadFinished refills the list and restores the parent's stored
 * selection index, and onItemSelected stores a new selection for each pick.
 */
package com.galvotor.fragments.ui_sections;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.models.ConferenceDay;
import com.galvotor.selections.DaySelection;

import java.util.ArrayList;

public class FilterByDaySectionFragment extends FilterSectionFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

    private static final int LIST_LOADER = 1;

    private Spinner mSpinner;

    private ArrayAdapter<ConferenceDay> mAdapter;

    /**
     * This list is shared with mAdapter, which reads it directly, so it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<ConferenceDay> mConferenceDays = new ArrayList<ConferenceDay>();

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        // Allow the superclass to do its work
        View rootView = super.onCreateView( inflater, container, savedInstanceState );

        LinearLayout sectionContentLayout = getSectionContentLayout();
        // Existing children of the content layout are removed so the spinner is its only child.
        sectionContentLayout.removeAllViews();

        // Set up the spinner view
        View spinnerView = inflater.inflate( R.layout.section_filter_spinner, sectionContentLayout, false );
        sectionContentLayout.addView( spinnerView );
        mSpinner = (Spinner) spinnerView.findViewById( R.id.filter_spinner );

        // Set up the adapter
        mAdapter = new ArrayAdapter<ConferenceDay>( getBaseActivity(), android.R.layout.simple_spinner_item, mConferenceDays );
        mAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );

        // Attach the adapter to the spinner
        mSpinner.setAdapter( mAdapter );
        mSpinner.setOnItemSelectedListener( this );

        return rootView;

    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // The list is seeded with the all-days item before the loader starts, so the spinner has
        // an entry even before data arrives.
        resetDays();
        getLoaderManager().initLoader( LIST_LOADER, null, this );
    }

    public void resetDays() {
        mConferenceDays.clear();
        mConferenceDays.add( ConferenceDay.getAllDaysItem( getConfig() ) );
    }

    @Override
    public Loader<Cursor> onCreateLoader( int id, Bundle args ) {

        // Limit the query to the current conference
        long conferenceId = getConfig().getConferenceId();
        // Only days of the configured conference are returned, bound through a placeholder
        // argument.
        String selection = "conferences._id = ?";
        String [] selectionArgs = { Long.toString( conferenceId ) };

        // Set up the loader
        Context context = getApplicationContext();
        return new CursorLoader( context, GalvotorProvider.CONFERENCE_DAYS_URI, GalvotorProvider.CONFERENCE_DAYS_PROJECTION, selection, selectionArgs, null );
    }

    @Override
    public void onLoadFinished( Loader<Cursor> cursorLoader, Cursor cursor ) {

        // Reset the list of days
        resetDays();

        // Load the days
        cursor.moveToFirst();
        while ( !cursor.isAfterLast() ) {
            ConferenceDay day = new ConferenceDay();
            day.initFromCursor( cursor );
            mConferenceDays.add( day );
            cursor.moveToNext();
        }

        // Set the selection
        DaySelection daySelection = getDaySelection();
        // The stored index counts the all-days item, so index 0 selects all days and index 2
        // selects the second loaded day.
        mSpinner.setSelection( daySelection.getIndex() );

        // Refresh the display
        mAdapter.notifyDataSetChanged();

    }

    public DaySelection getDaySelection() {
        return getEventFilterSectionFragment().getDaySelection();
    }

    public EventFilterSectionFragment getEventFilterSectionFragment() {
        return (EventFilterSectionFragment) getParentFragment();
    }

    @Override
    public void onLoaderReset( Loader<Cursor> cursorLoader ) {
        // The list drops back to just the all-days item.
        resetDays();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected( AdapterView<?> adapterView, View view, int position, long id ) {

        ConferenceDay conferenceDay = (ConferenceDay) adapterView.getItemAtPosition( position );

        // The spinner position becomes the selection index. With two loaded days, picking the
        // first day gives position 1, which onLoadFinished later restores.
        DaySelection daySelection = new DaySelection( position, conferenceDay.getDay(), conferenceDay.getFormattedDay() );
        getEventFilterSectionFragment().setDaySelection( daySelection );

    }

    @Override
    public void onNothingSelected( AdapterView<?> adapterView ) {
        // Do nothing
    }

}
