/*
 * Links this section to MeetingDescriptionSectionFragment by that class's fully qualified name,
 * and replaces UiSection's icon string with the fixed string "D".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.MeetingDescriptionSectionFragment;

public class MeetingDescriptionSection extends UiSection {

    @Override
    public String getIconString() {
        return "D";
    }

    @Override
    public String getFragmentClassName() {
        return MeetingDescriptionSectionFragment.class.getName();
    }
}
