/*
 * Abstract list section that loads the attendees whose ids a subclass's subquery selects for a
 * subclass's item id, and renders each as a clickable user row. Subclasses supply only
 * getUserIdsQuery and getItemId. onCreateLoader builds the query and setupSectionContent turns the
 * cursor into rows.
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
import com.galvotor.adapters.UserListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.User;

/**
 * All users a role ties to the parent's item, one row each as in ExhibitorEmployeeList; a tap opens
 * the user. There is no full list, so the footer stays hidden.
 */
public abstract class BaseUserListSectionFragment extends BaseListSectionFragment {

    private View.OnClickListener mUserListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The User is read from the row's expander tag, so every row must carry a tag_user tag
            // there once it is bound.
            User user = (User) v.findViewById(R.id.expander).getTag(R.id.tag_user);
            getRouter().showUser(user.getId());
        }
    };

    @Override
    public void setupSectionContent(Cursor cursor) {
        LayoutInflater inflater = getInflater();
        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        // Built without a cursor and used only as a row binder; bindView gets the section's cursor
        // directly.
        UserListAdapter adapter = new UserListAdapter(getActivity(), null, 0);

        // A divider goes before every row except the first, so three users give row, divider, row,
        // divider, row. An empty cursor adds nothing.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            if (!cursor.isFirst()) {
                addDivider();
            }

            View userItemView = inflater.inflate(R.layout.section_list_item_user, sectionContentLayout, false);
            adapter.bindView(userItemView, getActivity(), cursor);
            sectionContentLayout.addView(userItemView);
            userItemView.setOnClickListener(mUserListener);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // The footer is hidden after the base handling runs, so it ends hidden after every load.
        super.onLoadFinished(cursorLoader, cursor);
        hideFooter();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = getConfig().buildUri(ConferenceProvider.ATTENDEES_URI);
        // The subquery's single "?" is bound to the item id. For item 42 it becomes "users._id IN
        // (subquery with event_id = '42')", sorted by the first user sort option.
        String selection = "users._id IN (" + getUserIdsQuery() + ")";
        String[] selectionArgs = {String.valueOf(getItemId())};

        return new CursorLoader(getActivity(), uri, ConferenceProvider.ATTENDEE_LIST_PROJECTION, selection,
                selectionArgs, User.SORT_OPTIONS.get(0));
    }

    /**
     * A query selecting user ids, with one "?" for the item id.
     */
    public abstract String getUserIdsQuery();

    public abstract Long getItemId();
}
