/*
 * Links this section to UserWebLinkListSectionFragment by its fully qualified class name, and
 * overrides UiSection's icon string with the string "P".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.UserWebLinkListSectionFragment;

public class UserWebLinkListSection extends UiSection {

    @Override
    public String getIconString() {
        return "P";
    }

    @Override
    public String getFragmentClassName() {
        return UserWebLinkListSectionFragment.class.getName();
    }
}
