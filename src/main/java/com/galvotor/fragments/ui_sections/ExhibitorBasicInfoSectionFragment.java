/*
 * Loads one exhibitor by id through the provider and binds it into the single list row inflated in
 * onCreateView, using ExhibitorDataBinder. It then gives the exhibitor's name to the parent
 * ExhibitorSectionFragment as its title and asks the parent to set up its menu. The row and binder
 * are created with the view, and the loader starts only in onActivityCreated, so results arrive
 * after both exist.
 */
package com.galvotor.fragments.ui_sections;

import android.content.ContentUris;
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
import com.galvotor.binders.ExhibitorDataBinder;
import com.galvotor.contentproviders.ConferenceProvider;

/**
 * Shows one exhibitor as its list row with no header or footer, and passes its name to the
 * parent ExhibitorSectionFragment as the screen title.
 */
public class ExhibitorBasicInfoSectionFragment extends UiSectionFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int EXHIBITOR_LOADER = 1;

    private ExhibitorDataBinder mBinder;
    /**
     * The one row in the content layout; it is reused for every load, so rebinding replaces the
     * previous values.
     */
    private View mExhibitorItemView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        hideHeader();
        hideFooter();

        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        mExhibitorItemView = inflater.inflate(R.layout.section_list_item_exhibitor, sectionContentLayout, false);
        sectionContentLayout.addView(mExhibitorItemView);

        mBinder = new ExhibitorDataBinder(getApplicationContext());

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(EXHIBITOR_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The exhibitor id becomes the last path segment, so id 42 gives ALL_EXHIBITORS_URI/42
        // before it passes through the config's buildUri.
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.ALL_EXHIBITORS_URI, getExhibitorId());
        uri = getConfig().buildUri(uri);

        return new CursorLoader(getActivity().getApplicationContext(), uri,
                ConferenceProvider.EXHIBITORS_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // An empty cursor changes nothing: the row keeps its earlier contents and the parent's
        // title and menu stay as they were.
        if (cursor.moveToFirst()) {
            mBinder.bindListItem(mExhibitorItemView, getActivity(), cursor);

            getExhibitorSectionFragment().setTitle(cursor.getString(cursor.getColumnIndex("name")));
            // Runs after every load that finds the exhibitor, so the parent's menu is set up again
            // each time the loader redelivers.
            getExhibitorSectionFragment().setupMenu();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Casts the parent, so this section must be hosted in an ExhibitorSectionFragment.
     */
    public ExhibitorSectionFragment getExhibitorSectionFragment() {
        return (ExhibitorSectionFragment) getParentFragment();
    }

    public Long getExhibitorId() {
        return getExhibitorSectionFragment().getExhibitorId();
    }
}
