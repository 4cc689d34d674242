/*
 * Ties this UI section type to ExhibitorBasicInfoSectionFragment by fully qualified class name,
 * with no icon override.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.ExhibitorBasicInfoSectionFragment;

public class ExhibitorBasicInfoSection extends UiSection {

    @Override
    public String getFragmentClassName() {
        return ExhibitorBasicInfoSectionFragment.class.getName();
    }
}
