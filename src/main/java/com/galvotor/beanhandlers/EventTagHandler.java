/*
 * Rewrites the tag links of one event. It deletes every link row for the event id, then for each
 * tag inserts the (event_id, tag_id) link and appends TagHandler's operations for that tag.
 * Applied in order, the list replaces the event's links instead of adding to them.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.TagDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.List;

public class EventTagHandler extends BaseHandler {

    public EventTagHandler(Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(EventDTO event) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = buildUri(ConferenceProvider.BASE_EVENTS_TAGS_URI);
        Builder builder;

        // Delete all EventTag records related to this event in a single op.
        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("event_id = ?",
                new String[] { String.valueOf(event.id) });
        ops.add(builder.build());

        // event.tags must be non-null. An empty list leaves only the delete, which clears all of
        // the event's links.
        List<TagDTO> tags = event.tags;
        for (TagDTO tag : tags) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(event, tag));
            ops.add(builder.build());

            TagHandler tagHandler = new TagHandler(getSyncConfig());
            ops.addAll(tagHandler.parse(tag));
        }

        return ops;
    }

    /**
     * Only the two ids are stored. Tag details go through TagHandler.
     */
    public ContentValues getContentValues(EventDTO event, TagDTO tag) {
        ContentValues cv = new ContentValues();

        cv.put("event_id", event.id);
        cv.put("tag_id", tag.id);

        return cv;
    }
}
