/*
 * Supplies the tag list with the exhibitor-to-tag link query and the enclosing exhibitor's id,
 * which is bound to its single placeholder.
 */
package com.galvotor.fragments.ui_sections;

public class ExhibitorTagsSectionFragment extends TagListSectionFragment {

    @Override
    public String getTagIdsQuery() {
        return "SELECT exhibitors_tags.tag_id FROM exhibitors_tags WHERE exhibitors_tags.exhibitor_id = ?";
    }

    @Override
    public Long getItemId() {
        return ((ExhibitorSectionFragment) getParentFragment()).getExhibitorId();
    }
}
