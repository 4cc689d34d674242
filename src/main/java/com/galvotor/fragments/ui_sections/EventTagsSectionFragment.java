/*
 * Tag section for the parent EventSectionFragment's event, with the event id bound to the
 * events_tags subquery.
 */
package com.galvotor.fragments.ui_sections;

public class EventTagsSectionFragment extends TagListSectionFragment {

    @Override
    public String getTagIdsQuery() {
        return "SELECT events_tags.tag_id FROM events_tags WHERE events_tags.event_id = ?";
    }

    @Override
    public Long getItemId() {
        return ((EventSectionFragment) getParentFragment()).getEventId();
    }
}
