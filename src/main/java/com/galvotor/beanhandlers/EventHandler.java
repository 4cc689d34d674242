/*
 * Builds the batch that stores server events. For each event it emits an insert into the events
 * URI, then its tag links, speaker, track and item operations, all built from the same DTO. Rows
 * written here are marked is_meeting false, which separates them from the meetings that
 * MeetingHandler writes to the same URI.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.LocationDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;

import java.util.ArrayList;
import java.util.List;

public class EventHandler extends BaseHandler {

    public EventHandler(Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(List<EventDTO> events) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = buildUri(ConferenceProvider.BASE_EVENTS_URI);
        Builder builder;

        // Each child handler is created fresh for every event with this handler's sync config.
        // Their operations follow the event insert in this fixed order.
        for (EventDTO event : events) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(event));
            ops.add(builder.build());

            EventTagHandler eventTagHandler = new EventTagHandler(getSyncConfig());
            ops.addAll(eventTagHandler.parse(event));

            SpeakerHandler speakerHandler = new SpeakerHandler(getSyncConfig());
            ops.addAll(speakerHandler.parse(event));

            TrackHandler trackHandler = new TrackHandler(getSyncConfig());
            ops.addAll(trackHandler.parse(event));

            // Item type id 4 is used for events.
            ItemHandler itemHandler = new ItemHandler(getSyncConfig());
            ops.addAll(itemHandler.parse(event.id, event.name, GalvotorDatabase.TYPE_EVENT));
        }

        return ops;
    }

    public ContentValues getContentValues(EventDTO event) {
        ContentValues cv = new ContentValues();

        // The server id is stored unchanged as _id, while MeetingHandler negates its ids in the
        // same table.
        cv.put("_id", event.id);
        cv.put("start", event.start);
        cv.put("finish", event.finish);
        cv.put("title", event.name);

        // Location and track are optional. When either is absent, its columns are explicitly
        // nulled so every row carries the same key set.
        LocationDTO location = event.location;
        if (location != null) {
            cv.put("location", location.name);
            cv.put("location_id", location.id);
        }
        else {
            cv.putNull("location");
            cv.putNull("location_id");
        }

        if (event.track == null) {
            cv.putNull("track_id");
        }
        else {
            cv.put("track_id", event.track.id);
        }

        cv.put("survey_id", event.surveyId);
        // event.icon must be non-null, since its uri is read without a check.
        cv.put("icon_uri", event.icon.uri);
        cv.put("content", event.content);
        cv.put("is_meeting", false);
        cv.put("updated_on", event.updatedOn);
        cv.put("parent_id", event.parentId);
        cv.put("hash_tags", event.hashtags);

        return cv;
    }
}
