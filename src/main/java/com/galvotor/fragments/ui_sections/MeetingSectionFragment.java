package com.galvotor.fragments.ui_sections;

import com.galvotor.models.ui_sections.UiSection;

/**
 * The meeting screen: the sections of type UI_SECTION_MEETING for the meeting in the args.
 */
public class MeetingSectionFragment extends MapItemSectionFragment {

    public Long getMeetingId() {
        return getParentId();
    }

    @Override
    public String getSectionType() {
        return UiSection.UI_SECTION_MEETING;
    }

    @Override
    public String getScreenName() {
        return "/meeting";
    }
}
