/*
 * Links this section to NoteListSectionFragment by its fully qualified class name, and overrides
 * UiSection's icon string with "V".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.NoteListSectionFragment;

public class NoteListSection extends UiSection {

    @Override
    public String getIconString() {
        return "V";
    }

    @Override
    public String getFragmentClassName() {
        return NoteListSectionFragment.class.getName();
    }
}
