/*
 * Links this section to UserContactInfoSectionFragment by its fully qualified class name, and
 * overrides UiSection's icon string with the string "C".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.UserContactInfoSectionFragment;

public class UserContactInfoSection extends UiSection {

    @Override
    public String getIconString() {
        return "C";
    }

    @Override
    public String getFragmentClassName() {
        return UserContactInfoSectionFragment.class.getName();
    }
}
