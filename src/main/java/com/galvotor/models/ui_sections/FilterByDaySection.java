/*
 * Filter section backed by FilterByDaySectionFragment, with its icon and authentication inherited
 * from UiSection.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.FilterByDaySectionFragment;

public class FilterByDaySection extends FilterSection {

    @Override
    public String getFragmentClassName() {
        return FilterByDaySectionFragment.class.getName();
    }
}
