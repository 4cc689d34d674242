/*
 * Filter section backed by FilterByTrackSectionFragment, with its icon and authentication
 * inherited from UiSection.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.FilterByTrackSectionFragment;

public class FilterByTrackSection extends FilterSection {

    @Override
    public String getFragmentClassName() {
        return FilterByTrackSectionFragment.class.getName();
    }
}
