/*
 * Turns comment DTOs into content-provider operations on the comments URI, and tags each row with
 * the exhibitor id given at construction. The list form emits one delete and then one insert per
 * comment, so running the batch in order replaces the stored set. The single form only inserts.
 * Both forms use getContentValues for the column mapping.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.CommentDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;

import java.util.ArrayList;
import java.util.List;

public class CommentHandler extends BaseHandler {

    /**
     * Exhibitor the comments belong to. A value of 0 removes the filter from the delete and is
     * still stored as-is in exhibitor_id.
     */
    private long mExhibitorId;

    public CommentHandler(Config syncConfig, long exhibitorId) {
        super(syncConfig);
        mExhibitorId = exhibitorId;
    }

    public ArrayList<ContentProviderOperation> parse(List<CommentDTO> comments) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = buildUri(ConferenceProvider.BASE_COMMENTS_URI);
        Builder builder;

        // Delete existing comments (only this exhibitor's, if one is set) in a single op.
        builder = ContentProviderOperation.newDelete(uri);
        // Without a selection, the delete matches every row under the comments URI.
        if (mExhibitorId != 0) {
            builder.withSelection("comments.exhibitor_id = ?",
                    new String[] { String.valueOf(mExhibitorId) });
        }
        ops.add(builder.build());

        for (CommentDTO comment : comments) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(comment));
            ops.add(builder.build());
        }

        return ops;
    }

    /**
     * Adds one comment without the preceding delete, so existing rows stay in place.
     */
    public ArrayList<ContentProviderOperation> parse(CommentDTO comment) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = buildUri(ConferenceProvider.BASE_COMMENTS_URI);
        Builder builder;

        builder = ContentProviderOperation.newInsert(uri);
        builder.withValues(getContentValues(comment));
        ops.add(builder.build());

        return ops;
    }

    public ContentValues getContentValues(CommentDTO comment) {
        ContentValues cv = new ContentValues();

        cv.put("_id", comment.id);
        cv.put("path", comment.path);
        cv.put("updated_on", comment.updatedOn);
        cv.put("subject", comment.subject);
        cv.put("content", comment.content);
        cv.put("author_id", comment.authorId);
        // comment.about must be non-null. Its type is looked up in GalvotorDatabase.TYPES to get
        // the stored type id.
        cv.put("about_id", comment.about.id);
        cv.put("about_type_id", GalvotorDatabase.TYPES.get(comment.about.type));
        cv.put("exhibitor_id", mExhibitorId);

        return cv;
    }
}
