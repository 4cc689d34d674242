/*
 * Lists the conference's maps by name, using the stock one-line row that binds the "name" column
 * to text1.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;

import com.galvotor.contentproviders.ConferenceProvider;

/**
 * The conference's maps by name.
 */
public class MapListFragment extends BaseListFragment {

    @Override
    public void setupAdapter() {
        // Created with a null cursor. Flags 0 turns off the adapter's own requery and content
        // observing.
        setAdapter(new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, null,
                new String[] { "name" }, new int[] { android.R.id.text1 }, 0));
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.BASE_MAPS_URI;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Ordered by map name from A to Z.
        return new CursorLoader(getActivity(), buildUri(), ConferenceProvider.BASE_MAPS_PROJECTION, null, null,
                "maps.name ASC");
    }

    @Override
    public String getScreenName() {
        return "/map";
    }
}
