/*
 * Provides the shared event list. Six event selection keys switch on search, filter and sort, and
 * the loader reads the sessions projection in the chosen order. A tap goes to the meeting or the
 * session screen by a flag the adapter stores on the row. While the first sort option is active,
 * the sticky header shows the day of the topmost row in the conference timezone, which is looked
 * up once and cached.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.adapters.EventListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.ui_sections.EventFilterSectionFragment;
import com.galvotor.models.Event;
import com.galvotor.options.Options;
import com.galvotor.util.DateUtils;

/**
 * Sessions and meetings with the event search, filter screen and sort. Sorted by start, the rows
 * fall under the header of their day.
 */
public abstract class BaseEventListFragment extends BaseListFragment {
    /**
     * Weekday name, month name and day of month, with no year.
     */
    private static final String DAY_FORMAT = "EEEE, MMMM d";

    /**
     * Filled by getSectionHeader on first use, so scrolling does not ask the config for the
     * timezone on every header.
     */
    private String mTimezone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public String[] getSelectionKeys() {
        return new String[] {"event_search_selection", "event_day_selection", "event_track_selection",
                "event_tag_selection", "event_letter_selection", "event_sort_selection"};
    }

    @Override
    public Class<?> getFilterFragmentClass() {
        return EventFilterSectionFragment.class;
    }

    @Override
    public Options initOptions() {
        return new Options(getConfig(), Event.SORT_OPTIONS, Event.getSortDisplayOptions(getConfig()));
    }

    @Override
    public void setupAdapter() {
        setAdapter(new EventListAdapter(getActivity(), null, 0));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(getActivity(), buildUri(), ConferenceProvider.SESSIONS_PROJECTION, null, null, getSortOrder());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter tags every row with its id and whether it is a meeting.
        Long eventId = (Long) v.getTag(R.id.tag_event_id);

        // The tag is an Integer, 1 for a meeting; any other value opens the event screen.
        if ((Integer) v.getTag(R.id.tag_event_is_meeting) == 1) {
            getRouter().showMeeting(eventId);
        } else {
            getRouter().showEvent(eventId);
        }
    }

    @Override
    public boolean canShowSectionHeaders() {
        // Days only head a list in time order, the first sort option.
        return getSortIndex() == 0;
    }

    @Override
    public String getSectionHeader(int position) {
        Cursor cursor = getAdapter().getCursor();

        // No cursor yet, or a position past the last row, gives null, which hides the header.
        if (cursor == null || !cursor.moveToPosition(position)) {
            return null;
        }
        if (mTimezone == null) {
            mTimezone = getConfig().getConference().getTimezone();
        }
        // The "start" column holds the event's timestamp; formatting it to a day in the conference
        // timezone makes every event of one day share the same header text.
        return DateUtils.getFormattedTimestamp(cursor.getString(cursor.getColumnIndex("start")), DAY_FORMAT, mTimezone);
    }
}
