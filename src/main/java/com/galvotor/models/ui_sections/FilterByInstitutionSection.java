/*
 * Filter section backed by FilterByInstitutionSectionFragment, with its icon and authentication
 * inherited from UiSection.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.FilterByInstitutionSectionFragment;

public class FilterByInstitutionSection extends FilterSection {

    @Override
    public String getFragmentClassName() {
        return FilterByInstitutionSectionFragment.class.getName();
    }
}
