/*
 * Loads upcoming schedule entries through a cursor loader and renders them as a short inline list
 * of event items. onCreateLoader asks for at most the section's count of rows, sorted by the first
 * event sort option, and setupSectionContent rebuilds the content layout from the resulting
 * cursor. Each item routes a tap to either a meeting or an event screen, and getFragmentClass
 * names the fragment used for the full list.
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
import com.galvotor.fragments.MyScheduleListFragment;
import com.galvotor.models.Event;
import com.galvotor.util.UriUtils;

public class ScheduleListSectionFragment extends BaseListSectionFragment {
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = ConferenceProvider.UPCOMING_SCHEDULE_URI;
        uri = getConfig().buildUri(uri);
        // Caps the query at the section's configured count, so a count of 3 adds limit=3 and at
        // most three rows come back.
        uri = UriUtils.appendParameter(uri, "limit", Integer.toString(getSection().getCount()));
        // Uses the first entry of the event sort options as the order.
        String sortBy = Event.SORT_OPTIONS.get(0);

        return new CursorLoader(
            getActivity(),
            uri,
            ConferenceProvider.SESSIONS_PROJECTION,
            null,
            null,
            sortBy);
    }

    @Override
    public void setupSectionContent(Cursor cursor) {
        final LayoutInflater inflater = getInflater();
        LinearLayout sectionContentLayout = getSectionContentLayout();

        // Clears views from any earlier load so that a reload rebuilds the list instead of
        // appending to it.
        sectionContentLayout.removeAllViews();

        cursor.moveToFirst();

        // The adapter is never attached to a list view; it only serves as a binder, applying each
        // cursor row to a freshly inflated item view.
        EventListAdapter adapter = new EventListAdapter(getActivity(), cursor, 0);

        while (true) {
            View eventListItemView = inflater.inflate(R.layout.section_list_item_event, sectionContentLayout, false);
            adapter.bindView(eventListItemView, getActivity(), cursor);
            sectionContentLayout.addView(eventListItemView);

            eventListItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reads the meeting flag and event id back from tags on the
                        // tapped view, so those tags must be present when the view is clicked.
                        int isMeeting = (Integer) v.getTag(R.id.tag_event_is_meeting);
                        long id = (Long) v.getTag(R.id.tag_event_id);

                        // A flag of exactly 1 opens the meeting screen; any other value opens the
                        // event screen.
                        if (isMeeting != 1) {
                            getRouter().showEvent(id);
                        } else {
                            getRouter().showMeeting(id);
                        }
                    }
                });

            // Advancing before the end-of-data check means a divider is only added when another
            // item follows: 3 rows give 3 items and 2 dividers.
            cursor.moveToNext();

            if (cursor.isAfterLast()) {
                break;
            }

            View divider = inflater.inflate(R.layout.section_divider, sectionContentLayout, false);
            sectionContentLayout.addView(divider);
        }
    }

    @Override
    public String getFragmentClass() {
        // Names the fragment class that shows the complete schedule list.
        return MyScheduleListFragment.class.getName();
    }
}
