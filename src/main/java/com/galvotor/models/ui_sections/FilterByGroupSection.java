/*
 * Filter section backed by FilterByGroupSectionFragment, with its icon and authentication
 * inherited from UiSection.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.FilterByGroupSectionFragment;

public class FilterByGroupSection extends FilterSection {

    @Override
    public String getFragmentClassName() {
        return FilterByGroupSectionFragment.class.getName();
    }
}
