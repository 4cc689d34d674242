/*
 * Links this section to PosterTagsSectionFragment by its fully qualified class name, and overrides
 * UiSection's icon string with "P".
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.PosterTagsSectionFragment;

public class PosterTagsSection extends UiSection {

    @Override
    public String getIconString() {
        return "P";
    }

    @Override
    public String getFragmentClassName() {
        return PosterTagsSectionFragment.class.getName();
    }
}
