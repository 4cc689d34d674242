/*
 * Messages live in a messages table plus two link tables that name the users and exhibitors each
 * message was sent to. Static helpers store DTOs through MessageHandler, find a message by id, and
 * delete a message together with its link rows in one batch. The instance methods that read
 * recipient ids need setConfig to have been called first, because they use both the stored Config
 * and the ContentResolver it supplies. State names map to integer ids through the STATES ordinals.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.api.dto.MessageDTO;
import com.galvotor.beanhandlers.MessageHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.jobs.SyncMessagesJob;
import com.galvotor.models.gen.BaseMessage;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("unused")
public class Message extends BaseMessage {

    private final static String TAG = Message.class.getSimpleName();

    /**
     * Columns requested by findById before each row is handed to createFromCursor.
     */
    public static final String PROJECTION[] = {
            "_id",
            "from_id",
            "state_id",
            "subject",
            "body",
            "updated_on"
    };

    /**
     * setConfig sets all three fields together. setContentResolver and setContext replace only
     * their own field and leave mConfig null if setConfig was never called.
     */
    private Config mConfig;
    private Context mContext;
    private ContentResolver mResolver;

    public void setConfig(Config config) {
        mConfig = config;
        mContext = config.getContext();
        mResolver = mContext.getContentResolver();
    }

    public ContentResolver getContentResolver() {
        return mResolver;
    }

    /**
     * A resolver set here is the one the recipient queries use, but those queries still
     * dereference mConfig to build their URI.
     */
    public void setContentResolver(ContentResolver contentResolver) {
        mResolver = contentResolver;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Returns the exhibitor_id of every link row whose message_id equals this message's id, in
     * cursor order. Duplicates are kept, and a null cursor gives an empty list.
     */
    public ArrayList<Long> getToExhibitorIds() {
        ArrayList<Long> exhibitorIds = new ArrayList<>();
        String selection = "message_to_exhibitors.message_id = ?";
        String[] selectionArgs = { String.valueOf(getId()) };
        Uri uri = mConfig.buildUri(ConferenceProvider.BASE_MESSAGE_TO_EXHIBITORS_URI);
        Cursor cursor = getContentResolver().query(uri, ConferenceProvider.BASE_MESSAGE_TO_EXHIBITORS_PROJECTION, selection, selectionArgs, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                Long exhibitorId = cursor.getLong(cursor.getColumnIndex("exhibitor_id"));
                exhibitorIds.add(exhibitorId);
            }
            cursor.close();
        }
        return exhibitorIds;
    }

    /**
     * Uses the same pattern as getToExhibitorIds against the message-to-users table and returns
     * user_id values.
     */
    public ArrayList<Long> getToUserIds() {
        ArrayList<Long> userIds = new ArrayList<>();
        String selection = "message_to_users.message_id = ?";
        String[] selectionArgs = { String.valueOf(getId()) };
        Uri uri = mConfig.buildUri(ConferenceProvider.BASE_MESSAGE_TO_USERS_URI);
        Cursor cursor = getContentResolver().query(uri, ConferenceProvider.BASE_MESSAGE_TO_USERS_PROJECTION, selection, selectionArgs, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                Long userId = cursor.getLong(cursor.getColumnIndex("user_id"));
                userIds.add(userId);
            }
            cursor.close();
        }
        return userIds;
    }

    /**
     * Ordinals double as state ids (READ 0, UNREAD 1, ARCHIVED 2), so reordering the constants
     * changes the ids getStateIdFromKey returns.
     */
    public enum STATES {
        READ, UNREAD, ARCHIVED
    }

    public enum BOXES {
        INBOX, SENT, ARCHIVED
    }

    /**
     * Matches the key against STATES without regard to case and returns the constant's ordinal;
     * for example, "unread" becomes UNREAD and returns 1. A name that matches no constant returns
     * null. A null key throws NullPointerException from toUpperCase, which the catch does not
     * handle.
     */
    public static Integer getStateIdFromKey(String key) {
        Integer stateId = null;
        try {
            // Locale.ENGLISH keeps the upper-casing independent of the device locale, so a key
            // like "archived" still matches its constant.
            STATES state = STATES.valueOf(key.toUpperCase(Locale.ENGLISH));
            stateId = state.ordinal();
        } catch (IllegalArgumentException e) {
        }
        return stateId;
    }

    /**
     * Keeps the last matching row, so a null result means no message has that id. The cursor is
     * closed before the method returns.
     */
    public static Message findById(final Config config, final long id) {
        final ContentResolver resolver = config.getContext().getContentResolver();

        String selection = "_id = ?";
        String[] selectionArgs = new String[] { Long.toString(id) };
        Cursor cursor = resolver.query(config.buildUri(ConferenceProvider.BASE_MESSAGES_URI), PROJECTION, selection, selectionArgs, null);
        Message message = null;
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            message = createFromCursor(cursor);
        }

        cursor.close();

        return message;
    }

    public static Message createFromCursor(final Cursor cursor) {
        final Message message = new Message();
        message.initFromCursor(cursor);
        return message;
    }

    /**
     * The batch is skipped when the handler yields no operations, but the messages URI is still
     * notified.
     */
    public static void createOrUpdate(final Config config, final List<MessageDTO> messages) throws Exception {
        final MessageHandler handler = new MessageHandler(config);
        final ArrayList<ContentProviderOperation> operations = handler.parse(messages);

        final Context context = config.getContext();
        final ContentResolver resolver = context.getContentResolver();
        if (!operations.isEmpty()) {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
        }
        resolver.notifyChange(ConferenceProvider.BASE_MESSAGES_URI, null, false);
    }

    public static void createOrUpdate(final Config config, final MessageDTO message) throws Exception {
        final List<MessageDTO> messages = new ArrayList<MessageDTO>();
        messages.add(message);
        createOrUpdate(config, messages);
    }

    /**
     * Applies the three deletes for every id in one batch. An empty list sends no notification,
     * whereas delete(Config, Long) always notifies.
     */
    public static void delete(final Config config, final List<Long> ids) throws Exception {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (final Long id : ids) {
            operations.addAll(getDeleteOperations(config, id));
        }

        if (!operations.isEmpty()) {
            config.getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
            config.getContentResolver().notifyChange(ConferenceProvider.BASE_MESSAGES_URI, null, false);
        }
    }

    /**
     * Returns three operations in this order: the message row matched by _id, then its
     * message_to_users links, then its message_to_exhibitors links, both matched by message_id.
     * Each one uses id.toString(), so id must not be null.
     */
    public static ArrayList<ContentProviderOperation> getDeleteOperations(final Config config, final Long id) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        Uri uri = config.buildUri(ConferenceProvider.BASE_MESSAGES_URI);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        String selection = "_id = ?";
        String[] selectionArgs = new String[] { id.toString() };
        builder.withSelection(selection, selectionArgs);
        operations.add(builder.build());

        builder = ContentProviderOperation.newDelete(config.buildUri(ConferenceProvider.BASE_MESSAGE_TO_USERS_URI));
        selection = "message_id = ?";
        selectionArgs = new String[] { id.toString() };
        builder.withSelection(selection, selectionArgs);
        operations.add(builder.build());

        builder = ContentProviderOperation.newDelete(config.buildUri(ConferenceProvider.BASE_MESSAGE_TO_EXHIBITORS_URI));
        selection = "message_id = ?";
        selectionArgs = new String[] { id.toString() };
        builder.withSelection(selection, selectionArgs);
        operations.add(builder.build());

        return operations;
    }

    /**
     * getDeleteOperations always returns three operations, so the batch is always applied here,
     * followed by the notification.
     */
    public static void delete(final Config config, final Long id) throws Exception {

        final ArrayList<ContentProviderOperation> operations = getDeleteOperations(config, id);

        final ContentResolver resolver = config.getContentResolver();
        if (!operations.isEmpty()) {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
        }
        resolver.notifyChange(ConferenceProvider.BASE_MESSAGES_URI, null, false);
    }

    /**
     * Runs the messages sync job, passing it the stored lastUpdated, only when
     * DateUtils.compare(updated, lastUpdated) returns exactly 1.
     */
    public static void sync(final Config syncConfig, final String updated) throws Exception {
        final String lastUpdated = ZSyncResult.getLastUpdatedRecordTime(syncConfig, SyncMessagesJob.class);
        if (DateUtils.compare(updated, lastUpdated) == 1) {
            new SyncMessagesJob(syncConfig, 1, lastUpdated).execute();
        }
    }
}
