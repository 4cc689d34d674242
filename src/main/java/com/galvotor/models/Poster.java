/*
 * Model for posters in ConferenceProvider, covering lookup by id, batch writes from DTOs,
 * cascading deletes and two sync paths. findById queries the posters URI and folds the cursor into
 * one Poster. Writes and deletes build ContentProviderOperation lists, apply them as one batch,
 * then notify BASE_POSTERS_URI. sync pages through SyncPostersJob, while syncMyPosters runs a
 * single SyncMyPostersFromNetworkJob. Each is gated on the last recorded sync time for its own job
 * class.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.R;
import com.galvotor.api.dto.PosterDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.beanhandlers.PosterHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncMyPostersFromNetworkJob;
import com.galvotor.jobs.SyncPostersJob;
import com.galvotor.models.gen.BasePoster;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Poster extends BasePoster {
    private static final String TAG = "Poster";

    /**
     * ORDER BY clauses that pair by index with getSortDisplayOptions. Index 0 sorts by title, 1 by
     * institution, and 2 by newest update with title breaking ties. All text sorts ignore case
     * through UPPER.
     */
    public static final ArrayList<String> SORT_OPTIONS = new ArrayList<>();

    static {
        SORT_OPTIONS.add("UPPER(posters.title) ASC");
        SORT_OPTIONS.add("UPPER(posters.institution) ASC");
        SORT_OPTIONS.add("posters.updated_on DESC, UPPER(posters.title) ASC");
    }

    public static String[] getSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.poster_title),
                config.t(R.string.poster_company_one),
                config.t(R.string.item_updated)
        };
    }

    /**
     * Joins the group names and the location with " - ", in that order.
     */
    public String getGroupAndLocation() {
        List<String> items = new ArrayList<>();
        items.add(getGroupNames());
        items.add(getLocation());

        return StringUtils.join(items, " - ");
    }

    public static Poster findById(Config config, long id) {
        ContentResolver resolver = config.getContentResolver();

        String selection = "posters._id = ?";
        String[] selectionArgs = {Long.toString(id)};

        Cursor cursor = resolver.query(config.buildUri(ConferenceProvider.BASE_POSTERS_URI),
                ConferenceProvider.BASE_POSTERS_PROJECTION, selection, selectionArgs, null);
        Poster poster = createFromCursor(cursor);
        cursor.close();

        return poster;
    }

    /**
     * Loads each row into the same Poster, so the last row wins, and an empty cursor gives a
     * Poster with default values. The caller closes the cursor.
     */
    public static Poster createFromCursor(Cursor cursor) {
        Poster poster = new Poster();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            poster.initFromCursor(cursor);
            cursor.moveToNext();
        }

        return poster;
    }

    public static void createOrUpdate(Config config, PosterDTO poster) throws Exception {
        List<PosterDTO> posters = new ArrayList<>();
        posters.add(poster);

        createOrUpdate(config, posters);
    }

    /**
     * An empty operation list skips applyBatch, yet BASE_POSTERS_URI is notified regardless.
     */
    public static void createOrUpdate(Config config, List<PosterDTO> posters) throws Exception {
        PosterHandler handler = new PosterHandler(config);

        ArrayList<ContentProviderOperation> ops = handler.parse(posters);

        ContentResolver resolver = config.getContext().getContentResolver();

        if (!ops.isEmpty()) {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
        }

        resolver.notifyChange(ConferenceProvider.BASE_POSTERS_URI, null, false);
    }

    /**
     * Each id adds five operations from getDeleteOperations, so two ids make a batch of ten. An
     * empty id list applies and notifies nothing.
     */
    public static void delete(Config config, List<Long> postersIds) throws Exception {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (Long id : postersIds) {
            operations.addAll(getDeleteOperations(config, id));
        }

        if (!operations.isEmpty()) {
            config.getContentResolver()
                    .applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
            config.getContentResolver().notifyChange(ConferenceProvider.BASE_POSTERS_URI, null, false);
        }
    }

    /**
     * Builds five deletes for one poster. The first removes its own row by _id, and the next four
     * remove rows keyed by poster_id. They all run inside the caller's single batch.
     */
    public static ArrayList<ContentProviderOperation> getDeleteOperations(Config config, Long id) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        Uri uri = config.buildUri(ConferenceProvider.BASE_POSTERS_URI);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);

        String selection = "_id = ?";

        String[] selectionArgs = {id.toString()};
        builder.withSelection(selection, selectionArgs);
        operations.add(builder.build());

        //now delete associated records in the tags, roles, events and groups tables
        builder = ContentProviderOperation.newDelete(config.buildUri(ConferenceProvider.BASE_POSTERS_TAGS_URI));

        selection = "poster_id = ?";
        String[] tagsSelectionArgs = {id.toString()};

        builder.withSelection(selection, tagsSelectionArgs);
        operations.add(builder.build());

        builder = ContentProviderOperation.newDelete(config.buildUri(ConferenceProvider.BASE_POSTERS_ROLES_USERS_URI));

        selection = "poster_id = ?";
        String[] rolesUsersSelectionArgs = {id.toString()};

        builder.withSelection(selection, rolesUsersSelectionArgs);
        operations.add(builder.build());

        builder = ContentProviderOperation.newDelete(config.buildUri(ConferenceProvider.BASE_POSTERS_EVENTS_URI));

        selection = "poster_id = ?";
        String[] eventsSelectionArgs = {id.toString()};

        builder.withSelection(selection, eventsSelectionArgs);
        operations.add(builder.build());

        builder = ContentProviderOperation.newDelete(config.buildUri(ConferenceProvider.BASE_POSTERS_GROUPS_URI));

        selection = "poster_id = ?";
        String[] groupsSelectionArgs = {id.toString()};

        builder.withSelection(selection, groupsSelectionArgs);
        operations.add(builder.build());

        return operations;
    }

    public static void sync(Config config, String updated) throws Exception {
        String lastUpdated = ZSyncResult.getLastUpdatedRecordTime(config, SyncPostersJob.class);

        // Paging runs only when DateUtils.compare returns exactly 1 for the given time against the
        // stored one. All page jobs share that one lastUpdated cutoff.
        if (DateUtils.compare(updated, lastUpdated) == 1) {
            // fetch up to 5 pages, stopping at the first empty page
            for (int page = 1; page <= 5; page++) {
                SyncJob job = new SyncPostersJob(config, page, lastUpdated);
                job.execute();

                // A zero or negative count stops paging. If page 3 brings nothing, pages 1 to 3
                // run and pages 4 and 5 are skipped.
                if (job.getDownloadCount() <= 0) {
                    break;
                }
            }
        }
    }

    /**
     * Unlike sync, this runs one job with no page or cutoff argument. It runs only when
     * DateUtils.compare returns 1 against the time stored for that job class.
     */
    public static void syncMyPosters(Config config, String updated) throws Exception {
        String lastUpdated = ZSyncResult.getLastUpdatedRecordTime(
                config, SyncMyPostersFromNetworkJob.class);

        if (DateUtils.compare(updated, lastUpdated) == 1) {
            SyncMyPostersFromNetworkJob job = new SyncMyPostersFromNetworkJob(config);
            job.execute();
        }
    }

}
