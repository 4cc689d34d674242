/*
 * Event list that adds a refresh menu item and chooses its query URI from the active selections. A
 * non-empty search query, a chosen track, chosen tags or a letter index above zero switches from
 * the parent sessions URI to the full sessions URI. Refresh shows a toast when the device is
 * offline; otherwise it starts a SyncEventsTask through the activity's sync task fragment.
 */
package com.galvotor.fragments;

import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncEventsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.selections.LetterSelection;
import com.galvotor.selections.SearchSelection;
import com.galvotor.selections.TagSelection;
import com.galvotor.selections.TrackSelection;
import com.galvotor.util.NetworkUtils;

public class EventListFragment extends BaseEventListFragment {

    @Override
    public void setupMenuItems(Menu menu) {
        super.setupMenuItems(menu);

        // Added with order 4 and a title translated by the config.
        MenuItem miRefresh =
            menu.add(
                Menu.NONE,
                R.id.menu_refresh,
                4,
                getConfig().t(R.string.actions_refresh)
            );

        miRefresh.setIcon(R.drawable.ic_action_refresh);
        // Shown in the action bar only when there is room; otherwise it goes to the overflow menu.
        MenuItemCompat.setShowAsAction(miRefresh, MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public Uri getBaseUri() {
        // Any selection may be null, and each is checked before use; the key strings must match
        // the names the selections were registered under.
        SearchSelection ss = (SearchSelection)getSelection("event_search_selection");
        TrackSelection ts = (TrackSelection)getSelection("event_track_selection");
        TagSelection tags = (TagSelection)getSelection("event_tag_selection");
        LetterSelection ls = (LetterSelection)getSelection("event_letter_selection");

        Uri uri;
        // For example, query "", track -1, tag ids "" and letter index 0 keep PARENT_SESSIONS_URI;
        // a track id of 3 alone switches to SESSIONS_URI.
        if( (ss != null && !TextUtils.isEmpty(ss.getQuery())) ||
                (ts != null && ts.getTrackId() != -1L) ||
                (tags != null && !TextUtils.isEmpty(tags.getTagIds())) ||
                (ls != null && ls.getIndex() > 0)
            ) {
            uri = ConferenceProvider.SESSIONS_URI;
        } else {
            uri = ConferenceProvider.PARENT_SESSIONS_URI;
        }

        return uri;
    }

    @Override
    public void refreshData() {
        if( !NetworkUtils.isDeviceOnline(getApplicationContext()) ) {
            Toast.makeText(
                getActivity(),
                getConfig().t(R.string.errors_cannot_sync_device_offline),
                Toast.LENGTH_SHORT
            ).show();
        } else {
            // The new task is handed to the activity's sync task fragment, which starts it.
            SyncTaskRetainedFragment fragment = getBaseActivity().getSyncTaskFragment();
            DataSyncTask task = new SyncEventsTask(fragment, getConfig());
            fragment.startTask(task);
        }
    }

    @Override
    public String getScreenName() {
        return "/event";
    }
}
