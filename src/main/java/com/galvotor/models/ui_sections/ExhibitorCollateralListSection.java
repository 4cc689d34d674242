/*
 * Ties this UI section type to ExhibitorCollateralListSectionFragment by fully qualified class
 * name and gives it the icon string "P".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.ExhibitorCollateralListSectionFragment;

public class ExhibitorCollateralListSection extends UiSection {

    @Override
    public String getIconString() {
        return "P";
    }

    @Override
    public String getFragmentClassName() {
        return ExhibitorCollateralListSectionFragment.class.getName();
    }
}
