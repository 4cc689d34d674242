/*
 * Builds the exhibitor list on the shared list machinery. Four exhibitor selection keys switch on
 * search, filter and sort, the loader reads the exhibitor projection in the chosen order, and a
 * tap opens the exhibitor screen. Unlike the attendee list it adds no refresh item, so data
 * changes reach it only through re-queries.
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
import com.galvotor.adapters.ExhibitorListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.ui_sections.ExhibitorFilterSectionFragment;
import com.galvotor.models.Exhibitor;
import com.galvotor.options.Options;

/**
 * Exhibitor list with the exhibitor search, filter screen and sort. The sponsor and other
 * exhibitor lists change only the URI they read.
 */
public class ExhibitorListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the base class's search, filter and sort items never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public String[] getSelectionKeys() {
        // The "search_selection" and "sort_selection" endings are what the base class looks for to
        // add search and sort.
        return new String[] {"exhibitor_search_selection", "exhibitor_tag_selection", "exhibitor_letter_selection",
                "exhibitor_sort_selection"};
    }

    @Override
    public Class<?> getFilterFragmentClass() {
        return ExhibitorFilterSectionFragment.class;
    }

    @Override
    public Options initOptions() {
        return new Options(getConfig(), Exhibitor.SORT_OPTIONS, Exhibitor.getSortDisplayOptions(getConfig()));
    }

    @Override
    public void setupAdapter() {
        setAdapter(new ExhibitorListAdapter(getActivity(), null, 0));
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.EXHIBITORS_URI;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The filters come from buildUri's query parameters, not from a selection clause.
        return new CursorLoader(getActivity(), buildUri(), ConferenceProvider.EXHIBITORS_PROJECTION, null, null,
                getSortOrder());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter tags the row's expander with its Exhibitor; the sponsor flag goes along.
        Exhibitor exhibitor = (Exhibitor) v.findViewById(R.id.expander).getTag(R.id.tag_exhibitor);
        getRouter().showExhibitor(exhibitor.getId(), exhibitor.getSponsor());
    }

    @Override
    public String getScreenName() {
        return "/exhibitor/exhibitor";
    }
}
