/*
 * Filter section backed by FilterByTagSectionFragment, with its icon and authentication inherited
 * from UiSection.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.FilterByTagSectionFragment;

public class FilterByTagSection extends FilterSection {

    @Override
    public String getFragmentClassName() {
        return FilterByTagSectionFragment.class.getName();
    }
}
