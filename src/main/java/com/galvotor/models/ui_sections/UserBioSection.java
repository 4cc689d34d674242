/*
 * Links this section to UserBioSectionFragment by its fully qualified class name, and overrides
 * UiSection's icon string with "C".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.UserBioSectionFragment;

public class UserBioSection extends UiSection {

    @Override
    public String getIconString() {
        return "C";
    }

    @Override
    public String getFragmentClassName() {
        return UserBioSectionFragment.class.getName();
    }
}
