package com.galvotor.models;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;

/**
 * A row of the navigation drawer: a menu item, or the signed-in user's profile.
 */
public class DrawerItem {
    private ZMenuItem mMenuItem;
    private String mLabel;
    private boolean mViewable;

    /**
     * The profile entry: the user's name. Only a signed-in user has a profile to show; for anyone
     * else it leads to login.
     */
    public DrawerItem(Config config) {
        UserDTO user = config.getUser();
        mLabel = user == null ? "" : (user.firstName + " " + user.lastName).trim();
        mViewable = user != null && !config.isAnonymousUser();
    }

    /**
     * An item that needs authentication leads an anonymous user to login.
     */
    public DrawerItem(Config config, ZMenuItem menuItem) {
        mMenuItem = menuItem;
        mLabel = menuItem.getLabel();
        mViewable = !(menuItem.isAuthenticationRequired() && config.isAnonymousUser());
    }

    public boolean isMenuItem() {
        return mMenuItem != null;
    }

    public ZMenuItem getMenuItem() {
        return mMenuItem;
    }

    /**
     * Whether the item is shown in the home screen's content frame; the profile and the QR scanner
     * open screens of their own.
     */
    public boolean isFragment() {
        return mMenuItem != null && mMenuItem.isFragment();
    }

    public boolean isViewable() {
        return mViewable;
    }

    @Override
    public String toString() {
        return mLabel;
    }
}
