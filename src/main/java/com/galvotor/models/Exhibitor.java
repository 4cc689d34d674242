package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.R;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.beanhandlers.ExhibitorHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.jobs.SyncExhibitorsJob;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncMyExhibitorsFromNetworkJob;
import com.galvotor.models.gen.BaseExhibitor;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Exhibitor model with address formatting and static helpers that query, save, delete and sync
 * exhibitors through ConferenceProvider.
 */
public class Exhibitor extends BaseExhibitor {
    private static final String TAG = "Exhibitor";

    /**
     * Only these three columns are queried by findById.
     */
    public static final String[]    PROJECTION     = new String[] { "_id", "name",
            "sponsor" };
    public static final ArrayList<String> SORT_OPTIONS = new ArrayList<String>();

    static {
        // Index order here must match the labels from getSortDisplayOptions: name, booth, updated.
        // Adding or reordering an entry needs the same change there.
        SORT_OPTIONS.add( "UPPER(exhibitors.sort_name) ASC" );
        // The IS NULL test gives 1 for a missing booth, so exhibitors without a booth sort after
        // all others.
        SORT_OPTIONS.add( "UPPER(exhibitors.booth) IS NULL, exhibitors.booth ASC, UPPER(exhibitors.sort_name) ASC" );
        SORT_OPTIONS.add( "exhibitors.updated_on DESC, UPPER(exhibitors.sort_name) ASC" );
    }

    /**
     * Returns the standard set of sort options used for exhibitors
     *
     * @param config The current config
     * @return An array of the strings
     */
    public static String[] getSortDisplayOptions( Config config ) {
        // Labels in the same index order as SORT_OPTIONS.
        return new String[] { config.t( R.string.company_name ), config.t( R.string.booth_one ),
                              config.t( R.string.item_updated ) };
    }

    /**
     * @return  The first line of the address for the Exhibitor's primary location
     */
    public String getAddressLine1() {
        // Street then street2, joined by StringUtils.join with ", ".
        ArrayList<String> addressItems = new ArrayList<String>();
        addressItems.add( getStreet() );
        addressItems.add( getStreet2() );

        return StringUtils.join( addressItems, ", " );
    }

    /**
     * @return The second line of the address for the Exhibitor's primary location
     */
    public String getAddressLine2() {
        // City, state, postal code and country code, in that order, joined with ", ".
        ArrayList<String> addressItems = new ArrayList<String>();
        addressItems.add( getCity() );
        addressItems.add( getState() );
        addressItems.add( getPostalCode() );
        addressItems.add( getCountryCode() );

        return StringUtils.join( addressItems, ", " );
    }

    /**
     * Returns the exhibitor with a given id
     *
     * @param config    The current config
     * @param exhibitorId       The id to search for
     * @return          The exhibitor
     */
    public static Exhibitor findById( Config config, long exhibitorId ) {
        Exhibitor exhibitor;
        Cursor    cursor;
        Uri       uri;
        String    selection;
        String[]  selectionArgs;

        uri           = config.buildUri( ConferenceProvider.BASE_EXHIBITORS_URI );
        selection     = "exhibitors._id = ?";
        selectionArgs = new String[] { Long.toString( exhibitorId ) };

        // The result is null when no row matches.
        cursor    = config.getContentResolver().query( uri, PROJECTION, selection, selectionArgs, null );
        exhibitor = Exhibitor.createFromCursor( cursor );

        cursor.close();

        return exhibitor;
    }

    /**
     * Creates an object instance from the data at the last row of the supplied cursor
     *
     * @param   cursor The cursor from which to create the object
     * @return  The newly created object, or null if the cursor is empty
     */
    public static Exhibitor createFromCursor( Cursor cursor ) {
        // The cursor must be non-null and is not closed here; the caller closes it.
        Exhibitor exhibitor;

        exhibitor = null;

        cursor.moveToFirst();
        // Each row overwrites exhibitor, so with several rows the last one wins. An empty cursor
        // gives null.
        while ( !cursor.isAfterLast() ) {
            exhibitor = new Exhibitor();
            exhibitor.initFromCursor( cursor );
            cursor.moveToNext();
        }

        return exhibitor;
    }

    /**
     * Inserts or updates the supplied exhibitor within the model
     *
     * @param config                The current config
     * @param exhibitor             The exhibitor to insert or update
     * @throws Exception            If there's an error saving the exhibitor
     */
    public static void createOrUpdate( Config config, ExhibitorDTO exhibitor) throws Exception {
        // Wraps the single DTO so both overloads share one batch path.
        List<ExhibitorDTO> exhibitors = new ArrayList<ExhibitorDTO>();

        exhibitors.add( exhibitor );

        Exhibitor.createOrUpdate( config, exhibitors);
    }

