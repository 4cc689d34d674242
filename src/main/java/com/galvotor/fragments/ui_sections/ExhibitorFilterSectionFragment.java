/*
 * Filters exhibitors by letter and by tag, keeping each choice as a nested bundle in the section's
 * args.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;

import com.galvotor.selections.LetterSelection;
import com.galvotor.selections.TagSelection;

/**
 *  The Exhibitor filter section allows users to filter the exhibitors by tag and
 * name.
 */
public class ExhibitorFilterSectionFragment extends ParentFilterSectionFragment {

    @Override
    public String getSectionType() {
        return "UiSections::ExhibitorFilter";
    }

    @Override
    public LetterSelection getLetterSelection() {
        // Each getter builds a new selection from the bundle stored under its exhibitor-specific
        // key. The matching setter writes the selection's bundle back under the same key, so the
        // two keys must stay in step.
        Bundle selectionArgs = getArgs().getBundle( "exhibitor_letter_selection" );
        return new LetterSelection( selectionArgs );
    }

    @Override
    public void setLetterSelection( LetterSelection selection ) {
        getArgs().putBundle( "exhibitor_letter_selection", selection.getBundle() );
    }

    @Override
    public TagSelection getTagSelection() {
        Bundle selectionArgs = getArgs().getBundle( "exhibitor_tag_selection" );
        return new TagSelection( selectionArgs );
    }

    @Override
    public void setTagSelection( TagSelection selection ) {
        getArgs().putBundle( "exhibitor_tag_selection", selection.getBundle() );
    }

    @Override
    public String getScreenName() {
        return "/exhibitor/filter";
    }

}
