/*
 * Ties this UI section type to BannerSectionFragment through that fragment's fully qualified class
 * name.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.BannerSectionFragment;

public class BannerSection extends UiSection {

    @Override
    public String getFragmentClassName() {
        return BannerSectionFragment.class.getName();
    }
}
