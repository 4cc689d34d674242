/*
 * Writes the track attached to an event as one insert on the conference's tracks URI. The event
 * itself is not written; only event.track is read.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.TrackDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;

public class TrackHandler extends BaseHandler {

    public TrackHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Writes the event's track row; an event without a track gives no operation.
     */
    public ArrayList<ContentProviderOperation> parse(final EventDTO event) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // Only an insert is built; old track rows are not cleared here.
        if (event.track != null) {
            ContentProviderOperation.Builder builder =
                    ContentProviderOperation.newInsert(buildUri(ConferenceProvider.BASE_TRACKS_URI));
            builder.withValues(getContentValues(event.track));
            operations.add(builder.build());
        }

        return operations;
    }

    /**
     * Id, position, name and color are copied from the DTO.
     */
    public ContentValues getContentValues(final TrackDTO track) {
        final ContentValues values = new ContentValues();

        values.put("_id", track.id);
        values.put("position", track.position);
        values.put("name", track.name);
        values.put("color", track.color);

        return values;
    }
}
