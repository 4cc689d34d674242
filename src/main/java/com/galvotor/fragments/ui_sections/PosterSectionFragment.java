package com.galvotor.fragments.ui_sections;

import com.galvotor.models.ui_sections.UiSection;

/**
 * The poster screen: the sections of type UI_SECTION_POSTER for the poster in the args.
 */
public class PosterSectionFragment extends MapItemSectionFragment {

    public Long getPosterId() {
        return getParentId();
    }

    @Override
    public String getSectionType() {
        return UiSection.UI_SECTION_POSTER;
    }

    @Override
    public String getScreenName() {
        return "/poster";
    }
}
