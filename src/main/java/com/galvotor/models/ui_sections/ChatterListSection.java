/*
 * Section that requires authentication, shows icon string "A", and is backed by
 * ChatterListSectionFragment. It gives that fragment's fully qualified class name rather than a
 * fragment instance.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.ChatterListSectionFragment;

public class ChatterListSection extends UiSection {

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public String getIconString() {
        return "A";
    }

    @Override
    public String getFragmentClassName() {
        return ChatterListSectionFragment.class.getName();
    }
}
