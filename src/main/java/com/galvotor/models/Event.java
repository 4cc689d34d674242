package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.api.dto.EventDTO;
import com.galvotor.beanhandlers.EventHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.jobs.SyncEventsJob;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncMyScheduleFromNetworkJob;
import com.galvotor.models.gen.BaseEvent;
import com.galvotor.util.CalendarHelper;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Event model with extra fields used for editing: formatted start and finish strings, participants
 * and location names. It also holds static helpers that query, save, delete and sync events
 * through ConferenceProvider.
 */
public class Event extends BaseEvent {
    private static final String TAG = "Event";

    /**
     * Only these three columns are queried by findById.
     */
    public static final String[]    PROJECTION       = new String[] { "_id", "title",
                                                                      "hash_tags" };
    public static final ArrayList<String> SORT_OPTIONS = new ArrayList<String>();
    /**
     * Hour on a 12-hour clock with an AM/PM marker, e.g. "02:30 PM".
     */
    public static final String TIME_FORMAT   = "hh:mm a";
    public static final String DATE_FORMAT   = "EEE, MMM dd, yyyy";
    public static final String INVITEE_ID    = "invitee_id";
    public static final String INVITEE_TYPE_ID = "invitee_type_id";
    public static final String INVITEE_NAME  = "invitee_name";
    public static final String EVENT_ID      = "event_id";

    private String                  mStartDate;
    private String                  mStartTime;
    private String                  mFinishDate;
    private String                  mFinishTime;
    private List<EventParticipant>  mParticipants;
    private List<String>            mLocationNamesForEditing;

    static {
        // Index order here must match the labels from getSortDisplayOptions: start, name, track,
        // updated. Adding or reordering an entry needs the same change there.
        SORT_OPTIONS.add( "UPPER( events.start) ASC, UPPER( events.title) ASC" );
        SORT_OPTIONS.add( "UPPER( events.title) ASC" );
        // The IS NULL test gives 0 for a named track and 1 for none, so events without a track
        // sort after all named ones.
        SORT_OPTIONS.add( "UPPER( tracks.name) IS NULL, tracks.name ASC, UPPER( events.title) ASC" );
        // Most recently updated first, with the title breaking ties.
        SORT_OPTIONS.add( "events.updated_on DESC, UPPER(events.title) ASC" );
    }

    /**
     * Returns the standard set of sort options used for events
     *
     * @param config The current config
     * @return An array of the strings
     */
    public static String[] getSortDisplayOptions( Config config ) {
        // Labels in the same index order as SORT_OPTIONS.
        return new String[] { config.t( R.string.event_start ), config.t( R.string.event_name ),
                              config.t( R.string.track_one ),   config.t( R.string.item_updated  )};
    }


    /**
     * @return  The plain text version of the Event's description  
     */
    public String getPlainTextDescription() {
        // Markup is only parsed for non-empty content. Null or empty content is returned
        // unchanged.
        return !TextUtils.isEmpty( getContent() ) ? Html.fromHtml( getContent() ).toString() : getContent();
    }

    /**
     * @return  The Event's participants
     */
    public List<EventParticipant> getParticipants() {
        return mParticipants;
    }

    /**
     * @param   participants     The Event's participants
     */
    public void setParticipants( List<EventParticipant> participants ) {
        // Sorts in place, so the caller's list is reordered too. A null list throws from
        // Collections.sort.
        mParticipants = participants;
        EventParticipant.sort( mParticipants );
    }

    /**
     * @return  The Event's start date as a String, used for editing
     */
    public String getStartDate() {
        return mStartDate;
    }

    /**
     * @param   startDate The Event's start date
     */
    public void setStartDate( String startDate ) {
        mStartDate = startDate;
    }

    /**
     * @return  The Event's start time as a String, used for editing
     */
    public String getStartTime() {
        return mStartTime;
    }

    /**
     * @param   startTime The Event's start time
     */
    public void setStartTime( String startTime ) {
        mStartTime = startTime;
    }

    /**
     * @return  The Event's finish date as a String, used for editing
     */
    public String getFinishDate() {
        return mFinishDate;
    }

    /**
     * @param   finishDate The Event's finish date
     */
    public void setFinishDate( String finishDate ) {
        mFinishDate = finishDate;
    }

    /**
     * @return  The Event's finish time as a String, used for editing
     */
    public String getFinishTime() {
        return mFinishTime;
    }

    /**
     * @param   finishTime The Event's finish time
     */
    public void setFinishTime( String finishTime ) {
        mFinishTime = finishTime;
    }

