/*
 * Section with icon "D" that keeps UiSection's authentication rule and is backed by
 * ScheduleListSectionFragment, given by class name.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.ScheduleListSectionFragment;

public class ScheduleListSection extends UiSection {

    @Override
    public String getIconString() {
        return "D";
    }

    @Override
    public String getFragmentClassName() {
        return ScheduleListSectionFragment.class.getName();
    }
}