    /**
     * Inserts or updates the supplied exhibitors within the model
     *
     * @param config                The current config
     * @param exhibitors            The exhibitors to insert or update
     * @throws Exception            If there's an error saving the exhibitors
     */
    public static void createOrUpdate( Config config, List<ExhibitorDTO> exhibitors ) throws Exception {
        ExhibitorHandler                        exhibitorHandler;
        ArrayList<ContentProviderOperation>     operations;
        ContentResolver                         resolver;

        exhibitorHandler = new ExhibitorHandler( config );

        operations = exhibitorHandler.parse( exhibitors );
        resolver   = config.getContext().getContentResolver();

        if ( !operations.isEmpty()) {
            // The authority string must match the one ConferenceProvider is registered under. An
            // empty operation list skips the batch, but the notification below still fires.
            resolver.applyBatch( "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations );
        }

        resolver.notifyChange( ConferenceProvider.BASE_EXHIBITORS_URI, null, false );
    }

    /**
     * Deletes the exhibitors with the specified ids
     *
     * @param config        The current config
     * @param exhibitorIds  The exhibitors' ids
     * @throws Exception    If there's an error deleting the exhibitor
     */
    public static void delete( Config config, List<Long> exhibitorIds ) throws Exception {
        ArrayList<ContentProviderOperation> operations;

        operations = new ArrayList<ContentProviderOperation>();

        // Deletes for all ids go into one batch. An empty id list sends no batch and no
        // notification.
        for ( Long exhibitorId : exhibitorIds ) {
            operations.addAll( getDeleteOperations( config, exhibitorId ));
        }

        if ( !operations.isEmpty()) {
            config.getContentResolver().applyBatch( "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations );
            config.getContentResolver().notifyChange( ConferenceProvider.BASE_EXHIBITORS_URI, null, false );
        }
    }

    /**
     * Returns a list of operations that can be used to delete the supplied exhibitor
     *
     * @param config    The current config
     * @param id        The id of the exhibitor to delete
     * @return          The list of operations
     */
    public static ArrayList<ContentProviderOperation> getDeleteOperations( Config config, Long id ) {
        ArrayList<ContentProviderOperation> operations;
        ContentProviderOperation.Builder    builder;
        Uri                                 uri;
        String                              selection;
        String[]                            selectionArgs;

        operations = new ArrayList<ContentProviderOperation>();

        // Three deletes per exhibitor: the exhibitor row, then its rows in exhibitors_tags and
        // exhibitors_roles_users, matched on exhibitor_id.
        uri           = config.buildUri( ConferenceProvider.BASE_EXHIBITORS_URI );
        builder       = ContentProviderOperation.newDelete( uri );
        selection     = "_id = ?";
        selectionArgs = new String[] { id.toString() };
        builder.withSelection( selection, selectionArgs );
        operations.add( builder.build() );

        builder       = ContentProviderOperation.newDelete( config.buildUri( ConferenceProvider.BASE_EXHIBITORS_TAGS_URI ));
        selection     = "exhibitor_id = ?";
        selectionArgs = new String[] { id.toString() };
        builder.withSelection( selection, selectionArgs );
        operations.add( builder.build() );

        builder       = ContentProviderOperation.newDelete( config.buildUri( ConferenceProvider.BASE_EXHIBITORS_ROLES_USERS_URI ));
        selection     = "exhibitor_id = ?";
        selectionArgs = new String[] { id.toString() };
        builder.withSelection( selection, selectionArgs );
        operations.add( builder.build() );

        return operations;
    }

    /**
     * Sync the list of exhibitors
     *
     * @param   config         The current config
     * @param   conferenceTime The last updated time for the conferences being synced
     * @throws  Exception      If there's an error loading exhibitors
     */
    public static void sync( Config config, String conferenceTime ) throws Exception {
        String      exhibitorTime;
        SyncJob     exhibitorJob;

        exhibitorTime = ZSyncResult.getLastUpdatedRecordTime( config, SyncExhibitorsJob.class );

        if ( DateUtils.compare( conferenceTime, exhibitorTime ) == 1 ) {
            // Each pass runs a job with the next page from 1 to 5 and the same exhibitorTime.
            // The loop stops at the first pass that downloads nothing, so at most five jobs run.
            for ( int page = 1; page <= 5; ++page ) {
                exhibitorJob = new SyncExhibitorsJob( config, page, exhibitorTime );
                exhibitorJob.execute();

                if ( exhibitorJob.getDownloadCount() <= 0 ) {
                    break;
                }
            }
        }
    }

    /**
     * Syncs the favorite exhibitors from the network
     *
     * @param  config   The current configuration object
     * @throws Exception
     */
    public static void syncMyExhibitors( Config config, String conferenceTime ) throws Exception {
        String  lastUpdated;

        lastUpdated = ZSyncResult.getLastUpdatedRecordTime( config, SyncMyExhibitorsFromNetworkJob.class );

        // The job runs only when DateUtils.compare returns exactly 1 for the conference time
        // against the last recorded favorites sync time.
        if ( DateUtils.compare( conferenceTime, lastUpdated ) == 1 ) {
            new SyncMyExhibitorsFromNetworkJob( config ).execute();
        }
    }
}
