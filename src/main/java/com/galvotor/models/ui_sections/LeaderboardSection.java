/*
 * Section that requires authentication, shows icon "R", and is backed by
 * LeaderboardSectionFragment. It gives that fragment's fully qualified class name rather than an
 * instance.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.LeaderboardSectionFragment;

public class LeaderboardSection extends UiSection {

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public String getIconString() {
        return "R";
    }

    @Override
    public String getFragmentClassName() {
        return LeaderboardSectionFragment.class.getName();
    }
}
