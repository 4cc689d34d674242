package com.galvotor.ui;

/**
 * One row of the action bar's list navigation: a title with a second line under it.
 */
public class SpinnerNavigationItem {
    private String mTitle;
    private String mSubtitle;

    public SpinnerNavigationItem(String title, String subtitle) {
        mTitle = title;
        mSubtitle = subtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }
}
