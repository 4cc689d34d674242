/*
 * Shows a spinner of institution names in a poster filter section and writes the chosen name into
 * the parent PosterFilterSectionFragment's institution selection. The names come from a
 * CursorLoader over the conference provider's institutions URI. The working list is rebuilt by
 * resetInstitutions on each load or reset, so it starts with a localized "All" entry. onCreateView
 * must run before the loader callbacks, because they use the spinner and adapter it creates. The
 * parent holds the current selection: this fragment reads it to restore the spinner position after
 * a load and replaces it on each item selection.
 */
package com.galvotor.fragments.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.selections.InstitutionSelection;

import java.util.ArrayList;

public class FilterByInstitutionSectionFragment extends FilterSectionFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

    private static final int INSTITUTION_LOADER = 1;

    private Spinner mSpinner;
    /**
     * Working list rebuilt on every load. resetInstitutions swaps in a new list while the adapter
     * keeps the list it was built with, so the adapter is refilled by clearing and copying rather
     * than by sharing this reference.
     */
    private ArrayList<String> mInstitutions = new ArrayList<String>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout sectionContentLayout = getSectionContentLayout();
        // The base layout's default section content is dropped so only the spinner is shown.
        sectionContentLayout.removeAllViews();
        final View spinnerView = inflater.inflate(R.layout.section_filter_institution_spinner, sectionContentLayout, false);
        sectionContentLayout.addView(spinnerView);

        mSpinner = (Spinner) spinnerView.findViewById(R.id.filter_institution_spinner);
        mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.list_item_institution, R.id.institution, mInstitutions);
        mAdapter.setDropDownViewResource(R.layout.list_item_institution_drop_down);
        mSpinner.setAdapter(mAdapter);
        mSpinner.setOnItemSelectedListener(this);

        return rootView;
    }

    @Override public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        // Resetting first puts the "All" entry in place before any load result arrives. initLoader
        // reuses an existing loader with this id and redelivers its last cursor.
        resetInstitutions();
        getLoaderManager().initLoader(INSTITUTION_LOADER, null, this);
    }

    public void resetInstitutions() {
        mInstitutions = new ArrayList<String>();
        mInstitutions.add(getConfig().t(R.string.all));
    }

    public InstitutionSelection getInstitutionSelection() {
        return getPosterFilterSectionFragment().getInstitutionSelection();
    }

    /**
     * The cast assumes this fragment is nested in a PosterFilterSectionFragment; any other parent
     * throws ClassCastException.
     */
    public PosterFilterSectionFragment getPosterFilterSectionFragment() {
        return (PosterFilterSectionFragment) getParentFragment();
    }

    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = getConfig().buildUri(ConferenceProvider.INSTITUTIONS_URI);
        // Sorting on UPPER makes the order case-insensitive, so "acme" comes before "Beta".
        String sortBy = "UPPER( posters.institution) ASC";
        String[] projection = { "institution" };

        return new CursorLoader(getActivity(), uri, projection, null, null, sortBy);
    }

    @Override public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        resetInstitutions();
        cursor.moveToFirst();
        while ( ! cursor.isAfterLast() ) {
            String institution = cursor.getString(0);
            // Null and empty names are skipped, so the spinner gets no blank rows.
            if ( ! TextUtils.isEmpty(institution) )
                mInstitutions.add(institution);
            cursor.moveToNext();
        }
        InstitutionSelection institutionSelection = getInstitutionSelection();
        // Restores the stored choice by matching names against the rebuilt list, for example "All"
        // at index 0.
        mSpinner.setSelection(mInstitutions.indexOf(institutionSelection.getInstitutionName()));
        // The adapter is refilled from the new working list and then notified so the spinner
        // redraws.
        mAdapter.clear();
        for ( String institution : mInstitutions ) {
            mAdapter.add(institution);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override public void onLoaderReset(Loader<Cursor> cursorLoader) {
        resetInstitutions();
        mAdapter.clear();
        for ( String institution : mInstitutions ) {
            mAdapter.add(institution);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Picking "All" stores the localized "All" text as the institution name, just like any
        // other entry.
        String institution = (String) adapterView.getItemAtPosition(position);
        InstitutionSelection institutionSelection = new InstitutionSelection(institution);
        getPosterFilterSectionFragment().setInstitutionSelection(institutionSelection);
    }

    @Override public void onNothingSelected(AdapterView<?> adapterView) {
        // do nothing
    }
}
