/*
 * Section that requires authentication, shows icon "D", and is backed by
 * MeetingsUpcomingSectionFragment. It shares that icon with the events and schedule sections.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.MeetingsUpcomingSectionFragment;

public class MeetingsUpcomingSection extends UiSection {

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public String getIconString() {
        return "D";
    }

    @Override
    public String getFragmentClassName() {
        return MeetingsUpcomingSectionFragment.class.getName();
    }
}
