/*
 * Archives a message. save sets its local state to ARCHIVED and stores the action only when a row
 * changed; syncToNetwork then sends the archive call for the stored target id before the base sync
 * step.
 */
package com.galvotor.models.actions;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Message;

/**
 * Moves a received message to the archive locally and on the server.
 */
public class ArchiveMessageAction extends Action
{
    private long mMessageId;

    public ArchiveMessageAction(){}

    public ArchiveMessageAction(Config config, long messageId)
    {
        super(config, "ARCHIVE_MESSAGE", config.getUserId(), null, null, "SYNC_PUT");
        mMessageId = messageId;
    }

    @Override
    public void save()
    {
        // The message id is appended to the base URI, which buildUri then adjusts for the update.
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.BASE_MESSAGES_URI, mMessageId);

        ContentValues values = new ContentValues();
        values.put("state_id", Message.STATES.ARCHIVED.ordinal());

        // An id with no message row updates nothing, so no action is saved and no change is
        // announced.
        if (getContentResolver().update(buildUri(uri), values, null, null) > 0)
        {
            // The constructor passes a null target; the id is set here only after the update
            // succeeds, and syncToNetwork reads it back.
            setTargetId(mMessageId);
            super.save();

            // Observers of the base messages URI are told the messages changed; the notify does
            // not use the built URI.
            getContentResolver().notifyChange(ConferenceProvider.BASE_MESSAGES_URI, null, false);
        }
    }

    public static void createInBackground(Config config, long messageId)
    {
        ArchiveMessageAction action = new ArchiveMessageAction(config, messageId);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        // The archive call runs before the base sync step, so a failure here skips it.
        getClient().getService().archiveMessage(getTargetId());
        super.syncToNetwork();
    }
}
