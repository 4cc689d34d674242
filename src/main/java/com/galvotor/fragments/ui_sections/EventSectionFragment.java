package com.galvotor.fragments.ui_sections;

import com.galvotor.models.ui_sections.UiSection;

/**
 * The event screen: the sections of type UI_SECTION_EVENT for the event in the args.
 */
public class EventSectionFragment extends MapItemSectionFragment {

    public Long getEventId() {
        return getParentId();
    }

    @Override
    public String getSectionType() {
        return UiSection.UI_SECTION_EVENT;
    }

    @Override
    public String getScreenName() {
        return "/event";
    }
}
