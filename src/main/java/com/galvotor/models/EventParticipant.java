package com.galvotor.models;

import android.database.Cursor;
import android.provider.CalendarContract.Attendees;

import com.galvotor.db.GalvotorDatabase;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A user or exhibitor attached to an event, built from one cursor row. The state drives both
 * sorting and the calendar attendee fields.
 */
public class EventParticipant {
    private Long     mId;
    private int      mTypeId;
    private String   mIconUri;
    private String   mName;
    private String   mState;
    private String   mExtraData;

    public final static Comparator<EventParticipant> STATE_COMPARATOR = new Comparator<EventParticipant>() {
        @Override
        public int compare( EventParticipant object1, EventParticipant object2 ) {
            // Every participant's state must have an entry in Meeting.STATE_PRIORITIES, because
            // the looked-up value is unboxed to int.
            int priority1 = Meeting.STATE_PRIORITIES.get( object1.getState() );
            int priority2 = Meeting.STATE_PRIORITIES.get( object2.getState() );
            return priority1 - priority2;
        }
    };

    public static void sort( List<EventParticipant> participants ) {
        // Collections.sort is stable, so participants with equal priority keep the order they were
        // added in.
        Collections.sort( participants, STATE_COMPARATOR );
    }

    /**
     * @return  The particpants's ID
     */
    public Long getId() {
        return mId;
    }

    /**
     * @param   id The participants database ID
     */
    public void setId( Long id ) {
        mId = id;
    }

    /**
     * @return  The participants's name
     */
    public String getName() {
        return mName;
    }

    /**
     * @param   name The participants name
     */
    public void setName( String name ) {
        mName = name;
    }

    /**
     * @return  A integer value representing the participant's type
     */
    public int getTypeId() {
        return mTypeId;
    }


    /**
     * @param   typeId A integer value representing the participant's type
     */
    public void setTypeId( int typeId ) {
        mTypeId = typeId;
    }

    /**
     * @return  A String describing the participant's type
     */
    public String getType() {
        return GalvotorDatabase.getTypeClass( mTypeId );
    }

    /**
     * @return  The Uri of the participant's icon
     */
    public String getIconUri() {
        return mIconUri;
    }

    /**
     * @param   iconUri The Uri of the participant's icon file
     */
    public void setIconUri( String iconUri ) {
        mIconUri = iconUri;
    }

    /**
     * Returns the state, with "confirmed" in place of "organizer"
     *
     * @return  The state of this participant, for purpose of comparison
     */
    public String getStateForComparison() {
        // mState itself is left as it is, for getState and getCalendarAttendeeRelationship. A
        // null state throws here.
        if(mState.equals("organizer")) {
            return "confirmed";
        }

        return mState;
    }

    /**
     * @return  The state of this participant, for purpose of display
     */
    public String getState() {
        return mState;
    }

    /**
     * @param   state The state to set for this participant
     */
    public void setState( String state ) {
        mState = state;
    }

    /**
     * @return  Additional data about the participant
     */
    public String getExtraData() {
        return mExtraData;
    }

    /**
     * @param   extraData Additional data about the participant
     */
    public void setExtraData( String extraData ) {
        mExtraData = extraData;
    }


    /**
     * @return  The attendee status for inclusion in a calendar entry
     */
    public int getCalendarAttendeeStatus() {
        // Organizer and confirmed map to accepted, declined maps to declined, and any other state
        // maps to invited. The state must be non-null.
        return mState.equals( "organizer" )  ? Attendees.ATTENDEE_STATUS_ACCEPTED :
                mState.equals( "confirmed" ) ? Attendees.ATTENDEE_STATUS_ACCEPTED :
                        mState.equals( "declined"  ) ? Attendees.ATTENDEE_STATUS_DECLINED :
                                Attendees.ATTENDEE_STATUS_INVITED;
    }

    /**
     * @return  The attendee relationship for inclusion in a calendar entry
     */
    public int getCalendarAttendeeRelationship() {
        return mState.equals( "organizer" ) ?
                Attendees.RELATIONSHIP_ORGANIZER : Attendees.RELATIONSHIP_ATTENDEE;
    }

    /**
     * Creates a EventParticipant object from the data at the current position of a supplied cursor
     *
     * @param cursor    The cursor containing the data
     * @return          The EventParticipant
     */
    public static EventParticipant getUserParticipant( Cursor cursor ) {
        EventParticipant    participant;
        int col;

        participant = new EventParticipant();

        participant.setId( cursor.getLong(cursor.getColumnIndex("user_id") ));
        participant.setIconUri( cursor.getString( cursor.getColumnIndex( "user_icon_uri" )));
        participant.setName( cursor.getString( cursor.getColumnIndex( "user_full_name" )));
        // Type id 2 is used for user rows and 3 for exhibitor rows. getType maps the id through
        // GalvotorDatabase.getTypeClass.
        participant.setTypeId( GalvotorDatabase.TYPE_USER );

        col = cursor.getColumnIndex( "info" );
        // The state is set only when the projection includes info. Otherwise it stays null, and
        // the state-based methods then throw.
        if( col != -1 ){
            participant.setState(cursor.getString(col));
        }

        return participant;
    }

    /**
     * Creates a EventParticipant object from the data at the current position of a supplied cursor
     *
     * @param cursor    The cursor containing the data
     * @return          The EventParticipant
     */
    public static EventParticipant getExhibitorParticipant( Cursor cursor ) {
        EventParticipant    participant;
        int col;

        participant = new EventParticipant();

        participant.setId( cursor.getLong(cursor.getColumnIndex("exhibitor_id" )));
        participant.setIconUri( cursor.getString( cursor.getColumnIndex( "exhibitor_icon_uri" )));
        participant.setName( cursor.getString( cursor.getColumnIndex( "exhibitor_name" )));
        participant.setTypeId( GalvotorDatabase.TYPE_EXHIBITOR );
        // sponsor_flag is kept as its decimal string, e.g. 1 becomes "1".
        participant.setExtraData( Integer.toString( cursor.getInt( cursor.getColumnIndex( "sponsor_flag" ))));

        col = cursor.getColumnIndex( "info" );
        if( col != -1 ){
            participant.setState(cursor.getString(col));
        }

        return participant;
    }
}
