/*
 * Ties this UI section type to EventPosterListSectionFragment by fully qualified class name and
 * gives it the icon string "V".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.EventPosterListSectionFragment;

public class EventPosterListSection extends UiSection {

    @Override
    public String getIconString() {
        return "V";
    }

    @Override
    public String getFragmentClassName() {
        return EventPosterListSectionFragment.class.getName();
    }
}
