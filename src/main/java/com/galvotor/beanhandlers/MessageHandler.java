/*
 * Turns API messages into operations: the message row, then its recipient links in two join
 * tables, one for users and one for exhibitors. getRecipientOperations serves both join tables;
 * only the base URI and column name differ. For each message the operations run in the order
 * message, users, exhibitors. Each link set is rebuilt from scratch, so a recipient no longer
 * listed does not stay linked.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.MessageDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageHandler extends BaseHandler {

    public MessageHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Per message: the message row, then its user and exhibitor recipients, each replaced by a
     * delete by message id followed by one insert per recipient.
     */
    public ArrayList<ContentProviderOperation> parse(final List<MessageDTO> messages) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_MESSAGES_URI);

        for (MessageDTO message : messages) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(message));
            operations.add(builder.build());

            // Each message adds 1 + (1 + users) + (1 + exhibitors) operations; for example, two
            // users and no exhibitors give five.
            operations.addAll(getRecipientOperations(ConferenceProvider.BASE_MESSAGE_TO_USERS_URI,
                    "user_id", message.id, message.toUserIds));
            operations.addAll(getRecipientOperations(ConferenceProvider.BASE_MESSAGE_TO_EXHIBITORS_URI,
                    "exhibitor_id", message.id, message.toExhibitorIds));
        }

        return operations;
    }

    /**
     * Applies buildUri here, so callers pass the unscoped base constant.
     */
    private ArrayList<ContentProviderOperation> getRecipientOperations(final Uri baseUri,
            final String column, final long messageId, final List<Long> recipientIds) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(baseUri);
        ContentProviderOperation.Builder builder;

        // Runs before the inserts and clears only this message's earlier links in this table.
        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("message_id = ?", new String[] { String.valueOf(messageId) });
        operations.add(builder.build());

        // A null list emits only the delete, so the message ends with no recipients of this kind.
        if (recipientIds != null) {
            for (Long recipientId : recipientIds) {
                builder = ContentProviderOperation.newInsert(uri);
                builder.withValue("message_id", messageId);
                builder.withValue(column, recipientId);
                operations.add(builder.build());
            }
        }

        return operations;
    }

    /**
     * The sender type and the state key are mapped to stored ids through GalvotorDatabase.TYPES
     * and Message.getStateIdFromKey.
     */
    public ContentValues getContentValues(final MessageDTO message) {
        final ContentValues values = new ContentValues();

        values.put("_id", message.id);
        values.put("from_id", message.fromId);
        values.put("from_type_id", GalvotorDatabase.TYPES.get(message.fromType));
        values.put("subject", message.subject);
        values.put("body", message.body);
        values.put("state_id", Message.getStateIdFromKey(message.state));
        values.put("updated_on", message.updatedOn);

        return values;
    }
}