    /**
     * @return  A String containing the comma-separate list of the Event's participants' names
     */
    public String getParticipantNames() {
        // Names are joined with ", " and nothing after the last one: three participants give "A,
        // B, C". A null or empty list gives "". A null name is appended as "null".
        String              participantNames = "";
        EventParticipant    participant;

        if ( mParticipants != null && !mParticipants.isEmpty()) {
            for ( int i = 0; i < mParticipants.size(); i++ ) {
                participant      = mParticipants.get( i );
                participantNames = participantNames + participant.getName();
                if ( i != mParticipants.size() - 1 ) {
                    participantNames = participantNames + ", ";
                }
            }
        }

        return participantNames;
    }

    /**
     * @param   locationNames The locations to set, used for editing
     */
    public void setLocationNamesForEditing( List<String> locationNames ) {
        // A blank entry is always at index 0, so locationNames[i] ends up at index i + 1. A null
        // list throws from addAll.
        mLocationNamesForEditing = new ArrayList<String>();
        mLocationNamesForEditing.add("");
        mLocationNamesForEditing.addAll( locationNames );
    }

    /**
     * @return  A List<String> containing the names of locations that can be assigned to this Event
     */
    public List<String> getLocationNamesForEditing() {
        return mLocationNamesForEditing;
    }

    /**
     * Inserts or updates the supplied event within the model
     *
     * @param config                The current config
     * @param event                 The event to create or update
     * @throws Exception            If error completing the operation
     */
    public static void createOrUpdate( Config config, EventDTO event ) throws Exception {
        // Wraps the single DTO so both overloads share one batch path.
        List<EventDTO> events = new ArrayList<EventDTO>();
        events.add( event );
        createOrUpdate( config, events );
    }

