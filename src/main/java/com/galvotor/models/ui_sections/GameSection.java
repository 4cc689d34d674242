package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.GameSectionFragment;

/**
 * The fragment itself hides the section for anonymous users.
 */
public class GameSection extends UiSection {

    @Override
    public String getIconString() {
        return "R";
    }

    @Override
    public String getFragmentClassName() {
        return GameSectionFragment.class.getName();
    }
}
