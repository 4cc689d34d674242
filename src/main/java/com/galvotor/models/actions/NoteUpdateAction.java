/*
 * Changes a note's content offline first and pushes the change later. save updates content and
 * updated_on on the existing row, then records the action with the note id as target if a row
 * matched. syncToNetwork reads the row back, sends it to the server's update call under the same
 * id, and replaces the local row with the response.
 */
package com.galvotor.models.actions;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.NoteDTO;
import com.galvotor.api.forms.NoteForm;
import com.galvotor.api.services.NoteService;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.Note;
import com.galvotor.util.DateUtils;

public class NoteUpdateAction extends Action
{
    /**
     * Row id of the note to edit. It becomes the target only after a successful local update.
     */
    private long mNoteId;
    private String mContent;

    public NoteUpdateAction(){}

    public NoteUpdateAction(Config config, long noteId, String content)
    {
        super(config, "NOTE_UPDATE", config.getUserId(), null, null, "SYNC_PUT");
        mNoteId = noteId;
        mContent = content;
    }

    @Override
    public void save()
    {
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.BASE_NOTES_URI, mNoteId);

        // Only updated_on and content change locally. The action is recorded only when update changed
        // the row.
        if (getContentResolver().update(buildUri(uri), getNoteContentValues(), null, null) > 0)
        {
            setTargetId(mNoteId);
            super.save();

            getContentResolver().notifyChange(ConferenceProvider.BASE_NOTES_URI, null, false);
        }
    }

    public ContentValues getNoteContentValues()
    {
        ContentValues values = new ContentValues();
        values.put("updated_on", DateUtils.getCurrentTime());
        values.put("content", mContent);
        return values;
    }

    public static void createInBackground(Config config, long noteId, String content)
    {
        NoteUpdateAction action = new NoteUpdateAction(config, noteId, content);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        // Because the stored row is read, the content sent is whatever the row holds at sync time.
        Note note = Note.findById(getConfig(), getTargetId());

        if (note != null)
        {
            NoteService noteService = getClient().getNoteService();

            NoteForm noteForm = new NoteForm();
            noteForm.setContent(note.getContent());
            // The about id and type come from the stored row, since this action edits only
            // content. The id is sent unsigned, so -7 goes out as 7.
            noteForm.setAboutId(Math.abs(note.getAboutId()));
            noteForm.setAboutType(GalvotorDatabase.getTypeClass(note.getAboutTypeId()));

            // The local id doubles as the server id in the update call.
            NoteDTO response = noteService.update(note.getId(), noteForm.getBody());

            Note.delete(getConfig(), note.getId());
            Note.createOrUpdate(getConfig(), response);
        }

        // This runs even when the note row is gone.
        super.syncToNetwork();
    }

}
