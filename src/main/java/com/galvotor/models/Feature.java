/*
 * Feature rows in the conference content provider are written, read and removed through static
 * helpers. createOrUpdate turns DTOs into a batch of provider operations with FeatureHandler,
 * applies it, then notifies observers of the features URI. delete collects one delete operation
 * per id from getDeleteOperations and applies them all in a single batch. getFeatureNames and
 * findById query the provider and close their cursors, and sync compares a stored last-update time
 * before it runs a sync job.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.galvotor.api.dto.FeatureDTO;
import com.galvotor.beanhandlers.FeatureHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncLocationsJob;
import com.galvotor.models.gen.BaseFeature;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Feature extends BaseFeature {

    @SuppressWarnings("unused")
	private static final String TAG = Feature.class.getSimpleName();

    /**
     * FeatureHandler builds the whole operation list before anything is written, so if parse
     * throws, the provider is unchanged. Unlike the other createOrUpdate helpers, this one applies
     * the batch even when ops is empty.
     */
    public static void createOrUpdate(final Config syncConfig, final List<FeatureDTO> features)
            throws RemoteException, OperationApplicationException {
        final FeatureHandler handler = new FeatureHandler(syncConfig);
        final ArrayList<ContentProviderOperation> ops = handler.parse(features);
        try {
            // If applyBatch throws, notifyChange is not reached and the exception goes on to the
            // caller.
            syncConfig.getContext().getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
            syncConfig.getContext().getContentResolver().notifyChange(ConferenceProvider.BASE_FEATURES_URI, null, false);
        } catch (final RemoteException | OperationApplicationException e) {
            throw e;
        }
    }

    /**
     * Returns the name of every feature row, sorted by name. A null cursor gives an empty list,
     * never null.
     */
    public static List<String> getFeatureNames(final Config config) {
        final List<String> names = new ArrayList<String>();
        final Cursor cursor = config.getContentResolver().query(
                                                                      config.buildUri(ConferenceProvider.BASE_FEATURES_URI),
                                                                      ConferenceProvider.BASE_FEATURES_PROJECTION, null, null, "name");
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // getColumnIndex is called again on every row, and it needs "name" to be in
                // BASE_FEATURES_PROJECTION.
                final String name = cursor.getString(cursor.getColumnIndex("name"));
                names.add(name);
            }
            cursor.close();
        }
        return names;
    }

    /**
     * Appends limit=1 as a query parameter and passes the id as a text selection argument. The id
     * must not be null, because id.toString() is called on it.
     */
    public static Feature findById(final Config config, final Long id) {
        final String selection = "UPPER(_id) = ?";
        final String[] selectionArgs = new String []{id.toString()};
        Uri uri = config.buildUri(ConferenceProvider.BASE_FEATURES_URI);
        uri = uri.buildUpon().appendQueryParameter("limit", "1").build();
        final Cursor cursor = config.getContentResolver().query(
                                                                      uri, ConferenceProvider.BASE_FEATURES_PROJECTION, selection, selectionArgs, "name");
        return createFromCursor(cursor);
    }

    /**
     * Walks every row and keeps only the last Feature it builds, so the result is null when there
     * are no rows. A non-null cursor is closed here, and callers must not use it afterwards.
     */
    public static Feature createFromCursor(final Cursor cursor) {
        Feature result = null;
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                result = new Feature();
                result.initFromCursor(cursor);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * All ids are turned into operations first and then applied as one batch. An empty id list
     * makes no provider call and sends no change notification.
     */
    public static void delete(final Config config, final List<Long> ids) throws Exception {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (final Long id : ids) {
            operations.addAll(getDeleteOperations(config, id));
        }

        if (!operations.isEmpty()) {
            config.getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
            config.getContentResolver().notifyChange(ConferenceProvider.BASE_FEATURES_URI, null, false);
        }
    }

    /**
     * Builds a single delete for the row whose _id equals id. It is returned as a list so that
     * delete can concatenate the results for many ids.
     */
    public static ArrayList<ContentProviderOperation> getDeleteOperations(final Config config, final Long id) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        Uri uri = config.buildUri(ConferenceProvider.BASE_FEATURES_URI);
        final ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        final String selection = "_id = ?";
        final String[] selectionArgs = new String[] { id.toString() };
        builder.withSelection(selection, selectionArgs);
        operations.add(builder.build());

        return operations;
    }

    /**
     * Reads the stored last-update time under the SyncLocationsJob key. The job runs only when
     * DateUtils.compare(updated, lastUpdated) returns exactly 1, and any other result skips it.
     * The job is given lastUpdated, not updated.
     */
    public static void sync(final Config config, final String updated) throws Exception {
        final String lastUpdated = ZSyncResult.getLastUpdatedRecordTime(config, SyncLocationsJob.class);
        if (DateUtils.compare(updated, lastUpdated) == 1) {
            final SyncJob job = new SyncLocationsJob(config, 1, lastUpdated);
            job.execute();
        }
    }
}
