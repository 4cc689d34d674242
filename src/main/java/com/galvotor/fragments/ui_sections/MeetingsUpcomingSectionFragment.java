/*
 * Shows a short preview of upcoming meetings. onCreateLoader queries the upcoming meetings URI,
 * capped at the section's count and sorted by the first event sort option. setupSectionContent
 * renders each cursor row as an event item, with dividers between rows. Tapping an item opens that
 * meeting through the router, using the id tagged on the item's expander view. getFragmentClass
 * names MeetingUpcomingListFragment as the full list screen.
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
import com.galvotor.fragments.MeetingUpcomingListFragment;
import com.galvotor.models.Event;
import com.galvotor.util.UriUtils;

public class MeetingsUpcomingSectionFragment extends BaseListSectionFragment {
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
	Uri uri = ConferenceProvider.UPCOMING_MEETINGS_URI;
	uri = getConfig().buildUri(uri);
	// The section's count caps the rows, e.g. a count of 3 adds limit=3.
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

	// The result should contain a list of meetings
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
		    View expander = v.findViewById(R.id.expander);
		    // The meeting id is read from the expander child's tag, not from the clicked item view
		    // itself.
		    getRouter().showMeeting((Long) expander.getTag(R.id.tag_meeting_id));
		}
	    });

	    // Advance
	    data.moveToNext();
	    // With three rows the loop adds item, divider, item, divider, item: n items and n−1
	    // dividers.
	    if (data.isAfterLast()) {
		break;
	    } else {
		// Add a divider between list items, but not after the last one
		final View sectionDivider = inflater.inflate(R.layout.section_divider, sectionContentLayout, false);
		sectionContentLayout.addView(sectionDivider);
	    }
	}
    }

    @Override
    public String getFragmentClass() {
	return MeetingUpcomingListFragment.class.getName();
    }

}
