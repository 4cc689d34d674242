/*
 * Shows the summary of a single event and passes details from it back to the parent
 * EventSectionFragment. onCreateView hides the section header and footer and puts one
 * section_event_item view in the content area. A loader then fetches the session row for the
 * parent's event id. onLoadFinished binds that row with EventDataBinder and sets the parent's map
 * and feature ids, its title and its menu.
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
import com.galvotor.binders.EventDataBinder;
import com.galvotor.contentproviders.ConferenceProvider;

public class EventBasicInfoSectionFragment extends UiSectionFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int EVENT_LOADER = 1;

    /**
     * Created in onCreateView, which runs before onActivityCreated starts the loader, so it
     * already exists when onLoadFinished uses it.
     */
    private EventDataBinder mBinder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getLoaderManager().initLoader(EVENT_LOADER, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);

        hideHeader();
        hideFooter();

        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        // Inflated once here; onLoadFinished finds it again on the root view by R.id.event_item
        // and rebinds it.
        View eventItemView = inflater.inflate(R.layout.section_event_item,
                sectionContentLayout, false);
        sectionContentLayout.addView(eventItemView);

        mBinder = new EventDataBinder(getApplicationContext());

        return rootView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only EVENT_LOADER is handled; any other id yields null.
        Loader<Cursor> loader = null;

        switch (id) {
            case EVENT_LOADER:
                Context context = getActivity().getApplicationContext();
                // The event id becomes the last path segment of the sessions URI before getConfig
                // adjusts it.
                Uri uri = ContentUris.withAppendedId(
                        ConferenceProvider.SESSIONS_URI, getEventId());
                uri = getConfig().buildUri(uri);

                loader = new CursorLoader(
                        context,
                        uri,
                        ConferenceProvider.SESSION_PROJECTION,
                        null,
                        null,
                        null);
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        cursor.moveToFirst();

        // The URI names one session, so there is normally one row; if several came back, each is
        // bound in turn and the last row's values remain on the parent.
        while (!cursor.isAfterLast()) {
            mBinder.bindListItem(getRootView().findViewById(R.id.event_item),
                    getActivity(), cursor);

            // A map id of 0 is treated as no map, and the parent's map and feature ids are then
            // left as they were.
            Long mapId = cursor.getLong(cursor.getColumnIndex("map_id"));
            Long featureId = cursor.getLong(
                    cursor.getColumnIndex("location_id"));
            if ((mapId != null) && (mapId != 0)) {
                getEventSectionFragment().setMapId(mapId);
                getEventSectionFragment().setFeatureId(featureId);
            }

            getEventSectionFragment().setTitle(cursor.getString(
                    cursor.getColumnIndex("title")));
            // The menu is rebuilt only after the map ids and title for this row have been set on
            // the parent.
            getEventSectionFragment().setupMenu();

            cursor.moveToNext();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public EventSectionFragment getEventSectionFragment() {
        return (EventSectionFragment) getParentFragment();
    }

    public Long getEventId() {
        return getEventSectionFragment().getEventId();
    }
}
