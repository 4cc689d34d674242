/*
 * Builds one insert per note, with no delete beforehand, mapping id, timestamp, content and the
 * note's subject into a row. The subject's id is negated when it is a meeting, which matches
 * ParticipantHandler, where meetings are also stored under negated ids.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.NoteDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;

import java.util.ArrayList;
import java.util.List;

public class NoteHandler extends BaseHandler {

    public NoteHandler(final Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(final List<NoteDTO> notes) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_NOTES_URI);
        ContentProviderOperation.Builder builder;

        for (NoteDTO note : notes) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(note));
            operations.add(builder.build());
        }

        return operations;
    }

    public ContentValues getContentValues(NoteDTO note) {
        final ContentValues values = new ContentValues();

        values.put("_id", note.id);
        values.put("updated_on", note.updatedOn);
        values.put("content", note.content);

        // use the negative id when a note is about a meeting
        long aboutId = note.about.id;
        // note.about and its type must be non-null, since equals is called on the type. Example: a
        // note about meeting 12 stores about_id -12, while any other subject type with id 12
        // stores 12.
        if (note.about.type.equals("meeting")) {
            aboutId *= -1;
        }
        values.put("about_id", aboutId);
        // The type name is mapped to its numeric type id through GalvotorDatabase.TYPES.
        values.put("about_type_id", GalvotorDatabase.TYPES.get(note.about.type));

        return values;
    }
}
