/*
 * Writes an outgoing message row and one recipient row into the local store, then records the
 * action against the message. On sync it reads the message back, posts its subject, body and
 * recipient ids as a MessageDTO, and replaces the local row with the server's response. The
 * recipient goes into the exhibitor table when the type equals GalvotorDatabase.TYPE_EXHIBITOR,
 * and into the user table for any other type value. save() has to run before syncToNetwork,
 * because the target id it sets is how the message is found again.
 */
package com.galvotor.models.actions;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.api.dto.MessageDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.Message;
import com.galvotor.util.DateUtils;

/**
 * Sends a message to a user (type 2) or an exhibitor (type 3). The message is stored locally
 * first and replaced by the server's copy once it is sent.
 */
public class SendMessageAction extends Action
{
    private long mToId;
    private int mToTypeId;
    private String mSubject;
    private String mBody;

    public SendMessageAction(){}

    public SendMessageAction(Config config, long toId, int toTypeId, String subject, String body)
    {
        super(config, "SEND_MESSAGE", config.getUserId(), null, null, "SYNC_POST");
        mToId = toId;
        mToTypeId = toTypeId;
        mSubject = subject;
        mBody = body;
    }

    @Override
    public void save()
    {
        Uri uri = getContentResolver().insert(buildUri(ConferenceProvider.BASE_MESSAGES_URI), getMessageContentValues());

        // The last URI segment is the new message's id; it links the recipient row and becomes the
        // target id. An empty segment stops here, so no recipient, action or notification is
        // written.
        String messageId = uri.getLastPathSegment();

        if (!TextUtils.isEmpty(messageId))
        {
            ContentValues recipient = new ContentValues();
            recipient.put("message_id", Long.parseLong(messageId));

            if (mToTypeId == GalvotorDatabase.TYPE_EXHIBITOR)
            {
                recipient.put("exhibitor_id", mToId);
                uri = ConferenceProvider.BASE_MESSAGE_TO_EXHIBITORS_URI;
            }
            else
            {
                recipient.put("user_id", mToId);
                uri = ConferenceProvider.BASE_MESSAGE_TO_USERS_URI;
            }
            getContentResolver().insert(buildUri(uri), recipient);

            // syncToNetwork looks the message up through getTargetId(), so the id is set before
            // super.save().
            setTargetId(Long.parseLong(messageId));
            super.save();

            getContentResolver().notifyChange(ConferenceProvider.BASE_MESSAGES_URI, null, false);
        }
    }

    public ContentValues getMessageContentValues()
    {
        ContentValues values = new ContentValues();

        // use the current timestamp as the local record's id
        values.put("_id", System.currentTimeMillis());

        values.put("from_id", getConfig().getUserId());
        values.put("from_type_id", GalvotorDatabase.TYPE_USER);
        values.put("subject", mSubject);
        values.put("body", mBody);
        // The sender's own copy is stored in the READ state, written as the enum's ordinal.
        values.put("state_id", Message.STATES.READ.ordinal());
        values.put("updated_on", DateUtils.getCurrentTime());
        // The message row carries the action's own sync state.
        values.put("sync_state", getSyncState());
        return values;
    }

    public static void createInBackground(Config config, long toId, int toTypeId, String subject, String body)
    {
        SendMessageAction action = new SendMessageAction(config, toId, toTypeId, subject, body);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        Message message = Message.findById(getConfig(), getTargetId());

        // skip the upload if the local message no longer exists
        if (message != null)
        {
            message.setConfig(getConfig());

            MessageDTO form = new MessageDTO();
            form.subject = message.getSubject();
            form.body = message.getBody();
            form.toUserIds = message.getToUserIds();
            form.toExhibitorIds = message.getToExhibitorIds();

            MessageDTO response = getClient().getService().sendMessage(form).body();

            // The locally keyed row is deleted before the server copy is stored, so only the
            // server's version remains.
            Message.delete(getConfig(), message.getId());
            Message.createOrUpdate(getConfig(), response);
        }

        // Called even when the local message was not found, so such an action still completes.
        super.syncToNetwork();
    }

}
