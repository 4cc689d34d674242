/*
 * Links this section to PosterCollateralListSectionFragment by that class's fully qualified name,
 * and replaces UiSection's icon string with the fixed string "P".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.PosterCollateralListSectionFragment;

public class PosterCollateralListSection extends UiSection {

    @Override
    public String getIconString() {
        return "P";
    }

    @Override
    public String getFragmentClassName() {
        return PosterCollateralListSectionFragment.class.getName();
    }
}
