/*
 * Ties this UI section type to EventChatterListSectionFragment by fully qualified class name and
 * gives it the icon string "A".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.EventChatterListSectionFragment;

public class EventChatterListSection extends UiSection {

    @Override
    public String getIconString() {
        return "A";
    }

    @Override
    public String getFragmentClassName() {
        return EventChatterListSectionFragment.class.getName();
    }
}
