/*
 * Reads, writes and deletes check-in rows through the content resolver, and maps stored values to
 * names. Writes build ContentProviderOperation lists: CheckInHandler supplies them for inserts and
 * updates, and getDeleteOperations supplies a delete by _id. Each list is applied as one batch on
 * the ConferenceProvider authority, and observers of BASE_CHECK_INS_URI are then notified.
 * findById queries with PROJECTION and fills a single CheckIn from the cursor. sync asks
 * ZSyncResult for the last record time stored for SyncCheckInsFromNetworkJob and runs that job
 * when DateUtils.compare returns 1.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.api.dto.CheckInDTO;
import com.galvotor.beanhandlers.CheckInHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.jobs.SyncCheckInsFromNetworkJob;
import com.galvotor.models.gen.BaseCheckIn;
import com.galvotor.util.DateUtils;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CheckIn extends BaseCheckIn
{
    private static final String TAG = "CheckIn";

    /**
     * getModeIdFromMode uses each constant's ordinal as the mode id, so CHECK_IN is 0, CHATTER 1
     * and TWITTER 2. Reordering or inserting constants changes the ids.
     */
    public static enum MODES {
        CHECK_IN, CHATTER, TWITTER
    }

    /**
     * Columns requested by findById, so the cursor handed to createFromCursor from there carries
     * only these.
     */
    public static final String[] PROJECTION = new String[] {
        "_id", "mode_id", "display_value",
        "updated_on", "user_id", "location_id",
        "location_type_id", "post_to_facebook",
        "post_to_twitter", "post_to_linkedin"
    };

    /**
     * Any location type id other than the three listed constants yields null.
     */
    public String getLocationType()
    {
        String type = null;

        switch (getLocationTypeId())
        {
            case GalvotorDatabase.TYPE_CONFERENCE:
                type = "conference";
                break;
            case GalvotorDatabase.TYPE_EVENT:
                type = "event";
                break;
            case GalvotorDatabase.TYPE_FEATURE:
                type = "feature";
        }

        return type;
    }

    /**
     * Upper-casing with Locale.ENGLISH keeps the result independent of the device locale, so
     * "twitter" becomes TWITTER and returns 2. An unknown name is logged and returns null. A null
     * mode throws NullPointerException, which the catch does not handle.
     */
    public static Integer getModeIdFromMode(String mode)
    {
        Integer result = null;

        try
        {
            result = MODES.valueOf(mode.toUpperCase(Locale.ENGLISH)).ordinal();
        } catch (IllegalArgumentException ex)
        {
            Log.e(TAG, ex.toString(), ex);
        }

        return result;
    }


    /* FACTORY METHODS */

    public static CheckIn findById(Config config, long id)
    {
        ContentResolver resolver = config.getContext().getContentResolver();
        String selection = "check_ins._id = ?";
        String[] selectionArgs = { Long.toString(id) };
        Cursor cursor = resolver.query(config.buildUri(ConferenceProvider.BASE_CHECK_INS_URI), PROJECTION, selection, selectionArgs, null);

        // If no row matches, the result is an empty CheckIn with default values rather than null.
        CheckIn checkIn = CheckIn.createFromCursor(cursor);

        cursor.close();

        return checkIn;
    }

    /**
     * Every row is loaded into the same object, so with several rows the last one wins. The cursor
     * is left open, and the caller must close it, as findById does.
     */
    public static CheckIn createFromCursor(Cursor cursor)
    {
        CheckIn checkIn = new CheckIn();

        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {
            checkIn.initFromCursor(cursor);

            cursor.moveToNext();
        }

        return checkIn;
    }


    /* PERSISTENCE */

    public static void createOrUpdate(Config config, List<CheckInDTO> checkIns) throws Exception
    {
        CheckInHandler handler = new CheckInHandler(config);
        ArrayList<ContentProviderOperation> ops;

        // The handler turns the DTOs into insert or update operations against the provider.
        ops = handler.parse(checkIns);

        ContentResolver resolver = config.getContext().getContentResolver();

        // An empty batch is skipped, but the notification below is still sent.
        if (!ops.isEmpty())
        {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
        }

        // The third argument, false, means notifying does not request a network sync.
        resolver.notifyChange(ConferenceProvider.BASE_CHECK_INS_URI, null, false);
    }

    /**
     * Wraps the single DTO in a one-element list so both overloads share one code path.
     */
    public static void createOrUpdate(Config config, CheckInDTO checkIn) throws Exception
    {
        List<CheckInDTO> checkIns = new ArrayList<CheckInDTO>();
        checkIns.add(checkIn);

        createOrUpdate(config, checkIns);
    }

    /**
     * One delete operation is built per id. An empty id list applies nothing and sends no
     * notification, unlike the single-id overload, which always notifies.
     */
    public static void delete(Config config, List<Long> ids) throws Exception
    {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for (Long id : ids)
        {
            operations.addAll(getDeleteOperations(config, id));
        }

        if (!operations.isEmpty())
        {
            config.getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
            config.getContentResolver().notifyChange(ConferenceProvider.BASE_CHECK_INS_URI, null, false);
        }
    }

    /**
     * Returns a list holding exactly one delete matched on _id. Because it is a list, callers can
     * concatenate several into a single batch, as delete(Config, List) does.
     */
    public static ArrayList<ContentProviderOperation> getDeleteOperations(Config config, Long id)
    {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        Uri uri = config.buildUri(ConferenceProvider.BASE_CHECK_INS_URI);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        String selection = "_id = ?";
        String[] selectionArgs = { id.toString() };
        builder.withSelection(selection, selectionArgs);

        operations.add(builder.build());

        return operations;
    }

    /**
     * getDeleteOperations always returns one operation, so the emptiness check below always passes
     * here.
     */
    public static void delete(Config config, Long id) throws Exception
    {
        ArrayList<ContentProviderOperation> operations = getDeleteOperations(config, id);
        ContentResolver resolver = config.getContentResolver();

        if (!operations.isEmpty())
        {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
        }

        resolver.notifyChange(ConferenceProvider.BASE_CHECK_INS_URI, null, false);
    }

    // Syncs only when the given update time is newer than the last synced record
    public static void sync(Config syncConfig, String updated) throws Exception
    {
        // The last stored record time is looked up by the job's class.
        String lastUpdated = ZSyncResult.getLastUpdatedRecordTime(syncConfig, SyncCheckInsFromNetworkJob.class);

        if (DateUtils.compare(updated, lastUpdated) == 1)
        {
            SyncCheckInsFromNetworkJob job = new SyncCheckInsFromNetworkJob(syncConfig, 1);

            job.execute();
        }
    }

}
