/*
 * Filter section backed by FilterByLetterSectionFragment, with its icon and authentication
 * inherited from UiSection.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.FilterByLetterSectionFragment;

public class FilterByLetterSection extends FilterSection {

    @Override
    public String getFragmentClassName() {
        return FilterByLetterSectionFragment.class.getName();
    }
}
