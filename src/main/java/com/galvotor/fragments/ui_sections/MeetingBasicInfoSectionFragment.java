/*
 * Shows the basic details of one meeting inside its parent MeetingSectionFragment. onCreateView
 * hides the header and footer and inflates a single event item view. A cursor loader then queries
 * the meetings URI for the row whose events._id equals the parent's meeting id. When the cursor
 * arrives, the row is bound into that item view through EventDataBinder, and the parent receives
 * the map and location ids and the title, then rebuilds its menu. The fragment only works when
 * nested in a MeetingSectionFragment, because both the meeting id and the results pass through
 * that cast parent.
 */
package com.galvotor.fragments.ui_sections;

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

public class MeetingBasicInfoSectionFragment extends UiSectionFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created in onCreateView, before the loader starts in onActivityCreated, so it is set by the
     * time onLoadFinished binds rows.
     */
    private EventDataBinder mBinder;

    /**
     * Loader id, unique only within this fragment's own LoaderManager.
     */
    private static final int MEETING_LOADER = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here, after the view exists, because onLoadFinished looks up the inflated event
        // item in the root view. initLoader reuses an existing loader with this id instead of
        // creating a new one.
        getLoaderManager().initLoader(MEETING_LOADER, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	View rootView = super.onCreateView(inflater, container, savedInstanceState);

	hideHeader();
	hideFooter();

	LinearLayout sectionContentLayout = getSectionContentLayout();
	// Cleared so the content holds only the one event item added below.
	sectionContentLayout.removeAllViews();

	final View eventItemView = inflater.inflate(R.layout.section_event_item, sectionContentLayout, false);
	sectionContentLayout.addView(eventItemView);

	mBinder = new EventDataBinder(getApplicationContext());

	return rootView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
	Context context = getActivity().getApplicationContext();
	String selection = "events._id = ?";
	// The id is passed as a bound argument rather than joined into the selection, e.g. meeting 42
	// gives selectionArgs {"42"}.
	String[] selectionArgs = new String[]{Long.toString(getMeetingId())};
	Uri uri = getConfig().buildUri(ConferenceProvider.MEETINGS_URI);
	return new CursorLoader(context, uri, ConferenceProvider.MEETING_PROJECTION, selection, selectionArgs, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
	// Move to first event
	cursor.moveToFirst();
	// Every row binds into the same item view and sets the same parent fields, so if several rows
	// came back the last one would be what remains.
	while (!cursor.isAfterLast()) {
	    mBinder.bindListItem(getRootView().findViewById(R.id.event_item), getActivity(), cursor);

	    // Enable map link
	    Long mapId = cursor.getLong(cursor.getColumnIndex("map_id"));
	    Long featureId = cursor.getLong(cursor.getColumnIndex("location_id"));
	    // A map_id of 0 leaves the parent's map and feature ids untouched. For example, map_id 7
	    // with location_id 12 sets both on the parent.
	    if (mapId != null && mapId != 0) {
		getMeetingSectionFragment().setMapId(mapId);
		getMeetingSectionFragment().setFeatureId(featureId);
	    }

	    // Set the fragment title
	    getMeetingSectionFragment().setTitle(cursor.getString(cursor.getColumnIndex("title")));
	    // Called after the title and map ids for this row have been handed to the parent.
	    getMeetingSectionFragment().setupMenu();

	    cursor.moveToNext();
	}
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursor) {
    }

    public MeetingSectionFragment getMeetingSectionFragment() {
	// Throws ClassCastException if the parent fragment is of another type.
	return (MeetingSectionFragment) getParentFragment();
    }

    public Long getMeetingId() {
	return getMeetingSectionFragment().getMeetingId();
    }
}
