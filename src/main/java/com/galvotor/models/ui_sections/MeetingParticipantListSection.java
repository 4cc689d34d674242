/*
 * Links this section to MeetingParticipantListSectionFragment by that class's fully qualified
 * name, and replaces UiSection's icon string with the fixed string "C".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.MeetingParticipantListSectionFragment;

public class MeetingParticipantListSection extends UiSection {

    @Override
    public String getIconString() {
        return "C";
    }

    @Override
    public String getFragmentClassName() {
        return MeetingParticipantListSectionFragment.class.getName();
    }
}
