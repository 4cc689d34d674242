/*
 * Lists one user's tags: the query selects tag ids from users_tags for a single user id.
 */
package com.galvotor.fragments.ui_sections;

public class UserTagsSectionFragment extends TagListSectionFragment {

    @Override
    public String getTagIdsQuery() {
        return "SELECT users_tags.tag_id FROM users_tags WHERE users_tags.user_id = ?";
    }

    @Override
    public Long getItemId() {
        // Requires nesting inside a UserSectionFragment; any other parent makes this cast throw.
        return ((UserSectionFragment) getParentFragment()).getUserId();
    }
}
