package com.galvotor.fragments.ui_sections;

import com.galvotor.models.ui_sections.UiSection;

/**
 * The conference home screen (action type CONFERENCE_VIEW): the sections of UiSections::Home.
 */
public class HomeSectionFragment extends ParentSectionFragment {

    @Override
    public String getSectionType() {
        return UiSection.UI_SECTION_HOME;
    }

    @Override
    public String getScreenName() {
        return "/conference";
    }
}
