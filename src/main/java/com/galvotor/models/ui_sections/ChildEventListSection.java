/*
 * Ties this UI section type to ChildEventListSectionFragment by fully qualified class name and
 * gives it the icon string "D".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.ChildEventListSectionFragment;

public class ChildEventListSection extends UiSection {

    @Override
    public String getIconString() {
        return "D";
    }

    @Override
    public String getFragmentClassName() {
        return ChildEventListSectionFragment.class.getName();
    }
}
