/*
 * Deletes a note from the local store at once and, on sync, asks the server's note service to
 * delete the same id. save() records the action only when the local delete removed at least one
 * row, so a note id that matches nothing leaves no pending action. syncToNetwork then sends the
 * target id stored there.
 */
package com.galvotor.models.actions;

import android.content.ContentUris;
import android.net.Uri;

import com.galvotor.api.GalvotorError;
import com.galvotor.api.services.NoteService;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

public class NoteDeleteAction extends Action
{
    private long mNoteId;

    public NoteDeleteAction(Config config, long noteId)
    {
        super(config, "NOTE_DELETE", config.getUserId(), null, null, "SYNC_DELETE");
        mNoteId = noteId;
    }

    public NoteDeleteAction(){}

    @Override
    public void save()
    {
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.BASE_NOTES_URI, mNoteId);

        // The note is deleted locally before the action is recorded; the target id is its id.
        if (getContentResolver().delete(buildUri(uri), null, null) > 0)
        {
            setTargetId(mNoteId);
            super.save();

            // The false flag asks for no sync-adapter sync; observers of the notes URI still
            // refresh.
            getContentResolver().notifyChange(ConferenceProvider.BASE_NOTES_URI, null, false);
        }
    }

    public static void createInBackground(Config config, long noteId)
    {
        NoteDeleteAction action = new NoteDeleteAction(config, noteId);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        // Only server errors stop before super.syncToNetwork. Any other GalvotorError is caught
        // and falls through like a success, and exceptions of other types propagate out of this
        // method.
        try
        {
            NoteService noteService = getClient().getNoteService();
            noteService.delete(getTargetId());
        }
        catch (GalvotorError e)
        {
            // on a server error, keep the action for the next sync
            if (e.isServerError()) return;
        }

        super.syncToNetwork();
    }

}
