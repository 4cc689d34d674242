/*
 * Ties this UI section type to EventTagsSectionFragment by fully qualified class name and gives it
 * the icon string "P".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.EventTagsSectionFragment;

public class EventTagsSection extends UiSection {

    @Override
    public String getIconString() {
        return "P";
    }

    @Override
    public String getFragmentClassName() {
        return EventTagsSectionFragment.class.getName();
    }
}
