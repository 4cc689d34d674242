/*
 * Lists the posters of the parent EventSectionFragment's event, limited to the section's count and
 * sorted by the first Poster.SORT_OPTIONS entry. setupSectionContent binds each row into an item
 * view with PosterListAdapter, makes a click open that poster through the router, and separates
 * items with dividers. The footer opens EventPosterListFragment for the same event.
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
import com.galvotor.adapters.PosterListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.EventPosterListFragment;
import com.galvotor.models.Poster;
import com.galvotor.util.UriUtils;

public class EventPosterListSectionFragment extends BaseListSectionFragment {
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = ConferenceProvider.POSTERS_PROJECTION;
        String sortBy = Poster.SORT_OPTIONS.get(0);

        Uri uri = ConferenceProvider.EVENT_POSTERS_URI;
        // event_id and limit are appended first, so getConfig().buildUri adjusts a URI that
        // already carries them.
        uri = UriUtils.appendParameter(uri, "event_id",
                getEventId().toString());
        uri = UriUtils.appendParameter(uri, "limit",
                Integer.toString(getSection().getCount()));
        uri = getConfig().buildUri(uri);

        return new CursorLoader(
                getActivity(),
                uri,
                projection,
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
        final PosterListAdapter adapter = new PosterListAdapter(
                getActivity(),
                cursor,
                0);

        do {
            View posterListItemView = inflater.inflate(
                    R.layout.section_list_item_poster,
                    sectionContentLayout,
                    false);
            adapter.bindView(posterListItemView, getActivity(), cursor);
            sectionContentLayout.addView(posterListItemView);

            // The poster is read at click time from a tag on the expander child, because the
            // cursor has moved past this row by then; the listener expects bindView to have stored
            // a Poster there.
            posterListItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Poster poster =
                            (Poster) v.findViewById(R.id.expander).getTag(
                                        R.id.tag_poster);
                    getRouter().showPoster(poster.getId());
                }
            });

            // Dividers go only between items, so n rows give n items and n-1 dividers.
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
        return EventPosterListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {
        Bundle args = new Bundle();
        // EventPosterListFragment receives the event id under event_id.
        args.putLong("event_id", getEventId());
        return args;
    }
}
