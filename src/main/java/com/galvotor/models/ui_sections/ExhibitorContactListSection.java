/*
 * Ties this UI section type to ExhibitorContactListSectionFragment by fully qualified class name
 * and gives it the icon string "C".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.ExhibitorContactListSectionFragment;

public class ExhibitorContactListSection extends UiSection {

    @Override
    public String getIconString() {
        return "C";
    }

    @Override
    public String getFragmentClassName() {
        return ExhibitorContactListSectionFragment.class.getName();
    }
}
