/*
 * Links this section to MeetingBasicInfoSectionFragment by that class's fully qualified name, and
 * keeps the icon string it inherits from UiSection.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.MeetingBasicInfoSectionFragment;

public class MeetingBasicInfoSection extends UiSection {

    @Override
    public String getFragmentClassName() {
        return MeetingBasicInfoSectionFragment.class.getName();
    }
}
