package com.galvotor.models;

import com.galvotor.models.gen.BaseEventRoleExhibitor;

public class EventRoleExhibitor extends BaseEventRoleExhibitor {
    /**
     * The participant role id is 1 in this table, unlike EventRoleUser's 3, so the two constants
     * are not interchangeable.
     */
    public final static int ROLE_EVENT_PARTICIPANT = 1;

    /**
     * Constructor
     *
     * @param eventId       The ID of the event
     * @param roleId        The ID of the role
     * @param exhibitorId   The ID of the exhibitor
     * @param state         The state of the exhibitor for inclusion at the event ( e.g. organizer, confirmed, declined )
     */
    public EventRoleExhibitor( Long eventId, int roleId, Long exhibitorId, String state ) {
        setEventId( eventId );
        setRoleId( roleId );
        setExhibitorId( exhibitorId );
        setInfo( state );
    }
}
