/*
 * Model for tracks in ConferenceProvider. Tracks are built from cursor rows, offered alongside a
 * synthetic "all tracks" entry, and deleted by id in one batch that then notifies BASE_TRACKS_URI.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.gen.BaseTrack;

import java.util.ArrayList;
import java.util.List;

public class Track extends BaseTrack {

    /**
     * Reads the cursor's current row only. The caller positions and closes the cursor.
     */
    public static Track createFromCursor(Cursor cursor) {
        Track track = new Track();
        track.initFromCursor(cursor);

        return track;
    }

    /**
     * Builds an in-memory item with the translated "all" label, id -1 and the grey color #CCCCCC.
     * It is never read from the provider, and nothing here stores it.
     */
    public static Track getAllTracksItem(Config config) {
        Track track = new Track();
        track.setName(config.t(R.string.track_all));
        track.setId(-1L);
        track.setColor("#CCCCCC");

        return track;
    }

    /**
     * Makes one delete per id, matched by _id. An empty list skips both the batch and the tracks
     * URI notification.
     */
    public static void delete(Config config, List<Long> trackIds) throws Exception {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (Long id : trackIds) {
            operations.addAll(getDeleteOperations(config, id));
        }

        if (!operations.isEmpty()) {
            config.getContentResolver()
                    .applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
            config.getContentResolver().notifyChange(ConferenceProvider.BASE_TRACKS_URI, null, false);
        }
    }

    public static ArrayList<ContentProviderOperation> getDeleteOperations(Config config, Long id) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        Uri uri = config.buildUri(ConferenceProvider.BASE_TRACKS_URI);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);

        String selection = "_id = ?";

        String[] selectionArgs = {id.toString()};
        builder.withSelection(selection, selectionArgs);
        operations.add(builder.build());

        return operations;
    }

}
