/*
 * Keeps the poster filter's four selections (institution, group, letter and tag) in the fragment's
 * argument bundle, each as a nested bundle under its own poster_ key. Each getter builds a new
 * selection object from the bundle stored under its key, and the matching setter writes the
 * selection's bundle back under that same key, so what a setter stores is what the next getter
 * reads. The class also reports a fixed section type string and screen name.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;

import com.galvotor.selections.GroupSelection;
import com.galvotor.selections.InstitutionSelection;
import com.galvotor.selections.LetterSelection;
import com.galvotor.selections.TagSelection;

public class PosterFilterSectionFragment extends ParentFilterSectionFragment {
    @Override
    public String getSectionType() {
        // Identifies this section's kind, alongside the user filter's "UiSections::UserFilter".
        return "UiSections::PosterFilter";
    }

    public InstitutionSelection getInstitutionSelection() {
        // If no institution selection has been stored yet, Bundle.getBundle returns null, and that
        // null is what the constructor receives; the other three getters behave the same way.
        Bundle selectionArgs = getArgs().getBundle("poster_institution_selection");

        return new InstitutionSelection(selectionArgs);
    }

    public void setInstitutionSelection(InstitutionSelection selection) {
        // Must use the same key as the getter above, or a stored selection would never be read
        // back.
        getArgs().putBundle("poster_institution_selection", selection.getBundle());
    }

    public GroupSelection getGroupSelection() {
        Bundle selectionArgs = getArgs().getBundle("poster_group_selection");

        return new GroupSelection(selectionArgs);
    }

    public void setGroupSelection(GroupSelection selection) {
        getArgs().putBundle("poster_group_selection", selection.getBundle());
    }

    @Override
    public LetterSelection getLetterSelection() {
        Bundle selectionArgs = getArgs().getBundle("poster_letter_selection");

        return new LetterSelection(selectionArgs);
    }

    @Override
    public void setLetterSelection(LetterSelection selection) {
        getArgs().putBundle("poster_letter_selection", selection.getBundle());
    }

    @Override
    public TagSelection getTagSelection() {
        Bundle selectionArgs = getArgs().getBundle("poster_tag_selection");

        return new TagSelection(selectionArgs);
    }

    @Override
    public void setTagSelection(TagSelection selection) {
        getArgs().putBundle("poster_tag_selection", selection.getBundle());
    }

    @Override
    public String getScreenName() {
        // Screen path reported for this filter, parallel to "/user/filter" for users.
        return "/poster/filter";
    }
}
