/*
 * Ties this UI section type to EventSpeakerListSectionFragment by fully qualified class name and
 * gives it the icon string "J".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.EventSpeakerListSectionFragment;

public class EventSpeakerListSection extends UiSection {

    @Override
    public String getIconString() {
        return "J";
    }

    @Override
    public String getFragmentClassName() {
        return EventSpeakerListSectionFragment.class.getName();
    }
}
