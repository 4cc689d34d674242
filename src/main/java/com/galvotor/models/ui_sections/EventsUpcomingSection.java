/*
 * Section with icon "D" that keeps UiSection's authentication rule and is backed by
 * EventsUpcomingSectionFragment. Meetings and schedule sections also use "D".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.EventsUpcomingSectionFragment;

public class EventsUpcomingSection extends UiSection {

    @Override
    public String getIconString() {
        return "D";
    }

    @Override
    public String getFragmentClassName() {
        return EventsUpcomingSectionFragment.class.getName();
    }
}
