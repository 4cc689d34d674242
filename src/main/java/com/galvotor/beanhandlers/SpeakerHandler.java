/*
 * Rebuilds an event's speaker rows. It deletes the rows with the speaker role for this event from
 * the user role table, then wraps each speaker in an EventRoleUser and passes the batch to
 * EventRoleUserHandler to build the inserts. The event id is used as it is, whereas
 * ParticipantHandler negates meeting ids.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.net.Uri;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.SpeakerDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.EventRoleUser;

import java.util.ArrayList;
import java.util.List;

public class SpeakerHandler extends BaseHandler {

    public SpeakerHandler(Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(EventDTO event) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Uri uri;
        ContentProviderOperation.Builder builder;

        // delete speakers for this event
        uri = buildUri(ConferenceProvider.BASE_EVENTS_ROLES_USERS_URI);
        // Only speaker-role rows for this event are removed, so other roles on the same event
        // survive.
        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("event_id = ? AND  role_id = ?",
                                new String[] { String.valueOf(event.id), Integer.toString(EventRoleUser.ROLE_EVENT_SPEAKER) });
        operations.add(builder.build());

        // re-add relevant speakers
        final List<SpeakerDTO> speakers = event.speakers;

        // With null or no speakers, only the delete is returned, which clears the event's
        // speakers.
        if (speakers != null && !speakers.isEmpty()) {
            final ArrayList<EventRoleUser> eventRoleUserCollection = new ArrayList<>();

            for (SpeakerDTO speaker : speakers) {
                // Each model takes the event id, the role value 2, the speaker's user id and the
                // speaker type.
                EventRoleUser eventRoleUser = new EventRoleUser(event.id, 2, speaker.userId, speaker.speakerType);
                eventRoleUserCollection.add(eventRoleUser);
            }

            EventRoleUserHandler userHandler = new EventRoleUserHandler(getSyncConfig());
            operations.addAll(userHandler.parse(eventRoleUserCollection));
        }

        return operations;
    }

}
