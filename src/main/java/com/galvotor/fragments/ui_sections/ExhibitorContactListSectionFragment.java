/*
 * Gives the inherited user list a query for users tied to an exhibitor under role id 2, plus the
 * exhibitor id taken from the enclosing screen.
 */
package com.galvotor.fragments.ui_sections;

public class ExhibitorContactListSectionFragment extends BaseUserListSectionFragment {

    @Override
    public String getUserIdsQuery() {
        return "SELECT exhibitors_roles_users.user_id FROM exhibitors_roles_users WHERE exhibitors_roles_users.exhibitor_id = ? AND exhibitors_roles_users.role_id = 2";
    }

    @Override
    public Long getItemId() {
        return ((ExhibitorSectionFragment) getParentFragment()).getExhibitorId();
    }
}
