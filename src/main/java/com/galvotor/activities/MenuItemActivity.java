/*
 * Displays the content of one menu item, chosen by its id, inside the drawer's content frame.
 * restoreState resolves the parent ZMenuItem from saved state or from the launching intent, and
 * finishes the activity when it cannot. setupSubMenuItems then either loads the item's own
 * fragment or, when getMenuItems returns entries for its path, fills an action bar spinner whose
 * selection swaps fragments in R.id.content_frame. Fragments are tagged by sub-item index, so an
 * existing one is reused instead of being rebuilt. The sub-item index and the item id are saved
 * across recreation.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import com.galvotor.R;
import com.galvotor.adapters.SpinnerNavigationAdapter;
import com.galvotor.models.ZMenuItem;
import com.galvotor.ui.SpinnerNavigationItem;

import java.util.ArrayList;

public class MenuItemActivity extends BaseDrawerActivity {
        public static final String MENU_ITEM_ID = "menu_item_id";
        public static final String SUB_MENU_ITEM_INDEX = "sub_menu_item_index";

    /**
     * When true, the next load replaces the fragment even if one with the same tag already exists;
     * it is reset to false as soon as it is used.
     */
    private boolean mForceLoadFragment = false;

    /**
     * Position of the selected child in the spinner, or 0 when there are no children.
     */
    private int mSubMenuItemIndex;
    private ZMenuItem  mParentMenuItem;

    public int getSubMenuItemIndex() {
        return mSubMenuItemIndex;
    }

    public void setSubMenuItemIndex(int subMenuItemIndex) {
        this.mSubMenuItemIndex = subMenuItemIndex;
    }

    public String getFragmentTag() {
        // Example: index 2 gives "FRAGMENT_2", which is used both to look up the fragment and to
        // register it.
        return "FRAGMENT_" + getSubMenuItemIndex();
    }

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        // This reads mParentMenuItem, so it relies on restoreState having resolved it.
        setupSubMenuItems();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        Long menuItemId = null;

        if(savedInstanceState != null) {
            // getLong returns 0 when the key is absent, not -1.
            menuItemId = savedInstanceState.getLong(MENU_ITEM_ID);
            mSubMenuItemIndex = savedInstanceState.getInt(SUB_MENU_ITEM_INDEX, 0);
        }
        else if(getIntent() != null) {
            // -1 marks a missing extra; that value, or a null id when there is neither state nor
            // intent, leads to finish() below.
            menuItemId = getIntent().getLongExtra(MENU_ITEM_ID, -1);
            mSubMenuItemIndex = 0;
        }

        if(menuItemId == null || menuItemId == -1) {
            finish();
        } else {
            mParentMenuItem = ZMenuItem.getMenuItemById(getApplicationContext(), getConference().getId(), menuItemId);

            // An id with no matching item in the current conference also closes the activity.
            if(mParentMenuItem == null) {
                finish();
            } else {
                setTitle(mParentMenuItem.getLabel());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(SUB_MENU_ITEM_INDEX, mSubMenuItemIndex);
        // Saved so restoreState can look the same item up again after recreation.
        outState.putLong(MENU_ITEM_ID, mParentMenuItem.getId());
    }

    public void setupSubMenuItems() {
        final ArrayList<ZMenuItem> menuItems = ZMenuItem.getMenuItems(getApplicationContext(), getConfig().getConferenceId(), mParentMenuItem.getPath(), 2, getConfig().isAnonymousUser());

        // No children: show the parent's label as a plain title and load the parent's own fragment
        // class.
        if (menuItems == null || menuItems.isEmpty()) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(mParentMenuItem.getLabel());
            getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

            setSubMenuItemIndex(0);

            String fragmentTag = getFragmentTag();
            Fragment frag = getFragmentByTag(fragmentTag);

            if (frag == null || mForceLoadFragment) {
                mForceLoadFragment = false;

                // The fragment class comes from the menu item's class name, and its label is
                // passed under the "TestFragment:Content" key.
                frag = Fragment.instantiate(this, mParentMenuItem.getClassName());

                Bundle args = new Bundle();
                args.putString("TestFragment:Content", mParentMenuItem.getLabel());
                frag.setArguments(args);

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_frame, frag, fragmentTag);
                ft.commit();
            }
        } else {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

            final ArrayList<SpinnerNavigationItem> spinnerNavigationItems = new ArrayList<SpinnerNavigationItem>();

            // If the first child's label differs from the parent's, each spinner row pairs the
            // parent label with a child label; otherwise each row carries only the child label and
            // an empty second line. Example: parent "Talks" with children "Day A" and "Day B"
            // gives rows ("Talks","Day A") and ("Talks","Day B").
            if (!mParentMenuItem.getLabel().equals(menuItems.get(0).getLabel())) {

                for (ZMenuItem menuSubItem : menuItems) {
                    spinnerNavigationItems.add(new SpinnerNavigationItem(mParentMenuItem.getLabel(),
                            menuSubItem.getLabel()));

                }

            } else {
                for (ZMenuItem menuSubItem : menuItems) {
                    spinnerNavigationItems.add(new SpinnerNavigationItem(menuSubItem.getLabel(),
                            ""));
                }
            }

            SpinnerNavigationAdapter spinnerAdapter = new SpinnerNavigationAdapter(this, R.layout.actionbar_spinner_two_row_item, spinnerNavigationItems);

            ActionBar.OnNavigationListener onNavigationListener = new ActionBar.OnNavigationListener() {
                @Override
                public boolean onNavigationItemSelected(int itemPosition, long itemId) {
                    setSubMenuItemIndex(itemPosition);

                    String fragmentTag = getFragmentTag();
                    Fragment frag = getFragmentByTag(fragmentTag);

                    if (frag == null || mForceLoadFragment) {
                        mForceLoadFragment = false;
                        // Spinner rows were built in the same order as menuItems, so itemPosition
                        // indexes the matching child.
                        final ZMenuItem menuSubMenuItem = menuItems.get(itemPosition);
                        frag = Fragment.instantiate(MenuItemActivity.this, menuSubMenuItem.getClassName());
                        Bundle args = new Bundle();
                        args.putString("TestFragment:Content", menuSubMenuItem.getLabel());
                        frag.setArguments(args);

                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.content_frame, frag, fragmentTag);
                        ft.commit();
                    }

                    return true;
                }
            };

            getSupportActionBar().setListNavigationCallbacks(spinnerAdapter, onNavigationListener);
            // Reselects the stored index: 0 on first launch, or the saved value after recreation.
            getSupportActionBar().setSelectedNavigationItem(getSubMenuItemIndex());

        }

    }

}
