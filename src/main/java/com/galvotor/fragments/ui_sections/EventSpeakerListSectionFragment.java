/*
 * User list section for the parent EventSectionFragment's event: users linked through
 * events_roles_users with role_id 2.
 */
package com.galvotor.fragments.ui_sections;

public class EventSpeakerListSectionFragment extends BaseUserListSectionFragment {

    @Override
    public String getUserIdsQuery() {
        return "SELECT events_roles_users.user_id FROM events_roles_users WHERE events_roles_users.event_id = ? AND events_roles_users.role_id = 2";
    }

    @Override
    public Long getItemId() {
        return ((EventSectionFragment) getParentFragment()).getEventId();
    }
}
