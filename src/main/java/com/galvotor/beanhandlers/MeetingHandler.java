/*
 * Stores meetings in the same events URI as EventHandler, marks them is_meeting true and keys them
 * by the negated server id. For each meeting it emits the event-row insert, ParticipantHandler's
 * operations and an item row that uses the same negated id, so the item and event rows match.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.LocationDTO;
import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;

import java.util.ArrayList;
import java.util.List;

public class MeetingHandler extends BaseHandler {

    public MeetingHandler(Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(List<MeetingDTO> meetings) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = buildUri(ConferenceProvider.BASE_EVENTS_URI);
        Builder builder;

        for (MeetingDTO meeting : meetings) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(meeting));
            ops.add(builder.build());

            ParticipantHandler participantHandler = new ParticipantHandler(getSyncConfig());
            ops.addAll(participantHandler.parse(meeting));

            // Meetings are stored with negated ids; item type id 6 is used for meetings.
            ItemHandler itemHandler = new ItemHandler(getSyncConfig());
            ops.addAll(itemHandler.parse(-meeting.id, meeting.name, GalvotorDatabase.TYPE_MEETING));
        }

        return ops;
    }

    public ContentValues getContentValues(MeetingDTO meeting) {
        ContentValues cv = new ContentValues();

        // Must match the id passed to ItemHandler in parse. For example, meeting 12 becomes _id
        // -12 in both rows, which keeps it apart from an event with id 12.
        cv.put("_id", -meeting.id);
        cv.put("start", meeting.start);
        cv.put("finish", meeting.finish);
        cv.put("title", meeting.name);

        // An absent location nulls both columns, so every meeting row has the same keys.
        LocationDTO location = meeting.location;
        if (location != null) {
            cv.put("location", location.name);
            cv.put("location_id", location.id);
        }
        else {
            cv.putNull("location");
            cv.putNull("location_id");
        }

        // meeting.icon must be non-null, since its uri is read without a check.
        cv.put("icon_uri", meeting.icon.uri);
        cv.put("content", meeting.content);
        cv.put("is_meeting", true);
        // Meetings carry no track, and meeting_state is written only for these rows. survey_id,
        // parent_id and hash_tags are not written here.
        cv.putNull("track_id");
        cv.put("updated_on", meeting.updatedOn);
        cv.put("meeting_state", meeting.state);

        return cv;
    }
}
