/*
 * Creates a note about any kind of record offline first and uploads it later. save inserts a note
 * row keyed by the current millisecond time, takes the id the provider returns as target and
 * records the action. syncToNetwork reads the row back, posts it with the about type mapped to the
 * server's type class, and replaces the local row with the server's note.
 */
package com.galvotor.models.actions;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.api.dto.NoteDTO;
import com.galvotor.api.forms.NoteForm;
import com.galvotor.api.services.NoteService;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.Note;
import com.galvotor.util.DateUtils;

public class NoteCreateAction extends Action
{
    private long mAboutId;
    /**
     * Local type id of the record the note is about. syncToNetwork maps it through
     * GalvotorDatabase.getTypeClass.
     */
    private int mAboutTypeId;
    private String mContent;

    public NoteCreateAction(){}

    public NoteCreateAction(Config config, long aboutId, int aboutTypeId, String content)
    {
        // The target starts null; save sets it from the inserted row.
        super(config, "NOTE_CREATE", config.getUserId(), null, null, "SYNC_POST");
        mAboutId = aboutId;
        mAboutTypeId = aboutTypeId;
        mContent = content;
    }

    @Override
    public void save()
    {
        Uri uri = getContentResolver().insert(buildUri(ConferenceProvider.BASE_NOTES_URI), getNoteContentValues());

        // A returned URI ending in /123 gives target 123. An empty segment skips both recording
        // and notification.
        String noteId = uri.getLastPathSegment();

        if (!TextUtils.isEmpty(noteId))
        {
            setTargetId(Long.parseLong(noteId));
            super.save();

            getContentResolver().notifyChange(ConferenceProvider.BASE_NOTES_URI, null, false);
        }
    }

    public ContentValues getNoteContentValues()
    {
        ContentValues values = new ContentValues();

        // use the current timestamp as the local record's id
        values.put("_id", System.currentTimeMillis());

        // Unlike comments, no author, path or exhibitor columns are written here.
        values.put("updated_on", DateUtils.getCurrentTime());
        values.put("content", mContent);
        values.put("about_id", mAboutId);
        values.put("about_type_id", mAboutTypeId);
        return values;
    }

    public static void createInBackground(Config config, long aboutId, int aboutTypeId, String content)
    {
        NoteCreateAction action = new NoteCreateAction(config, aboutId, aboutTypeId, content);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        // The row is reloaded by target id. If it was deleted before sync, nothing is posted, but
        // the base sync still runs.
        Note note = Note.findById(getConfig(), getTargetId());

        if (note != null)
        {
            NoteService noteService = getClient().getNoteService();

            NoteForm noteForm = new NoteForm();
            noteForm.setContent(note.getContent());
            // The about id is sent as its absolute value, so -7 becomes 7.
            noteForm.setAboutId(Math.abs(note.getAboutId()));
            noteForm.setAboutType(GalvotorDatabase.getTypeClass(note.getAboutTypeId()));

            NoteDTO response = noteService.create(noteForm.getBody());

            // The timestamp-keyed local row is dropped and the server's note is stored in its
            // place.
            Note.delete(getConfig(), note.getId());
            Note.createOrUpdate(getConfig(), response);
        }

        super.syncToNetwork();
    }

}
