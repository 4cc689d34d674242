/*
 * Stores lead comments, loads one comment by id and deletes comments by _id, all through
 * ConferenceProvider batches. Every write path that applies a batch then notifies observers of
 * BASE_COMMENTS_URI. Both store methods build a CommentHandler with the exhibitor id from the
 * config; one parses a list of DTOs and the other a single DTO. Display helpers remove markup tags
 * from the content and build a line with the author and a time.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.api.dto.CommentDTO;
import com.galvotor.beanhandlers.CommentHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.gen.BaseComment;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Comment extends BaseComment
{
    /**
     * Matches "<", then any run of double-quoted strings, single-quoted strings or characters
     * other than quotes and ">", then ">". A ">" inside a quoted attribute therefore does not end
     * the match. For example, <a title="x>y">hi</a> is reduced to hi.
     */
    public static final String TAG_REGEX = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";


    /* PERSISTENCE */

    public static void createOrUpdateLeadComments(Config syncConfig, List<CommentDTO> comments) throws Exception
    {
        CommentHandler handler = new CommentHandler(syncConfig, syncConfig.getExhibitorId());
        ArrayList<ContentProviderOperation> ops;

        // The list overload of parse. createOrUpdateLeadComment below differs only by calling the
        // single-DTO overload.
        ops = handler.parse(comments);

        // An empty batch is skipped, but the notification below is still sent.
        if (!ops.isEmpty())
        {
            syncConfig.getContext().getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
        }

        syncConfig.getContext().getContentResolver().notifyChange(ConferenceProvider.BASE_COMMENTS_URI, null, false);
    }

    public static void createOrUpdateLeadComment(Config syncConfig, CommentDTO comment) throws Exception
    {
        CommentHandler handler = new CommentHandler(syncConfig, syncConfig.getExhibitorId());
        ArrayList<ContentProviderOperation> ops;

        ops = handler.parse(comment);

        if (!ops.isEmpty())
        {
            syncConfig.getContext().getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
        }

        syncConfig.getContext().getContentResolver().notifyChange(ConferenceProvider.BASE_COMMENTS_URI, null, false);
    }

    /**
     * Every match of TAG_REGEX is replaced with an empty string. If getContent() returns null,
     * this throws NullPointerException.
     */
    public String getStrippedContent()
    {
        // Only tags are removed; entities such as &amp; stay as they are.
        return getContent().replaceAll(TAG_REGEX, "");
    }

    /**
     * Builds "by " + author name + " - " + DateUtils.prettyTime of the updated_on value.
     */
    public String getMetaData()
    {
        String authorAndDate = "by " + getAuthorName();
        authorAndDate += " - " + DateUtils.prettyTime(getUpdatedOn());

        return authorAndDate;
    }


    /* FACTORY METHODS */

    public static Comment findById(Config syncConfig, long id)
    {
        // Stays null when no row matches, unlike CheckIn.findById, which returns an empty object.
        Comment result = null;
        ContentResolver resolver = syncConfig.getContext().getContentResolver();
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.COMMENTS_URI, id);
        Cursor cursor;

        // The id travels in the URI path, so no selection or arguments are passed.
        cursor = resolver.query(syncConfig.buildUri(uri), ConferenceProvider.BASE_COMMENTS_PROJECTION, null, null, null);

        // only one returned
        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {
            result = createFromCursor(cursor);

            cursor.moveToNext();
        }

        cursor.close();

        return result;
    }

    /**
     * Reads only the cursor's current row. It neither moves nor closes the cursor, so the caller
     * positions it and closes it.
     */
    public static Comment createFromCursor(Cursor cursor)
    {
        Comment comment = new Comment();

        comment.initFromCursor(cursor);

        return comment;
    }


    /* PERSISTENCE */

    public static void delete(Config config, List<Long> ids) throws Exception
    {
        // An empty id list applies nothing and sends no notification.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for (Long id : ids)
        {
            operations.addAll(getDeleteOperations(config, id));
        }

        if (!operations.isEmpty())
        {
            config.getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
            config.getContentResolver().notifyChange(ConferenceProvider.BASE_COMMENTS_URI, null, false);
        }
    }

    /**
     * getDeleteOperations always returns one operation, so the batch always runs, and the
     * notification follows.
     */
    public static void delete(Config config, Long id) throws Exception
    {
        ArrayList<ContentProviderOperation> operations = getDeleteOperations(config, id);
        ContentResolver resolver = config.getContentResolver();

        if (!operations.isEmpty())
        {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
        }

        resolver.notifyChange(ConferenceProvider.BASE_COMMENTS_URI, null, false);
    }

    /**
     * Returns a list holding a single delete matched on _id, so delete(Config, List) can
     * concatenate several into one batch.
     */
    public static ArrayList<ContentProviderOperation> getDeleteOperations(Config config, Long id)
    {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        Uri uri = config.buildUri(ConferenceProvider.BASE_COMMENTS_URI);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        String selection = "_id = ?";
        String[] selectionArgs = { id.toString() };
        builder.withSelection(selection, selectionArgs);

        operations.add(builder.build());

        return operations;
    }
}
