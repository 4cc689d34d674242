/*
 * Replaces a poster's links to events. It deletes every poster/event row for the poster id and
 * then inserts one row per id in poster.eventIds. Example: poster 5 with event ids 10 and 11
 * yields three operations, the delete followed by two inserts.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.PosterDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.List;

public class PosterEventHandler extends BaseHandler {

    public PosterEventHandler(final Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(final PosterDTO poster) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder builder;

        final Uri uri = buildUri(ConferenceProvider.BASE_POSTERS_EVENTS_URI);

        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("poster_id = ?", new String[] { String.valueOf(poster.id) });
        operations.add(builder.build());

        // eventIds must be non-null and hold no null entries, because each entry is unboxed to
        // long in the loop.
        final List<Long> eventIds = poster.eventIds;

        for (long eventId : eventIds) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(poster, eventId));
            operations.add(builder.build());
        }

        return operations;
    }

    public ContentValues getContentValues(PosterDTO poster, long eventId) {
        final ContentValues values = new ContentValues();

        values.put("poster_id", poster.id);
        values.put("event_id", eventId);

        return values;
    }
}