    /**
     * Inserts or updates the supplied events within the model
     *
     * @param config                The current config
     * @param events                The events to create or update
     * @throws Exception            If error completing the operation
     */
    public static void createOrUpdate( Config config, List<EventDTO> events ) throws Exception {
        EventHandler                           eventHandler;
        ArrayList<ContentProviderOperation>    operations;
        ContentResolver                        resolver;

        eventHandler    = new EventHandler( config );
        operations      = eventHandler.parse( events );
        resolver        = config.getContext().getContentResolver();

        if ( !operations.isEmpty()) {
            // The authority string must match the one ConferenceProvider is registered under, or
            // applyBatch fails. An empty operation list skips the batch, but the change
            // notification below still fires.
            resolver.applyBatch( "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations );
        }

        resolver.notifyChange( ConferenceProvider.BASE_EVENTS_URI, null, false );
    }

    /**
     * Returns the event with the specified id
     *
     * @param config           The current config
     * @param id               The id to search for
     * @return                 The found event
     */
    public static Event findById( Config config, long id ) {
        Event    event;
        Cursor   cursor;
        Uri      uri;
        String   selection;
        String[] selectionArgs;

        // Uses the three-column PROJECTION. The result is null when no row matches.
        uri            = config.buildUri( ConferenceProvider.BASE_EVENTS_URI );
        selection      = "events._id = ?";
        selectionArgs  = new String[] { Long.toString( id ) };

        cursor = config.getContentResolver().query( uri, PROJECTION, selection, selectionArgs, null );
        event  = Event.createFromCursor( cursor );
        cursor.close();

        return event;
    }

    /**
     * Returns the event "id" of the params as query type 7, my schedule (meetings included), gives
     * it, or null when the event is not on the user's schedule
     *
     * @param config           The current config
     * @param projection       The columns to read
     * @param params           "id" and "query_type"
     * @return                 The found event
     */
    public static Event findByParams( Config config, String[] projection, Map<String, Object> params ) {
        Cursor cursor = config.getContentResolver().query( config.buildUri( ConferenceProvider.SCHEDULE_URI ), projection,
                "events._id = ?", new String[] { params.get( "id" ).toString() }, null );
        Event event = Event.createFromCursor( cursor );
        cursor.close();

        return event;
    }

    /**
     * Returns an individual Event set up for editing
     *
     * @param config    The current config
     * @param id        The id of the event to find
     * @return          The Event object
     */
    public static Event findForEditing( Config config, Long id ) {
        Event   event;
        Cursor  cursor;
        Uri     uri;
        String  timezone;
        String  selection;
        String[] selectionArgs;

        uri             = config.buildUri( ConferenceProvider.BASE_EVENTS_URI );
        selection       = "events._id = ?";
        selectionArgs   = new String[] { Long.toString( id ) };

        // Uses SIMPLE_EVENT_PROJECTION rather than PROJECTION.
        cursor  = config.getContentResolver().query( uri, ConferenceProvider.SIMPLE_EVENT_PROJECTION, selection, selectionArgs, null );
        event   = Event.createFromCursor( cursor );
        cursor.close();

        // The editing fields are filled only when the event exists. A missing id returns null.
        if ( event != null ) {
            // All four strings are formatted in the conference's timezone taken from config.
            timezone = config.getConference().getTimezone();
            event.setStartDate( DateUtils.getFormattedTimestamp( event.getStart(), DATE_FORMAT, timezone ));
            event.setStartTime( DateUtils.getFormattedTimestamp( event.getStart(), TIME_FORMAT, timezone ));
            event.setFinishDate( DateUtils.getFormattedTimestamp( event.getFinish(), DATE_FORMAT, timezone ));
            event.setFinishTime( DateUtils.getFormattedTimestamp( event.getFinish(), TIME_FORMAT, timezone ));
            event.setParticipants( findParticipants( config, id ));
            event.setLocationNamesForEditing( Feature.getFeatureNames( config ));
        }

        return event;
    }

    /**
     * Returns the participants for the event with the specified id
     *
     * @param config        The current config
     * @param eventId       The id of the event for which to find participants
     * @return              The participants
     */
    public static List<EventParticipant> findParticipants( Config config, Long eventId ) {
        // Users are added first, then exhibitors. Each query is ordered by the info column, and
        // setParticipants later re-sorts the whole list by state priority.
        List<EventParticipant>  participants;
        Cursor                  cursor;
        Uri                     uri;
        String                  selection;
        String[]                selectionArgs;
        EventParticipant        prospectiveParticipant;

        participants = new ArrayList<EventParticipant>();

        uri           = config.buildUri( ConferenceProvider.EVENTS_ROLES_USERS_URI );
        selection     = "events_roles_users.event_id = ? AND events_roles_users.role_id = ?";
        // Role ids are per table: the participant role is EventRoleUser's 3 here and
        // EventRoleExhibitor's 1 below. Swapping the constants selects the wrong rows.
        selectionArgs = new String[] { eventId.toString(), Integer.toString( EventRoleUser.ROLE_EVENT_PARTICIPANT ) };

        cursor = config.getContentResolver().query( uri, ConferenceProvider.EVENTS_ROLES_USERS_PROJECTION, selection, selectionArgs, "info" );

        // A null cursor skips that group, so the result may be empty but is never null.
        if ( cursor != null ) {
            // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
            // runs.
            cursor.moveToFirst();
            while ( !cursor.isAfterLast() ) {
                prospectiveParticipant = EventParticipant.getUserParticipant( cursor );
                participants.add( prospectiveParticipant );
                cursor.moveToNext();
            }

            cursor.close();
        }

        uri           = config.buildUri( ConferenceProvider.EVENTS_ROLES_EXHIBITORS_URI );
        selection     = "events_roles_exhibitors.event_id = ? AND events_roles_exhibitors.role_id = ?";
        selectionArgs = new String[] { eventId.toString(), Integer.toString( EventRoleExhibitor.ROLE_EVENT_PARTICIPANT ) };

        cursor = config.getContentResolver().query( uri, ConferenceProvider.EVENTS_ROLES_EXHIBITORS_PROJECTION, selection, selectionArgs, "info" );

        if ( cursor != null ) {
            cursor.moveToFirst();
            while ( !cursor.isAfterLast() ) {
                prospectiveParticipant = EventParticipant.getExhibitorParticipant( cursor );
                participants.add( prospectiveParticipant );
                cursor.moveToNext();
            }

            cursor.close();
        }

        return participants;
    }

    /**
     * Creates an object instance from the data at the last row of the supplied cursor
     *
     * @param cursor The cursor from which to create the object
     * @return  The newly created object, or null if the cursor is empty
     */
    public static Event createFromCursor( Cursor cursor ) {
        // The cursor must be non-null and is not closed here; the caller closes it.
        Event   event;

        event = null;

        cursor.moveToFirst();
        // Each row overwrites event, so with several rows the last one wins. An empty cursor gives
        // null.
        while ( !cursor.isAfterLast() ) {
            event = new Event();
            event.initFromCursor( cursor );
            cursor.moveToNext();
        }

        return event;
    }

    /**
     * Deletes the specified events
     *
     * @param config        The current config
     * @param eventIds      The events to delete
     * @throws Exception    If there's an error deleting the event
     */
    public static void delete( Config config, List<Long> eventIds ) throws Exception {
        ArrayList<ContentProviderOperation> operations;

        operations = new ArrayList<ContentProviderOperation>();

        // Deletes for all ids go into one batch. An empty id list sends no batch and no
        // notification.
        for ( Long eventId : eventIds ) {
            operations.addAll( getDeleteOperations( config, eventId ));
        }

        if ( !operations.isEmpty()) {
            config.getContentResolver().applyBatch( "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations );
            config.getContentResolver().notifyChange( ConferenceProvider.BASE_EVENTS_URI, null, false );
        }
    }

    /**
     * Returns a list of operations that can be used to delete the supplied event
     *
     * @param config    The current config
     * @param id        The id of the event to delete
     * @return          The list of operations
     */
    public static ArrayList<ContentProviderOperation> getDeleteOperations( Config config, Long id ) {
        ArrayList<ContentProviderOperation> operations;
        ContentProviderOperation.Builder    builder;
        Uri                                 uri;
        String                              selection;
        String[]                            selectionArgs;

        operations = new ArrayList<ContentProviderOperation>();

        // Four deletes per event: the event row itself, then its rows in events_tags,
        // events_roles_users and events_roles_exhibitors, matched on event_id.
        uri           = config.buildUri( ConferenceProvider.BASE_EVENTS_URI );
        builder       = ContentProviderOperation.newDelete( uri );
        selection     = "_id = ?";
        selectionArgs = new String[] { id.toString() };
        builder.withSelection( selection, selectionArgs );
        operations.add( builder.build() );

        builder       = ContentProviderOperation.newDelete( config.buildUri( ConferenceProvider.BASE_EVENTS_TAGS_URI ));
        selection     = "event_id = ?";
        selectionArgs = new String[] { id.toString() };
        builder.withSelection( selection, selectionArgs );
        operations.add( builder.build() );

        builder       = ContentProviderOperation.newDelete( config.buildUri( ConferenceProvider.BASE_EVENTS_ROLES_USERS_URI ));
        selection     = "event_id = ?";
        selectionArgs = new String[] { id.toString() };
        builder.withSelection( selection, selectionArgs );
        operations.add( builder.build() );

        builder       = ContentProviderOperation.newDelete( config.buildUri( ConferenceProvider.BASE_EVENTS_ROLES_EXHIBITORS_URI ));
        selection     = "event_id = ?";
        selectionArgs = new String[] { id.toString() };
        builder.withSelection( selection, selectionArgs );
        operations.add( builder.build() );

        return operations;
    }

    /**
     * Sync the list of events
     *
     * @param   config         The current config
     * @param   conferenceTime The last updated time for the conferences being synced
     * @throws  Exception      If there's an error loading events
     */
    public static void sync( Config config, String conferenceTime ) throws Exception {
        String      eventTime;
        SyncJob     eventJob;

        eventTime = ZSyncResult.getLastUpdatedRecordTime( config, SyncEventsJob.class );

        if ( DateUtils.compare( conferenceTime, eventTime ) == 1 ) {
            // Each pass runs a job with the next page from 1 to 5 and the same eventTime. The
            // loop stops at the first pass that downloads nothing, so at most five jobs run.
            for ( int page = 1; page <= 5; ++page ) {
                eventJob = new SyncEventsJob( config, page, eventTime );
                eventJob.execute();

                if ( eventJob.getDownloadCount() <= 0 ) {
                    break;
                }
            }
        }
    }

    /**
     * Syncs the upcoming events for the attendee's My Schedule from the network
     *
     * @param  config   The current configuration object
     * @throws Exception
     */
    public static void syncMySchedule( Config config, String conferenceTime ) throws Exception {
        String                          lastUpdated;
        SyncMyScheduleFromNetworkJob    job;
        CalendarHelper                  calendarHelper;

        lastUpdated = ZSyncResult.getLastUpdatedRecordTime( config, SyncMyScheduleFromNetworkJob.class );

        // The calendar is synced only after the schedule job has run, and only when the helper
        // reports it is syncable.
        if ( DateUtils.compare( conferenceTime, lastUpdated ) == 1 ) {
            job = new SyncMyScheduleFromNetworkJob( config );
            job.execute();

            calendarHelper = new CalendarHelper( config );
            if ( calendarHelper.isSyncable() ) {
                calendarHelper.sync();
            }
        }
    }
}
