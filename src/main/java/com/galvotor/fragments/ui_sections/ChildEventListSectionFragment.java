/*
 * Lists the child sessions of the event shown by the parent EventSectionFragment, up to the
 * section's count. The loader queries by parent_id and limit and sorts by the first entry of
 * Event.SORT_OPTIONS. setupSectionContent binds each row with EventListAdapter, makes a click open
 * that event through the router, and places dividers between items. The footer opens
 * ChildEventListFragment with the same parent id.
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
import com.galvotor.fragments.ChildEventListFragment;
import com.galvotor.models.Event;
import com.galvotor.util.UriUtils;

public class ChildEventListSectionFragment extends BaseListSectionFragment {
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = ConferenceProvider.CHILD_SESSIONS_URI;
        uri = getConfig().buildUri(uri);
        // The event id comes from the parent fragment, so this section must be nested inside an
        // EventSectionFragment for the cast in getEventSectionFragment to succeed.
        uri = UriUtils.appendParameter(uri, "parent_id",
                getEventId().toString());
        uri = UriUtils.appendParameter(uri, "limit",
                Integer.toString(getSection().getCount()));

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
        LayoutInflater inflater = getInflater();

        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        cursor.moveToFirst();
        final EventListAdapter adapter = new EventListAdapter(
                getActivity(),
                cursor,
                0);

        do {
            View eventListItemView = inflater.inflate(
                    R.layout.section_list_item_event,
                    sectionContentLayout,
                    false);
            adapter.bindView(eventListItemView, getActivity(), cursor);
            sectionContentLayout.addView(eventListItemView);

            // The id is read from the view's tag at click time rather than from the cursor, which
            // has moved past this row by then.
            eventListItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRouter().showEvent(
                            (Long) v.getTag(R.id.tag_event_id));
                }
            });

            // As in the other list sections, n rows give n items with n-1 dividers between them.
            cursor.moveToNext();

            if (!cursor.isAfterLast()) {
                View divider = inflater.inflate(
                        R.layout.section_divider,
                        sectionContentLayout,
                        false);
                sectionContentLayout.addView(divider);
            }
        } while (!cursor.isAfterLast());
    }

    public EventSectionFragment getEventSectionFragment() {
        return (EventSectionFragment) getParentFragment();
    }

    public Long getEventId() {
        return getEventSectionFragment().getEventId();
    }

    @Override
    public String getFragmentClass() {
        return ChildEventListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {
        Bundle args = new Bundle();
        // ChildEventListFragment receives the id under parent_id, the same key the loader uses in
        // its query.
        args.putLong("parent_id", getEventId());
        return args;
    }
}
