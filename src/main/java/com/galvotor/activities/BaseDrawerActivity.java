package com.galvotor.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.models.DrawerItem;
import com.galvotor.models.ZMenuItem;

import java.util.ArrayList;

/**
 * A screen with the navigation drawer: item 0 is the user's profile, then the conference's drawer
 * menu items (item 1 is the home). The hamburger shows on the home screen; other screens show the
 * up arrow. Picking an item on another screen returns to the home screen with that item.
 */
public class BaseDrawerActivity extends BaseActivity {
    private static final String DRAWER_ITEM_INDEX = "drawer_item_index";

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private ArrayList<DrawerItem> mDrawerItems;
    private int mDrawerItemIndex;

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        mDrawerItemIndex = savedInstanceState == null ? 1 : savedInstanceState.getInt(DRAWER_ITEM_INDEX, 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(DRAWER_ITEM_INDEX, mDrawerItemIndex);
    }

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setupContentView();
        setupDrawer();
    }

    /**
     * The layout must hold the DrawerLayout drawer_layout with the ListView left_drawer.
     */
    public void setupContentView() {
        setContentView(R.layout.activity_drawer);
    }

    public void setupDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);

        mDrawerItems = new ArrayList<DrawerItem>();
        mDrawerItems.add(new DrawerItem(getConfig()));
        for (ZMenuItem menuItem : ZMenuItem.getMenuItemsForDrawer(this, getConfig().getConferenceId())) {
            mDrawerItems.add(new DrawerItem(getConfig(), menuItem));
        }

        mDrawerList.setAdapter(new ArrayAdapter<DrawerItem>(this, R.layout.drawer_list_item, mDrawerItems));
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDrawerLayout.closeDrawer(mDrawerList);

                DrawerItem drawerItem = getDrawerItem(position);
                if (drawerItem.isFragment()) {
                    setDrawerItemIndex(position);
                }
                launchDrawerItem(drawerItem);
            }
        });

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(isHome());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Null when a filter finished the screen before it was built.
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * With the hamburger off, home is the up arrow and closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On a screen other than the home, the home screen opens the item.
     */
    public void launchDrawerItem(DrawerItem drawerItem) {
        Intent intent = new Intent(this, ParentDrawerActivity.class);
        intent.putExtra(ParentDrawerActivity.TARGET_MENU_ITEM_INDEX, mDrawerItems.indexOf(drawerItem));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    public DrawerItem getDrawerItem(int index) {
        return mDrawerItems.get(index);
    }

    public DrawerItem getCurrentDrawerItem() {
        return getDrawerItem(mDrawerItemIndex);
    }

    public int getDrawerItemIndex() {
        return mDrawerItemIndex;
    }

    public void setDrawerItemIndex(int drawerItemIndex) {
        mDrawerItemIndex = drawerItemIndex;
    }
}
