/*
 * Base list of check-ins with a refresh action and, when the config enables it, a post-to-chatter
 * action. Subclasses supply the base URI; buildUri narrows it to one event when an event_id
 * argument is given, and the loader reads check-ins through that URI, newest updated_on first.
 * Refresh starts a SyncCheckInsTask on the activity's sync task fragment, and only when the device
 * is online.
 */
package com.galvotor.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.ChatterEntryActivity;
import com.galvotor.activities.ParentDrawerActivity;
import com.galvotor.adapters.CheckInListAdapter;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncCheckInsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.util.NetworkUtils;

public abstract class BaseCheckInListFragment extends BaseListFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Needed for onOptionsItemSelected to receive this fragment's menu clicks.
		setHasOptionsMenu(true);
	}

	@Override
	public void setupMenuItems(Menu menu) {
		MenuItem menuItem;

		menuItem = menu.add(Menu.NONE, R.id.menu_refresh, Menu.NONE, getConfig().t(R.string.actions_refresh));
		menuItem.setIcon(R.drawable.ic_action_refresh);
		MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);

		if (getConfig().isPostToChatterEnabled()) {
			menuItem = menu.add(Menu.NONE, R.id.menu_post_to_chatter, Menu.NONE, R.string.menu_post_to_chatter);
			menuItem.setIcon(R.drawable.ic_action_edit);
			MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Returns true for the two ids handled here; any other id goes to the superclass, whose
		// answer is returned.
		boolean handled = true;
		
		switch (menuItem.getItemId()) {
		case R.id.menu_refresh:
			refreshData();
			break;
		case R.id.menu_post_to_chatter:
			showChatterEntryActivity();
			break;
		default:
			handled = super.onOptionsItemSelected(menuItem);
		}
		
		return handled;
	}

	public void refreshData() {
		// Offline, a short toast appears and no task starts.
		if (!NetworkUtils.isDeviceOnline(getApplicationContext())) {
			Toast.makeText(getActivity(), getConfig().t(R.string.errors_cannot_sync_device_offline), Toast.LENGTH_SHORT).show();
		} else {
			SyncTaskRetainedFragment fragment = getBaseActivity().getSyncTaskFragment();
			DataSyncTask task = new SyncCheckInsTask(fragment, getConfig());
			fragment.startTask(task);
		}
	}

	@Override
	public void setupSelections() {}

	@Override
	public Class<?> getSearchComponentName() {
		return ParentDrawerActivity.class;
	}

	@Override
	public String[] getSelectionKeys() {
		return new String[] {};
	}

	@Override
	public void setupSelectionText() {
		// Assumes the activity layout contains selection_text_layout; findViewById returns null
		// otherwise and this line throws.
		getActivity().findViewById(R.id.selection_text_layout).setVisibility(View.GONE);
	}

	@Override
	public void setupAdapter() {
		CheckInListAdapter adapter = new CheckInListAdapter(getBaseActivity(), null, 0);
		setAdapter(adapter);
	}
	
	@Override
	public Uri buildUri() {
		Uri uri = super.buildUri();
		// -1 marks a missing event_id argument, in which case the base URI is returned unchanged.
		long eventId = getArgs().getLong("event_id", -1);
		
		if (eventId != -1) {
			// Example: event_id 42 appends location_id=42, and then location_type_id set to
			// TYPE_EVENT's value.
			uri = uri.buildUpon().appendQueryParameter("location_id","" + eventId).build();
			// 4 is the event location type
			uri = uri.buildUpon().appendQueryParameter("location_type_id","" + GalvotorDatabase.TYPE_EVENT).build();
		}
		
		return uri;
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// No selection or selection arguments are passed, so the only filtering given here comes
		// from the URI's query parameters; the sort names check_ins.updated_on, so the provider's
		// query must include that table.
		return new CursorLoader(getActivity(), buildUri(),
				ConferenceProvider.CHECK_INS_PROJECTION, null, null,
				"check_ins.updated_on" + " DESC");
	}
	
	public void showChatterEntryActivity() {
		Intent intent = new Intent(getActivity(), ChatterEntryActivity.class);
		// Same -1 sentinel as buildUri: without an event the editor opens with no itemId or
		// itemTypeId extras.
		long eventId = getArgs().getLong("event_id", -1);
		
		if (eventId != -1) {
			intent.putExtra("itemId", eventId);
			intent.putExtra("itemTypeId", GalvotorDatabase.TYPE_EVENT);
		}
		
		startActivity(intent);
	}
}
