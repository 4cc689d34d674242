/*
 * Ties this UI section type to ExhibitorDescriptionSectionFragment by fully qualified class name
 * and gives it the icon string "E".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.ExhibitorDescriptionSectionFragment;

public class ExhibitorDescriptionSection extends UiSection {

    @Override
    public String getIconString() {
        return "E";
    }

    @Override
    public String getFragmentClassName() {
        return ExhibitorDescriptionSectionFragment.class.getName();
    }
}
