/*
 * Short list of upcoming sessions, capped at the section's count and rendered as clickable event
 * rows with dividers between them. getFragmentClass names the screen that holds the full list.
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
import com.galvotor.fragments.EventUpcomingListFragment;
import com.galvotor.models.Event;
import com.galvotor.util.UriUtils;

/**
 * Short list of the upcoming sessions; the full list is EventUpcomingListFragment.
 */
public class EventsUpcomingSectionFragment extends BaseListSectionFragment {
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = ConferenceProvider.UPCOMING_SESSIONS_URI;
        uri = getConfig().buildUri(uri);
        // The cap travels as a limit parameter on the uri, so a section count of 5 adds limit=5.
        uri = UriUtils.appendParameter(uri, "limit", Integer.toString(getSection().getCount()));

        return new CursorLoader(getActivity(), uri, ConferenceProvider.SESSIONS_PROJECTION, null, null,
                Event.SORT_OPTIONS.get(0));
    }

    @Override
    public void setupSectionContent(Cursor cursor) {
        final LayoutInflater inflater = getInflater();
        LinearLayout sectionContentLayout = getSectionContentLayout();

        sectionContentLayout.removeAllViews();

        cursor.moveToFirst();

        // The adapter binds from whatever cursor bindView receives, and the loop moves that same
        // cursor, so each row binds the current record.
        EventListAdapter adapter = new EventListAdapter(getActivity(), cursor, 0);

        // Binds the current row, then advances and stops after the last one, so dividers go only
        // between rows: three sessions give row, divider, row, divider, row.
        while (true) {
            View eventListItemView = inflater.inflate(R.layout.section_list_item_event, sectionContentLayout, false);
            adapter.bindView(eventListItemView, getActivity(), cursor);
            sectionContentLayout.addView(eventListItemView);

            eventListItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event id is read back from the row's tag_event_id tag as a Long, so
                    // binding must have set it with that type.
                    getRouter().showEvent((Long) v.getTag(R.id.tag_event_id));
                }
            });

            cursor.moveToNext();

            if (cursor.isAfterLast()) {
                break;
            }

            addDivider();
        }
    }

    @Override
    public String getFragmentClass() {
        return EventUpcomingListFragment.class.getName();
    }
}
