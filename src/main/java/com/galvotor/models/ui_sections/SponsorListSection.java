/*
 * Section with icon "K" that keeps UiSection's authentication rule and is backed by
 * SponsorListSectionFragment, given by class name.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.SponsorListSectionFragment;

public class SponsorListSection extends UiSection {

    @Override
    public String getIconString() {
        return "K";
    }

    @Override
    public String getFragmentClassName() {
        return SponsorListSectionFragment.class.getName();
    }
}
