/*
 * Acts as the drawer's home screen, showing whichever drawer item is current or one requested
 * through the TARGET_MENU_ITEM_INDEX intent extra. Items that are not viewable go to the login
 * screen and QR-scanner menu items open the scanner activity. Other menu items load a fragment
 * into R.id.content_frame, with an action bar spinner when the item has children, and non-menu
 * items show the configured user through the router. A target extra is read once and the intent is
 * then cleared, whether that happens in zOnCreate or zOnResume. Fragments are tagged by drawer
 * index and sub-item index so existing ones are reused, and the sub-item index is kept across
 * recreation.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.adapters.SpinnerNavigationAdapter;
import com.galvotor.models.DrawerItem;
import com.galvotor.models.ZMenuItem;
import com.galvotor.ui.SpinnerNavigationItem;
import com.galvotor.util.CameraUtils;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ParentDrawerActivity extends BaseDrawerActivity {
    //region Member vars & constants
    public static final String TARGET_MENU_ITEM_INDEX = "target_menu_item_index";
    /**
     * Bundle key for mSubMenuItemIndex.
     */
    private static final String SUB_MENU_ITEM_INDEX = "sub_menu_item_index";
    private int mSubMenuItemIndex;
    private static final String TAG = "ParentDrawerActivity";
    /**
     * Set by handleTargetMenuItemIntent so the next launchMenuItem rebuilds the fragment even when
     * one with the same tag exists; it is cleared as soon as it is used.
     */
    private boolean mForceLoadFragment = false;
    private static final int REQUEST_SCAN_QR_CODE = 9999;

    public int getSubMenuItemIndex() {
        return mSubMenuItemIndex;
    }

    public void setSubMenuItemIndex(int subMenuItemIndex) {
        this.mSubMenuItemIndex = subMenuItemIndex;
    }

    
    //endregion
    
    //region Methods
    @Override
    public boolean isHome() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // if we didn't come back to the homepage, then go back to the homepage, otherwise defer to the parent
        if (getDrawerItemIndex() != 1) {
            // Example: from drawer item 3, back selects and launches item 1; a second back then
            // reaches super.onBackPressed().
            setDrawerItemIndex(1);
            launchDrawerItem(getDrawerItem(1));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        // make sure the hamburger icon is showing
        getDrawerToggle().setDrawerIndicatorEnabled(true);

        // if we were asked to go to a specific menu item, then do that, otherwise show the current drawer item
        if (doesIntentHaveTargetMenuItem()) {
            handleTargetMenuItemIntent();
        } else {
            showDrawerItem(getCurrentDrawerItem());
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        if(savedInstanceState == null) {
            mSubMenuItemIndex = 0;
        } else {
            // Falls back to 0 when the saved state has no index.
            mSubMenuItemIndex = savedInstanceState.getInt(SUB_MENU_ITEM_INDEX, 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(SUB_MENU_ITEM_INDEX, mSubMenuItemIndex);

    }

    /**
     * True only when an intent exists and carries the extra with a value other than -1.
     */
    public boolean doesIntentHaveTargetMenuItem() {
        final Intent intent = getIntent();

        if (intent != null) {
            final int targetIndex = intent.getIntExtra(TARGET_MENU_ITEM_INDEX, -1);
            return (targetIndex != -1);
        } else {
            return false;
        }
    }

    public void handleTargetMenuItemIntent() {
        final Intent intent = getIntent();

        int targetIndex = -1;

        // read the target, then clear the intent so it's only handled once
        if (intent != null) {
            targetIndex = intent.getIntExtra(TARGET_MENU_ITEM_INDEX, -1);
            // With the intent cleared, doesIntentHaveTargetMenuItem returns false afterwards, so
            // zOnResume will not relaunch the same target.
            setIntent(null);
        }

        if (targetIndex != -1) {
            final DrawerItem drawerItem = getDrawerItem(targetIndex);

            if (drawerItem.isFragment()) {
                // A fragment target becomes the current drawer item, with sub-index 0 and empty
                // args, and is forced to rebuild.
                mForceLoadFragment = true;
                setDrawerItemIndex(targetIndex);
                setSubMenuItemIndex(0);
                setFragmentArgs(new Bundle());    // don't want to carry over this activities args
                launchDrawerItem(getCurrentDrawerItem());
            } else {
                // A non-fragment target is launched without changing which drawer item is current.
                setDrawerItemIndex(getDrawerItemIndex());
                launchDrawerItem(drawerItem);
            }
        }
    }

    @Override
    public void zOnResume() {
        super.zOnResume();

        // do this check in case we're returning from a child activity requesting a drawer item to be launched
        if (doesIntentHaveTargetMenuItem()) {
            handleTargetMenuItemIntent();
        }
    }

    @Override
    public void launchDrawerItem(DrawerItem drawerItem) {
        // Every drawer launch starts at the first sub-item, so both the tag and the spinner begin
        // at index 0.
        mSubMenuItemIndex = 0;
        showDrawerItem(drawerItem);
    }

    public void showDrawerItem(DrawerItem drawerItem) {
        if (!drawerItem.isViewable()) {
            launchLoginActivity();
        } else {
            // remove any schedule headers that might be showing
            final View header = findViewById(R.id.selection_text_layout);
            // The findViewById results are used directly, so the layout must contain both header
            // views.
            header.setVisibility(View.GONE);
            final View stickyHeader = findViewById(R.id.sticky_list_header);
            stickyHeader.setVisibility(View.GONE);

            if (drawerItem.isMenuItem()) {
                // An action type of exactly "QR_SCANNER_VIEW" opens the camera scanner instead of
                // a fragment, and the menu label is passed as its "title" extra.
                if(drawerItem.getMenuItem().getActionType().equals("QR_SCANNER_VIEW")) {
                    launchQrScanner(drawerItem.getMenuItem().getLabel());
                }
                else {
                    launchMenuItem(drawerItem.getMenuItem());
                }
            } else {
                // Drawer items that are not menu items show the configured user through the
                // router.
                getRouter().showUser(getConfig().getUserId());
            }
        }
    }
    
    public void launchQrScanner(String title) {
        // Without a camera, a short toast is shown and nothing is launched.
        if(CameraUtils.isCameraAvailable(getApplicationContext())) {
            final Intent intent = new Intent(this, BarcodeScannerActivity.class);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Rear facing camera not present :(", Toast.LENGTH_SHORT).show();
        }
    }

    public String getFragmentTag() {
        // Example: drawer item 3 with sub-item 1 gives "FRAGMENT_3_1", so the same sub-position
        // under different drawer items never shares a fragment.
        return "FRAGMENT_" + getDrawerItemIndex() + "_" + getSubMenuItemIndex();
    }

    public void launchMenuItem(ZMenuItem parentMenuItem) {
        final ArrayList<ZMenuItem> menuItems = parentMenuItem.children(getConfig(), false);

        // No children: show a plain title and load the parent's own fragment, reusing one already
        // tagged unless a reload is forced.
        if (menuItems == null || menuItems.isEmpty()) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(parentMenuItem.getLabel());
            getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

            setSubMenuItemIndex(0);

            String fragmentTag = getFragmentTag();
            Fragment frag = getFragmentByTag(fragmentTag);

            if (frag == null || mForceLoadFragment) {
                mForceLoadFragment = false;

                frag = Fragment.instantiate(this, parentMenuItem.getClassName());

                Bundle args = new Bundle();

                args.putString("TestFragment:Content", parentMenuItem.getLabel());

                // Example: parameters {feed=news} become the string arg "MENU_PARAMETER_feed" =
                // "news"; a null map adds nothing.
                HashMap<String, String> menuItemParameters = parentMenuItem.getParameters();

                // if there are parameters associated with the menu item, pass them along in the args bundle,
                // each key prefixed with "MENU_PARAMETER_"
                if (menuItemParameters != null) {
                    for (Map.Entry<String, String> parameter : menuItemParameters.entrySet()) {
                        args.putString("MENU_PARAMETER_" + parameter.getKey(), parameter.getValue());
                    }
                }

                frag.setArguments(args);

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_frame, frag, fragmentTag);
                ft.commit();
            }
        } else {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

            final ArrayList<SpinnerNavigationItem> spinnerNavigationItems = new ArrayList<SpinnerNavigationItem>();

            // Same labelling rule as for sub-menus: the parent label heads each row unless the
            // first child already carries it, in which case rows show only child labels.
            if (!parentMenuItem.getLabel().equals(menuItems.get(0).getLabel())) {

                for (ZMenuItem menuItem : menuItems) {
                    spinnerNavigationItems.add(new SpinnerNavigationItem(parentMenuItem.getLabel(),
                            menuItem.getLabel()));

                }

            } else {
                for (ZMenuItem menuItem : menuItems) {
                    spinnerNavigationItems.add(new SpinnerNavigationItem(menuItem.getLabel(),
                            ""));
                }
            }

            SpinnerNavigationAdapter spinnerAdapter = new SpinnerNavigationAdapter(this, R.layout.actionbar_spinner_two_row_item, spinnerNavigationItems);

            ActionBar.OnNavigationListener onNavigationListener = new ActionBar.OnNavigationListener() {
                @Override
                public boolean onNavigationItemSelected(int itemPosition, long itemId) {
                    Log.v(TAG, "onNavigationItemSelected = " + itemPosition);

                    setSubMenuItemIndex(itemPosition);

                    String fragmentTag = getFragmentTag();
                    Fragment frag = getFragmentByTag(fragmentTag);

                    if (frag == null || mForceLoadFragment) {
                        mForceLoadFragment = false;

                        // menuItems is captured by the listener and matches the spinner row order,
                        // so itemPosition picks the child in the selected row.
                        final ZMenuItem menuItem = menuItems.get(itemPosition);
                        frag = Fragment.instantiate(ParentDrawerActivity.this, menuItem.getClassName());

                        Bundle args = new Bundle();
                        args.putString("TestFragment:Content", menuItem.getLabel());
                        // Child parameters are copied with the same prefix used for a childless
                        // item.
                        if (menuItem.getParameters() != null) {
                            for (Map.Entry<String, String> parameter : menuItem.getParameters().entrySet()) {
                                args.putString("MENU_PARAMETER_" + parameter.getKey(), parameter.getValue());
                            }
                        }
                        frag.setArguments(args);

                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.content_frame, frag, fragmentTag);
                        ft.commit();
                    }

                    return true;
                }
            };

            getSupportActionBar().setListNavigationCallbacks(spinnerAdapter, onNavigationListener);
            Log.v(TAG, "setSelectedNavigationItem = " + getSubMenuItemIndex());
            // Reselects the current sub-item index, which launchDrawerItem resets to 0 and
            // restoreState can restore after recreation.
            getSupportActionBar().setSelectedNavigationItem(getSubMenuItemIndex());
        }
    }
    //endregion
}
