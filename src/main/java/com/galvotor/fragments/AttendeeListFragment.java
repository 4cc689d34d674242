/*
 * Builds the attendee list on the shared list machinery. Four user selection keys switch on
 * search, filter and sort, and the loader reads the attendee projection in the chosen sort order.
 * The refresh item starts a users sync through the activity's sync fragment rather than only
 * re-querying, and a tap opens the tapped user's profile.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.adapters.UserListAdapter;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncUsersTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.ui_sections.UserFilterSectionFragment;
import com.galvotor.models.User;
import com.galvotor.options.Options;
import com.galvotor.util.NetworkUtils;

/**
 * Attendee list with the user search, filter screen and sort, and a refresh that syncs the users.
 * The other user lists change only the URI they read.
 */
public class AttendeeListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the menu callbacks never run, so the search, filter, sort and refresh items
        // are never added.
        setHasOptionsMenu(true);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        super.setupMenuItems(menu);

        // Order 4, after the search, filter and sort items of the superclass.
        MenuItem miRefresh = menu.add(Menu.NONE, R.id.menu_refresh, 4, getConfig().t(R.string.actions_refresh));
        miRefresh.setIcon(R.drawable.ic_action_refresh);
        MenuItemCompat.setShowAsAction(miRefresh, MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public void refreshData() {
        // Without a connection the user only gets a toast and no sync starts.
        if (!NetworkUtils.isDeviceOnline(getApplicationContext())) {
            Toast.makeText(getActivity(), getConfig().t(R.string.errors_cannot_sync_device_offline), Toast.LENGTH_SHORT).show();
        } else {
            SyncTaskRetainedFragment fragment = getBaseActivity().getSyncTaskFragment();
            DataSyncTask task = new SyncUsersTask(fragment, getConfig());
            fragment.startTask(task);
        }
    }

    @Override
    public String[] getSelectionKeys() {
        // The endings matter: getSelectionKey finds the search key by "search_selection" and the
        // sort key by "sort_selection", so renaming them drops the search or sort item.
        return new String[] {"user_search_selection", "user_tag_selection", "user_letter_selection",
                "user_sort_selection"};
    }

    @Override
    public Class<?> getFilterFragmentClass() {
        return UserFilterSectionFragment.class;
    }

    @Override
    public Options initOptions() {
        // Sort option index 0 is the order getSortIndex falls back to when no sort selection is
        // stored.
        return new Options(getConfig(), User.SORT_OPTIONS, User.getSortDisplayOptions(getConfig()));
    }

    @Override
    public void setupAdapter() {
        setAdapter(new UserListAdapter(getActivity(), null, 0));
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.ATTENDEES_URI;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection clause is passed because the filters travel as query parameters on
        // buildUri(), and the order comes from the sort selection.
        return new CursorLoader(getActivity(), buildUri(), ConferenceProvider.ATTENDEE_LIST_PROJECTION, null, null,
                getSortOrder());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter tags the row's expander with its User.
        User user = (User) v.findViewById(R.id.expander).getTag(R.id.tag_user);
        // The id argument of the click is not used; the user id comes from the tagged User.
        getRouter().showUser(user.getId());
    }

    @Override
    public String getScreenName() {
        return "/user";
    }
}
