package com.galvotor.fragments.ui_sections;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.galvotor.R;
import com.galvotor.activities.ChildDrawerFragmentActivity;
import com.galvotor.models.actions.Action;

/**
 * Screen of an item with a place on a map (event, meeting, poster). Its basic info section passes
 * the map and feature ids, and setupMenu then offers a map item that opens the maps.
 */
public abstract class MapItemSectionFragment extends ParentSectionFragment {
    private Long mMapId;
    private Long mFeatureId;

    public void setMapId(Long mapId) {
        mMapId = mapId;
    }

    public void setFeatureId(Long featureId) {
        mFeatureId = featureId;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (mMapId != null) {
            menu.add(Menu.NONE, R.id.menu_map, Menu.NONE, R.string.map)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_map) {
            return super.onOptionsItemSelected(item);
        }

        Bundle args = new Bundle();
        args.putLong("map_id", mMapId);
        args.putLong("feature_id", mFeatureId);

        Intent intent = new Intent(getActivity(), ChildDrawerFragmentActivity.class);
        intent.putExtra("action_type", Action.ACTION_MAPS_VIEW);
        intent.putExtra("fragment_args", args);
        intent.putExtra("title", getParentName());
        startActivity(intent);

        return true;
    }
}
