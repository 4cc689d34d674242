/*
 * Ties this UI section type to ExhibitorEmployeeListSectionFragment by fully qualified class name
 * and gives it the icon string "C".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.ExhibitorEmployeeListSectionFragment;

public class ExhibitorEmployeeListSection extends UiSection {

    @Override
    public String getIconString() {
        return "C";
    }

    @Override
    public String getFragmentClassName() {
        return ExhibitorEmployeeListSectionFragment.class.getName();
    }
}
