/*
 * Links this section to PosterDescriptionSectionFragment by its fully qualified class name, and
 * overrides UiSection's icon string with the string "V".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.PosterDescriptionSectionFragment;

public class PosterDescriptionSection extends UiSection {

    @Override
    public String getIconString() {
        return "V";
    }

    @Override
    public String getFragmentClassName() {
        return PosterDescriptionSectionFragment.class.getName();
    }
}
