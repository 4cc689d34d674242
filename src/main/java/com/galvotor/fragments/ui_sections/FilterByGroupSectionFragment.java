/*
 * Shows a spinner of poster groups in a filter section and passes the chosen group to the parent
 * PosterFilterSectionFragment. The loader fetches groups from the groups URI built by the config,
 * sorted by name. onLoadFinished rebuilds mGroups with an all-groups item first, restores the
 * parent's selected group by matching its id, and refills the adapter from mGroups. onItemSelected
 * turns a pick into a GroupSelection of id and name stored on the parent.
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
import com.galvotor.adapters.GroupSpinnerAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Group;
import com.galvotor.selections.GroupSelection;

import java.util.ArrayList;

public class FilterByGroupSectionFragment extends FilterSectionFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

    private static final int GROUP_LOADER = 1;

    private GroupSpinnerAdapter mAdapter;

    private Spinner mSpinner;

    /**
     * resetGroups replaces this list instead of clearing it, so the adapter's items are kept in
     * step by clearing the adapter and adding every group again after each reset.
     */
    private ArrayList<Group> mGroups = new ArrayList<Group>();

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        // Allow the superclass to do its work
        View rootView = super.onCreateView( inflater, container, savedInstanceState );

        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        // Set up the spinner view
        View spinnerView = inflater.inflate( R.layout.section_filter_group_spinner, sectionContentLayout, false );
        sectionContentLayout.addView( spinnerView );
        mSpinner = (Spinner) spinnerView.findViewById( R.id.filter_group_spinner );

        // Set up the adapter
        mAdapter = new GroupSpinnerAdapter( getBaseActivity(), R.layout.list_item_group, mGroups );
        mAdapter.setDropDownViewResource( R.layout.list_item_group );

        // Attach the adapter to the spinner
        mSpinner.setAdapter( mAdapter );

        // Register the item selected listener
        mSpinner.setOnItemSelectedListener( this );

        return rootView;

    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // The all-groups item is put in place before the loader starts.
        resetGroups();
        getLoaderManager().initLoader( GROUP_LOADER, null, this );
    }

    public void resetGroups() {
        mGroups = new ArrayList<Group>();
        mGroups.add( Group.getAllGroupsItem( getConfig() ) );
    }

    public GroupSelection getGroupSelection() {
        return getPosterFilterSectionFragment().getGroupSelection();
    }

    /**
     * Returns the index of the group whose id matches the parent's selection. If none matches, it
     * returns 0, the all-groups item. The selection has to have a non-null group id, since
     * longValue unboxes it.
     */
    public int getGroupPosition() {

        GroupSelection groupSelection = getGroupSelection();
        int index;

        for ( index = 0; index < mGroups.size(); index++ ) {
            if ( mGroups.get( index ).getId() == groupSelection.getGroupId().longValue() ) {
                break;
            }
        }

        // With mGroups holding all-groups, A with id 7 and B with id 9, a selected id of 9 stops
        // at index 2. An id of 5 runs the loop to 3 and falls back to 0.
        return index < mGroups.size() ? index : 0;

    }

    public PosterFilterSectionFragment getPosterFilterSectionFragment() {
        return (PosterFilterSectionFragment) getParentFragment();
    }

    @Override
    public Loader<Cursor> onCreateLoader( int id, Bundle args ) {

        Uri uri = ConferenceProvider.GROUPS_URI;

        // Append parameters
        uri = getConfig().buildUri( uri );

        // Upper-casing the name makes the ascending sort ignore case.
        String sortBy = "UPPER( groups.name) ASC";

        return new CursorLoader( getActivity(), uri, ConferenceProvider.BASE_GROUPS_PROJECTION, null, null, sortBy );

    }

    @Override
    public void onLoadFinished( Loader<Cursor> cursorLoader, Cursor cursor ) {

        // Reset the list of groups
        resetGroups();

        // Load the groups
        cursor.moveToFirst();
        while ( !cursor.isAfterLast() ) {
            // Each cursor row becomes one Group after the all-groups item, so cursor row n sits at
            // position n + 1.
            mGroups.add( Group.createFromCursor( cursor ) );
            cursor.moveToNext();
        }

        // Set the selection
        mSpinner.setSelection( getGroupPosition() );

        // Refresh the display
        mAdapter.clear();
        for ( Group g : mGroups ) {
            mAdapter.add( g );
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onLoaderReset( Loader<Cursor> cursorLoader ) {

        // Reset the adapter
        resetGroups();
        // Both the list and the adapter go back to just the all-groups item.
        mAdapter.clear();
        for ( Group g : mGroups ) {
            mAdapter.add( g );
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemSelected( AdapterView<?> adapterView, View view, int position, long id ) {

        Group group = (Group) adapterView.getItemAtPosition( position );
        // Only the group's id and name are passed on. Picking the all-groups item at position 0
        // stores that item's id, and getGroupPosition later matches it back to position 0.
        GroupSelection groupSelection = new GroupSelection( group.getId(), group.getName() );
        getPosterFilterSectionFragment().setGroupSelection( groupSelection );

    }

    @Override
    public void onNothingSelected( AdapterView<?> adapterView ) {
        // Do nothing
    }

}
