/*
 * Links this section to SpeakerEventListSectionFragment by its fully qualified class name, and
 * overrides UiSection's icon string with the string "D".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.SpeakerEventListSectionFragment;

public class SpeakerEventListSection extends UiSection {

    @Override
    public String getIconString() {
        return "D";
    }

    @Override
    public String getFragmentClassName() {
        return SpeakerEventListSectionFragment.class.getName();
    }
}
