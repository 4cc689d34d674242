/*
 * Lists the events given by one speaker, who is the user shown by the parent UserSectionFragment,
 * as a short inline section. onCreateLoader queries the speaker-events URI with that user's id and
 * the section's row limit, and setupSectionContent turns the cursor into event item views
 * separated by dividers. Every tap opens the event screen. getFragmentClass and getFragmentArgs
 * hand the same speaker id to the full-list fragment.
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
import com.galvotor.fragments.SpeakerEventListFragment;
import com.galvotor.models.Event;
import com.galvotor.util.UriUtils;

public class SpeakerEventListSectionFragment extends BaseListSectionFragment {
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = ConferenceProvider.SPEAKER_EVENTS_URI;
        uri = getConfig().buildUri(uri);
        // Filters events by the parent's user id. If the parent returns a null id, toString fails
        // here.
        uri = UriUtils.appendParameter(uri, "speaker_user_id", getUserId().toString());
        // At most getSection().getCount() rows are requested, for example 5 when the section count
        // is 5.
        uri = UriUtils.appendParameter(uri, "limit", Integer.toString(getSection().getCount()));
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
        View divider;

        // Removes views from a previous load so that reloading does not duplicate items.
        sectionContentLayout.removeAllViews();

        cursor.moveToFirst();

        // Used only to bind each row onto an item view inflated below, not as a list adapter.
        EventListAdapter adapter = new EventListAdapter(getActivity(), cursor, 0);

        while (true) {
            View eventListItemView = inflater.inflate(R.layout.section_list_item_event, sectionContentLayout, false);
            adapter.bindView(eventListItemView, getActivity(), cursor);
            sectionContentLayout.addView(eventListItemView);

            eventListItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every item opens the event screen, using the event id read from the
                        // view's tag.
                        getRouter().showEvent((Long) v.getTag(R.id.tag_event_id));
                    }
                });

            // Move on first, then stop at the end, so dividers only ever go between items: 4 rows
            // give 4 items and 3 dividers.
            cursor.moveToNext();

            if (cursor.isAfterLast()) {
                break;
            }

            divider = inflater.inflate(R.layout.section_divider, sectionContentLayout, false);
            sectionContentLayout.addView(divider);
        }
    }

    public UserSectionFragment getUserSectionFragment() {
        // Throws ClassCastException if the parent fragment is not a UserSectionFragment.
        return (UserSectionFragment) getParentFragment();
    }

    /**
     * The speaker id always comes from the parent, so the query and the full-list arguments refer
     * to the same user.
     */
    public Long getUserId() {
        return getUserSectionFragment().getUserId();
    }

    @Override
    public String getFragmentClass() {
        return SpeakerEventListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {
        Bundle args = new Bundle();
        // Passes the id under the same "speaker_user_id" key that the query uses; a null id fails
        // when it is unboxed here.
        args.putLong("speaker_user_id", getUserId());
        return args;
    }
}
