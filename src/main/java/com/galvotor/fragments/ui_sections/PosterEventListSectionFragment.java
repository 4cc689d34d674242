/*
 * Shows a short preview of the sessions linked to a poster. onCreateLoader queries the poster
 * sessions URI with the parent's poster id, capped at the section's count and sorted by the first
 * event sort option. setupSectionContent renders each row as an event item, with dividers between
 * rows. Tapping an item opens that event through the router. getFragmentClass and getFragmentArgs
 * open PosterEventListFragment for the same poster.
 */
package com.galvotor.fragments.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.adapters.EventListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.PosterEventListFragment;
import com.galvotor.models.Event;
import com.galvotor.util.UriUtils;

public class PosterEventListSectionFragment extends BaseListSectionFragment {

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
	Uri uri = ConferenceProvider.POSTER_SESSIONS_URI;
	uri = getConfig().buildUri(uri);
	// Example: poster 9 with a section count of 4 adds poster_id=9 and limit=4.
	uri = UriUtils.appendParameter(uri, "poster_id", getPosterId().toString());
	uri = UriUtils.appendParameter(uri, "limit", Integer.toString(getSection().getCount()));

	// The first entry of Event.SORT_OPTIONS serves as the sort order.
	final String sortBy = Event.SORT_OPTIONS.get(0);
	return new CursorLoader(getActivity(), uri, ConferenceProvider.SESSIONS_PROJECTION, null, null, sortBy);
    }

    @Override
    public void setupSectionContent(Cursor data) {
	// Set up an inflater
	final LayoutInflater inflater = getInflater();

	final LinearLayout sectionContentLayout = getSectionContentLayout();
	sectionContentLayout.removeAllViews();

	// The result should contain a list of events
	data.moveToFirst();

	final EventListAdapter adapter = new EventListAdapter(getActivity(), data, 0);

	// Add the data
	while (true) {
	    // Add a new list item
	    final View eventListItemView = inflater.inflate(R.layout.section_list_item_event, sectionContentLayout, false);
	    // Binds the row at the cursor's current position, so it must come before moveToNext.
	    adapter.bindView(eventListItemView, getActivity(), data);
	    sectionContentLayout.addView(eventListItemView);

	    // Add a click listener
	    eventListItemView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    // The event id is read from the clicked item view's own tag, set during binding.
		    getRouter().showEvent((Long) v.getTag(R.id.tag_event_id));
		}
	    });

	    // Advance
	    data.moveToNext();
	    // With n rows the loop adds n items and n−1 dividers; a single row gets no divider.
	    if (data.isAfterLast()) {
		break;
	    } else {
		// Add a divider between list items, but not after the last one
		final View sectionDivider = inflater.inflate(R.layout.section_divider, sectionContentLayout, false);
		sectionContentLayout.addView(sectionDivider);
	    }
	}
    }

    public PosterSectionFragment getPosterSectionFragment() {
	return (PosterSectionFragment) getParentFragment();
    }

    public Long getPosterId() {
	return getPosterSectionFragment().getPosterId();
    }
    
    @Override
    public String getFragmentClass() {
	return PosterEventListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {
	Bundle args = new Bundle();
	// The "poster_id" key matches the parameter name used in the loader's query.
	args.putLong("poster_id", getPosterId());
	return args;
    }

}
