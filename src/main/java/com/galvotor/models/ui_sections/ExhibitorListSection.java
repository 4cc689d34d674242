/*
 * Section with icon "E" that keeps UiSection's authentication rule and is backed by
 * ExhibitorListSectionFragment, given by class name.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.ExhibitorListSectionFragment;

public class ExhibitorListSection extends UiSection {

    @Override
    public String getIconString() {
        return "E";
    }

    @Override
    public String getFragmentClassName() {
        return ExhibitorListSectionFragment.class.getName();
    }
}
