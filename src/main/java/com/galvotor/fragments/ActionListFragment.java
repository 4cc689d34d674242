/*
 * List screen of pending actions. It loads rows from the provider's actions URI, with full_query
 * set, through a CursorLoader into an ActionListAdapter. It also adds a retry item to the toolbar
 * menu. Choosing retry calls refreshData, which asks the sync framework for a manual sync of the
 * current conference. Section headers are turned off, and the screen reports "/pending_actions" as
 * its name.
 */
package com.galvotor.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.galvotor.R;
import com.galvotor.adapters.ActionListAdapter;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.options.ActionOptions;
import com.galvotor.options.Options;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.util.ToolbarUtils;
import com.galvotor.util.UriUtils;

public class ActionListFragment extends BaseListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without this, the fragment's menu callbacks are not called, and the retry item never
		// reaches onOptionsItemSelected.
		setHasOptionsMenu(true);

	}

	@Override
	public void setupMenuItems(Menu menu) {
        // The item is shown as an action only when the toolbar has room. Its icon is tinted with
        // the toolbar text color.
        MenuItem item = menu.add(0, R.id.menu_action_retry, 0, getConfig().t(R.string.actions_retry));
        item.setIcon(R.drawable.ic_action_refresh);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
		ToolbarUtils.tintMenuIcon(item, getResources().getColor(R.color.toolbar_text_color));
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_action_retry:
				refreshData();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void setupAdapter() {
		// The adapter starts with no cursor.
		setAdapter(new ActionListAdapter(getBaseActivity(), null, 0));
	}

    @Override
    public Uri getBaseUri() {
        Uri uri = GalvotorProvider.BASE_ACTIONS_URI;
        // Adds full_query=true to the base actions URI.
        uri = UriUtils.appendParameter(uri, "full_query", true);

        return uri;
    }

    @Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = buildUri();
        // Stores the URI string that this loader is about to use.
        setPrevUri(uri.toString());
		return new CursorLoader(getActivity(), uri, GalvotorProvider.BASE_ACTIONS_PROJECTION, null, null, null);
	}

	@Override
	public String getScreenName() {
		return "/pending_actions";
	}

	@Override
	public boolean canShowSectionHeaders() {
		return false;
	}

	@Override
	public Options initOptions() {
		return new ActionOptions(getConfig());
	}

	@Override
	public void refreshData() {
		// Requests a sync on the conference provider authority for the configured account. The
		// extras carry the current conference id, the manual flag and sync type 1700.
		Bundle extras = new Bundle();
		extras.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, getConfig().getConferenceId());
		extras.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true);
		extras.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1700);
		ContentResolver.requestSync(getConfig().getAccount(), "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extras);
	}
}
