/*
 * Ties this UI section type to EventDescriptionSectionFragment by fully qualified class name and
 * gives it the icon string "D".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.EventDescriptionSectionFragment;

public class EventDescriptionSection extends UiSection {

    @Override
    public String getIconString() {
        return "D";
    }

    @Override
    public String getFragmentClassName() {
        return EventDescriptionSectionFragment.class.getName();
    }
}
