package com.galvotor.fragments.ui_sections;

import com.galvotor.models.ui_sections.UiSection;

/**
 * The exhibitor screen: the sections of type UI_SECTION_EXHIBITOR for the exhibitor in the args.
 */
public class ExhibitorSectionFragment extends ParentSectionFragment {

    public Long getExhibitorId() {
        return getParentId();
    }

    @Override
    public String getSectionType() {
        return UiSection.UI_SECTION_EXHIBITOR;
    }

    @Override
    public String getScreenName() {
        return "/exhibitor";
    }
}
