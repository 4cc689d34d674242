/*
 * Feeds EventDTOs through EventHandler.parse and applies the returned operations as one batch
 * under ConferenceProvider's authority. It then reads them back through the sessions route with
 * its track and tag query parameters. That shows the handler writes each event, its track and its
 * tag links in a form the provider's filters and joins can serve.
 */
package com.galvotor.beanhandlers;

import android.database.Cursor;
import android.net.Uri;

import com.galvotor.TestSupport;
import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.IconDTO;
import com.galvotor.api.dto.TagDTO;
import com.galvotor.api.dto.TrackDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventHandlerTest {

    /**
     * Builds a minimal DTO with fixed one-hour times, an empty icon and no speakers, so only the
     * id, name, track and tags vary between calls. Event 11 below passes a null track and no tags.
     */
    private static EventDTO event(long id, String name, TrackDTO track, TagDTO... tags) {
        EventDTO event = new EventDTO();
        event.id = id;
        event.name = name;
        event.start = "2014-05-01T09:00:00.000000Z";
        event.finish = "2014-05-01T10:00:00.000000Z";
        event.updatedOn = "2014-04-01T00:00:00.000000Z";
        event.icon = new IconDTO();
        event.track = track;
        event.tags = Arrays.asList(tags);
        event.speakers = Collections.emptyList();
        return event;
    }

    @Test
    public void eventsWrittenByTheBatchAreServedWithTheirTrackAndTags() throws Exception {
        Config config = TestSupport.newConferenceConfig();
        TrackDTO track = new TrackDTO();
        track.id = 7;
        track.name = "Keynotes";
        track.color = "#336699";
        TagDTO tag = new TagDTO();
        tag.id = 3;
        tag.name = "Imaging";

        // The batch holds event 10, with track 7 and tag 3, and event 11, with neither.
        config.getContentResolver().applyBatch(ConferenceProvider.AUTHORITY, new EventHandler(config).parse(Arrays.asList(
                event(10, "Opening keynote", track, tag), event(11, "Workshop", null))));

        Uri byTrack = ConferenceProvider.SESSIONS_URI.buildUpon().appendQueryParameter("track_id", "7").build();
        try (Cursor c = config.getContentResolver().query(config.buildUri(byTrack), null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Opening keynote", c.getString(c.getColumnIndexOrThrow("title")));
            assertEquals("Keynotes", c.getString(c.getColumnIndexOrThrow("track")));
            assertEquals("#336699", c.getString(c.getColumnIndexOrThrow("track_color")));
        }
        // The tag filter takes the ids and their count. With tag 3 and a count of 1, only event 10
        // matches, while the unfiltered query below returns both events.
        Uri byTag = ConferenceProvider.SESSIONS_URI.buildUpon().appendQueryParameter("tag_ids", "3")
                .appendQueryParameter("tag_ids_count", "1").build();
        try (Cursor c = config.getContentResolver().query(config.buildUri(byTag), null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
        try (Cursor c = config.getContentResolver().query(config.buildUri(ConferenceProvider.SESSIONS_URI), null, null, null, null)) {
            assertEquals(2, c.getCount());
        }
    }
}
