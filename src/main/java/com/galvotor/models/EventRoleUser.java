package com.galvotor.models;

import com.galvotor.models.gen.BaseEventRoleUser;

public class EventRoleUser extends BaseEventRoleUser {
    public final static int ROLE_EVENT_ATTENDEE    = 1;
    public final static int ROLE_EVENT_SPEAKER     = 2;
    public final static int ROLE_EVENT_PARTICIPANT = 3;

    /**
     * Constructor
     *
     * @param eventId   The ID of the event
     * @param roleId    The ID of the role
     * @param userId    The ID of the user
     * @param state     The state of the user for inclusion at the event ( e.g. organizer, confirmed, declined )
     */
    public EventRoleUser( Long eventId, int roleId, Long userId, String state ) {
        // The state goes into the info column, which findParticipants sorts on and
        // EventParticipant reads back as the participant's state.
        setEventId( eventId );
        setRoleId( roleId );
        setUserId( userId );
        setInfo( state );
    }
}
