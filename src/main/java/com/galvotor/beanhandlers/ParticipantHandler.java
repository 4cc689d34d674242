/*
 * Rebuilds a meeting's participant rows. It first deletes the participant-role rows for the
 * meeting from both the user and the exhibitor role tables. It then sorts each participant by type
 * into EventRoleUser or EventRoleExhibitor models and passes each batch to EventRoleUserHandler or
 * EventRoleExhibitorHandler, which build the inserts. The two deletes always come first in the
 * returned list, and the meeting is stored under its negated id.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.net.Uri;

import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.api.dto.MeetingParticipantDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.EventRoleExhibitor;
import com.galvotor.models.EventRoleUser;

import java.util.ArrayList;
import java.util.List;

public class ParticipantHandler extends BaseHandler {

    public ParticipantHandler(Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(MeetingDTO meeting) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Uri uri;
        ContentProviderOperation.Builder builder;
        // The id is negated: meeting 42 becomes event_id "-42" in both delete selections and in
        // every model built below.
        Long meetingId = -meeting.id;

        // delete from all relevant participant tables
        uri = buildUri(ConferenceProvider.BASE_EVENTS_ROLES_USERS_URI);
        // Only rows with the participant role for this event_id are removed, so rows with other
        // roles on the same event stay.
        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("event_id = ? AND  role_id = ?",
                                new String[] {
                                    meetingId.toString(), Integer.toString(EventRoleUser.ROLE_EVENT_PARTICIPANT)
                                });
        operations.add(builder.build());

        uri = buildUri(ConferenceProvider.BASE_EVENTS_ROLES_EXHIBITORS_URI);
        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("event_id = ? AND  role_id = ?",
                new String[] {
                        meetingId.toString(), Integer.toString(EventRoleExhibitor.ROLE_EVENT_PARTICIPANT)
                });
        operations.add(builder.build());

        final List<MeetingParticipantDTO> participants = meeting.participants;

        // With null or empty participants only the two deletes are returned, which clears the
        // meeting's participants.
        if (participants != null && !participants.isEmpty()) {
            final ArrayList<EventRoleUser> eventRoleUserCollection = new ArrayList<>();
            final ArrayList<EventRoleExhibitor> eventRoleExhibitorCollection = new ArrayList<>();

            for (MeetingParticipantDTO participant : participants) {
                // add the participant to the corresponding events_roles_* table
                int type = GalvotorDatabase.TYPES.get(participant.type);

                // The type name is first mapped to a numeric id through TYPES. Types other than
                // user and exhibitor match no case and are skipped without a row.
                switch (type) {
                    case GalvotorDatabase.TYPE_USER:
                        EventRoleUser eventRoleUser = new EventRoleUser(meetingId, 3, participant.id, participant.state);
                        eventRoleUserCollection.add(eventRoleUser);
                        break;

                    case GalvotorDatabase.TYPE_EXHIBITOR:
                        EventRoleExhibitor eventRoleExhibitor = new EventRoleExhibitor(meetingId, 1, participant.id, participant.state);
                        eventRoleExhibitorCollection.add(eventRoleExhibitor);
                        break;
                }
            }

            // User-role inserts are appended before exhibitor-role inserts, and both follow the
            // deletes.
            EventRoleUserHandler userHandler = new EventRoleUserHandler(getSyncConfig());
            operations.addAll(userHandler.parse(eventRoleUserCollection));
            EventRoleExhibitorHandler exhibitorHandler = new EventRoleExhibitorHandler(getSyncConfig());
            operations.addAll(exhibitorHandler.parse(eventRoleExhibitorCollection));
        }

        return operations;
    }

}
