/*
 * Ties this UI section type to EventBasicInfoSectionFragment by fully qualified class name, with
 * no icon override.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.EventBasicInfoSectionFragment;

public class EventBasicInfoSection extends UiSection {

    @Override
    public String getFragmentClassName() {
        return EventBasicInfoSectionFragment.class.getName();
    }
}
