/*
 * Builds the settings screen from a calendar sync checkbox stored in conference prefs and a list
 * of menu item labels. mMenuItems is filled in onCreateView and indexed by list position in
 * onItemClick, so both depend on the labels being built in the same order. A fragment item opens
 * in a ChildDrawerFragmentActivity; any other item starts the QR scanner of the host drawer
 * activity.
 */
package com.galvotor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.activities.ChildDrawerFragmentActivity;
import com.galvotor.activities.ParentDrawerActivity;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.models.ZMenuItem;
import com.galvotor.models.actions.Action;

import java.util.ArrayList;

/**
 * Account settings: the calendar sync switch of my schedule, then the items under the account
 * settings menu item, which the drawer does not show. A tap opens the item's screen.
 */
public class SettingsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ArrayList<ZMenuItem> mMenuItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        CheckBox calendarSync = (CheckBox) view.findViewById(R.id.settings_calendar_sync);
        calendarSync.setText(getConfig().t(R.string.settings_calendar_sync));
        // The initial state is read from prefs before the listener is set, so setting it here does
        // not write back to prefs.
        calendarSync.setChecked(ConferencePrefs.isCalendarSyncEnabled(getConfig().getPrefsManager()));
        calendarSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Each toggle writes straight to prefs; there is no separate save step.
                ConferencePrefs.setCalendarSyncFlag(getConfig().getPrefsManager(), isChecked);
            }
        });

        // These are the children of the account settings item. Labels are added in the same order,
        // so a list position matches its index in mMenuItems.
        mMenuItems = ZMenuItem.getMenuItemByActionType(getConfig(), Action.ACTION_ACCOUNT_SETTINGS).children(getConfig());
        ArrayList<String> labels = new ArrayList<String>();
        for (ZMenuItem menuItem : mMenuItems) {
            labels.add(menuItem.getLabel());
        }

        ListView list = (ListView) view.findViewById(R.id.settings_list);
        // Each row shows just the label, using the stock one-line layout.
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ZMenuItem menuItem = mMenuItems.get(position);

        // Any item that is not a fragment is handled as a QR scanner launch, which needs the host
        // to be a ParentDrawerActivity.
        if (menuItem.isFragment()) {
            Intent intent = new Intent(getActivity(), ChildDrawerFragmentActivity.class);
            // The child activity gets the action type and the label as extras under "action_type"
            // and "title".
            intent.putExtra("action_type", menuItem.getActionType());
            intent.putExtra("title", menuItem.getLabel());
            startActivity(intent);
        } else {
            ((ParentDrawerActivity) getBaseActivity()).launchQrScanner(menuItem.getLabel());
        }
    }
}
