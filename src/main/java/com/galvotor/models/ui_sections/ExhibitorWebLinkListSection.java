/*
 * Ties this UI section type to ExhibitorWebLinkListSectionFragment by fully qualified class name
 * and gives it the icon string "P".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.ExhibitorWebLinkListSectionFragment;

public class ExhibitorWebLinkListSection extends UiSection {

    @Override
    public String getIconString() {
        return "P";
    }

    @Override
    public String getFragmentClassName() {
        return ExhibitorWebLinkListSectionFragment.class.getName();
    }
}
