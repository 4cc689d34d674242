/*
 * Keeps the user filter's letter and tag selections in the fragment's argument bundle, as nested
 * bundles under user_ keys that differ from the poster filter's keys. Each getter builds a new
 * selection object from the bundle stored under its key, and the matching setter stores
 * selection.getBundle() under that same key. The class also reports a fixed section type and
 * screen name.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;

import com.galvotor.selections.LetterSelection;
import com.galvotor.selections.TagSelection;

public class UserFilterSectionFragment extends ParentFilterSectionFragment {
    @Override
    public String getSectionType() {
        return "UiSections::UserFilter";
    }

    @Override
    public LetterSelection getLetterSelection() {
        // When nothing has been stored under this key, Bundle.getBundle returns null and that null
        // is passed to the constructor.
        Bundle selectionArgs = getArgs().getBundle("user_letter_selection");

        return new LetterSelection(selectionArgs);
    }

    @Override
    public void setLetterSelection(LetterSelection selection) {
        // Must match the getter's key so that the next read sees this selection.
        getArgs().putBundle("user_letter_selection", selection.getBundle());
    }

    @Override
    public TagSelection getTagSelection() {
        Bundle selectionArgs = getArgs().getBundle("user_tag_selection");

        return new TagSelection(selectionArgs);
    }

    @Override
    public void setTagSelection(TagSelection selection) {
        getArgs().putBundle("user_tag_selection", selection.getBundle());
    }

    @Override
    public String getScreenName() {
        return "/user/filter";
    }
}
