/*
 * Ties this UI section type to EventCollateralListSectionFragment by fully qualified class name
 * and gives it the icon string "P".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.EventCollateralListSectionFragment;

public class EventCollateralListSection extends UiSection {

    @Override
    public String getIconString() {
        return "P";
    }

    @Override
    public String getFragmentClassName() {
        return EventCollateralListSectionFragment.class.getName();
    }
}
