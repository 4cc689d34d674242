/*
 * Model for notes stored through ConferenceProvider, covering lookup, batch writes, deletes and
 * paged sync. Reads query the notes URI, fold the cursor into one Note via createFromCursor, then
 * close the cursor. Writes and deletes turn DTOs or ids into ContentProviderOperation lists. These
 * are applied as one batch, and BASE_NOTES_URI is then notified so observers reload. sync compares
 * a given update time with the last recorded time for SyncNotesJob and pulls pages through that
 * job.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.R;
import com.galvotor.api.dto.NoteDTO;
import com.galvotor.beanhandlers.NoteHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncNotesJob;
import com.galvotor.models.gen.BaseNote;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Note extends BaseNote {
    private static final String TAG = "Note";

    /**
     * SQL ORDER BY clauses that pair by index with the labels from getSortDisplayOptions. Index 0
     * sorts by content ignoring case, and index 1 by newest update first with content breaking
     * ties. Adding a clause needs a label at the same index.
     */
    public static final ArrayList<String> SORT_OPTIONS = new ArrayList<>();

    static {
        SORT_OPTIONS.add("UPPER(notes.content) ASC");
        SORT_OPTIONS.add("notes.updated_on DESC, UPPER(notes.content) ASC");
    }

    public static String[] getSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.note_content),
                config.t(R.string.item_updated)
        };
    }

    public String getMetaData() {
        // Builds text such as "<pretty updated time>, about: <about name>", with the time
        // formatted by DateUtils.prettyTime.
        return getPrettyUpdatedOn() + ", about: " + getAboutName();
    }

    public static Note findById(Config config, long id) {
        ContentResolver resolver = config.getContentResolver();

        String selection = "notes._id = ?";
        String[] selectionArgs = {Long.toString(id)};

        Cursor cursor = resolver.query(config.buildUri(ConferenceProvider.NOTES_URI),
                ConferenceProvider.NOTES_PROJECTION, selection, selectionArgs, null);
        Note note = createFromCursor(cursor);
        cursor.close();

        return note;
    }

    public static Note findByAboutIdAndAboutTypeId(Config config, long aboutId, int aboutTypeId) {
        ContentResolver resolver = config.getContentResolver();

        String selection = "notes.about_id = ? AND notes.about_type_id = ?";
        String[] selectionArgs = {
                String.valueOf(aboutId),
                String.valueOf(aboutTypeId)
        };

        Cursor cursor = resolver.query(config.buildUri(ConferenceProvider.NOTES_URI),
                ConferenceProvider.NOTES_PROJECTION, selection, selectionArgs, null);
        Note note = createFromCursor(cursor);
        cursor.close();

        return note;
    }

    /**
     * Every row is loaded into the same Note in turn, so with several rows the last one wins. An
     * empty cursor yields a Note with only its default field values. The cursor is left past its
     * end and is closed by the caller.
     */
    public static Note createFromCursor(Cursor cursor) {
        Note note = new Note();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            note.initFromCursor(cursor);
            cursor.moveToNext();
        }

        return note;
    }

    public String getPrettyUpdatedOn() {
        return DateUtils.prettyTime(getUpdatedOn());
    }

    public static void createOrUpdate(Config config, NoteDTO note) throws Exception {
        List<NoteDTO> notes = new ArrayList<>();
        notes.add(note);

        createOrUpdate(config, notes);
    }

    /**
     * The handler turns the DTOs into operations. An empty result skips applyBatch, but the notes
     * URI is still notified, so observers refresh either way.
     */
    public static void createOrUpdate(Config config, List<NoteDTO> notes) throws Exception {
        NoteHandler handler = new NoteHandler(config);

        ArrayList<ContentProviderOperation> ops = handler.parse(notes);

        ContentResolver resolver = config.getContext().getContentResolver();

        if (!ops.isEmpty()) {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
        }

        resolver.notifyChange(ConferenceProvider.BASE_NOTES_URI, null, false);
    }

    /**
     * Each id contributes one delete operation, so three ids give one batch of three. With no ids
     * nothing is applied and no change is notified.
     */
    public static void delete(Config config, List<Long> noteIds) throws Exception {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (Long id : noteIds) {
            operations.addAll(getDeleteOperations(config, id));
        }

        if (!operations.isEmpty()) {
            config.getContentResolver()
                    .applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
            config.getContentResolver().notifyChange(ConferenceProvider.BASE_NOTES_URI, null, false);
        }
    }

    public static void delete(Config config, long id) throws Exception {
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        delete(config, ids);
    }

    public static ArrayList<ContentProviderOperation> getDeleteOperations(Config config, Long id) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        Uri uri = config.buildUri(ConferenceProvider.BASE_NOTES_URI);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);

        String selection = "_id = ?";
        String[] selectionArgs = {id.toString()};

        builder.withSelection(selection, selectionArgs);
        operations.add(builder.build());

        return operations;
    }

    public static void sync(Config config, String updated) throws Exception {
        String lastUpdated = ZSyncResult.getLastUpdatedRecordTime(config, SyncNotesJob.class);

        // Sync runs only when DateUtils.compare returns exactly 1 for the given time against the
        // stored one. Every page job gets that same lastUpdated cutoff.
        if (DateUtils.compare(updated, lastUpdated) == 1) {
            // fetch up to 5 pages, stopping at the first empty page
            for (int page = 1; page <= 5; page++) {
                SyncJob job = new SyncNotesJob(config, page, lastUpdated);
                job.execute();

                // A zero or negative download count ends paging early. If page 2 brings nothing,
                // only pages 1 and 2 run.
                if (job.getDownloadCount() <= 0) {
                    break;
                }
            }
        }
    }

}
