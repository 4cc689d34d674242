/*
 * Links this section to UserTagsSectionFragment by its fully qualified class name, and overrides
 * UiSection's icon string with "P".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.UserTagsSectionFragment;

public class UserTagsSection extends UiSection {

    @Override
    public String getIconString() {
        return "P";
    }

    @Override
    public String getFragmentClassName() {
        return UserTagsSectionFragment.class.getName();
    }
}
