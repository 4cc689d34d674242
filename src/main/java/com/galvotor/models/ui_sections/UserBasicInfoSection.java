/*
 * Links this section to UserBasicInfoSectionFragment by its fully qualified class name and keeps
 * UiSection's icon string.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.UserBasicInfoSectionFragment;

public class UserBasicInfoSection extends UiSection {

    @Override
    public String getFragmentClassName() {
        return UserBasicInfoSectionFragment.class.getName();
    }
}
