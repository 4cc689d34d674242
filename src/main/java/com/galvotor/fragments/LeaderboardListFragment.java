/*
 * Shows leaderboard rows from the provider by ascending rank and starts a leaderboard sync
 * whenever the fragment is created. The task is built with, and started by, the activity's sync
 * fragment rather than by this list. A refresh menu item is added, and a tap opens the tapped
 * user's profile.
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
import com.galvotor.adapters.LeaderboardListAdapter;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncLeaderboardTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.NetworkUtils;

/**
 * The whole leaderboard by rank. Like the leaderboard section, it syncs the leaderboard whenever
 * it is created, and offers a refresh.
 */
public class LeaderboardListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag the fragment gets no options menu callbacks, so the refresh item would
        // not be added.
        setHasOptionsMenu(true);
        // Because the sync starts in onCreate, every creation of the fragment, re-creation
        // included, tries one sync.
        refreshData();
    }

    @Override
    public void setupMenuItems(Menu menu) {
        // R.id.menu_refresh is the id that marks a click as a refresh. The title goes through the
        // config's translation.
        MenuItem miRefresh = menu.add(Menu.NONE, R.id.menu_refresh, Menu.NONE, getConfig().t(R.string.actions_refresh));
        miRefresh.setIcon(R.drawable.ic_action_refresh);
        MenuItemCompat.setShowAsAction(miRefresh, MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public void refreshData() {
        // Offline devices get a toast and no sync task is started.
        if (!NetworkUtils.isDeviceOnline(getApplicationContext())) {
            Toast.makeText(getActivity(), getConfig().t(R.string.errors_cannot_sync_device_offline), Toast.LENGTH_SHORT).show();
        } else {
            SyncTaskRetainedFragment fragment = getBaseActivity().getSyncTaskFragment();
            // The task is given the activity's retained sync fragment and started by that
            // fragment, not by this list.
            DataSyncTask task = new SyncLeaderboardTask(fragment, getConfig());
            fragment.startTask(task);
        }
    }

    @Override
    public void setupAdapter() {
        setAdapter(new LeaderboardListAdapter(getActivity(), null, 0));
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.LEADERBOARD_URI;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Ascending rank puts rank 1 at the top.
        return new CursorLoader(getActivity(), buildUri(), ConferenceProvider.LEADERBOARD_LIST_PROJECTION, null, null,
                "leaderboard.rank ASC");
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The binder tags the row with the user id.
        getRouter().showUser((Long) v.getTag(R.id.tag_user_id));
    }

    @Override
    public String getScreenName() {
        return "/leaderboard";
    }
}
