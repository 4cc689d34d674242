/*
 * Section with icon "U" that keeps UiSection's authentication rule and is backed by
 * FeedSectionFragment, given by class name.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.FeedSectionFragment;

public class FeedSection extends UiSection {

    @Override
    public String getIconString() {
        return "U";
    }

    @Override
    public String getFragmentClassName() {
        return FeedSectionFragment.class.getName();
    }
}
