/*
 * Supplies the tag list with the poster-to-tag link query and the enclosing poster's id, bound to
 * its placeholder.
 */
package com.galvotor.fragments.ui_sections;

public class PosterTagsSectionFragment extends TagListSectionFragment {

    @Override
    public String getTagIdsQuery() {
        return "SELECT posters_tags.tag_id FROM posters_tags WHERE posters_tags.poster_id = ?";
    }

    @Override
    public Long getItemId() {
        return ((PosterSectionFragment) getParentFragment()).getPosterId();
    }
}
