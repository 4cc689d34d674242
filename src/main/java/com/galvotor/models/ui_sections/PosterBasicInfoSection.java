/*
 * Links this section to PosterBasicInfoSectionFragment by that class's fully qualified name, and
 * keeps the icon string inherited from UiSection.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.PosterBasicInfoSectionFragment;

public class PosterBasicInfoSection extends UiSection {

    @Override
    public String getFragmentClassName() {
        return PosterBasicInfoSectionFragment.class.getName();
    }
}
