/*
 * Rewrites the tag links of one exhibitor. It issues one delete of all link rows for the exhibitor
 * id, then for each tag inserts the (exhibitor_id, tag_id) pair and appends TagHandler's
 * operations for that tag. Run in order, the list replaces the links rather than piling up
 * duplicates.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.dto.TagDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorTagHandler extends BaseHandler {

    public ExhibitorTagHandler(Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(ExhibitorDTO exhibitor) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = buildUri(ConferenceProvider.BASE_EXHIBITORS_TAGS_URI);
        Builder builder;

        // Delete all ExhibitorTag records related to this exhibitor
        // in a single op.
        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("exhibitor_id = ?",
                new String[] { String.valueOf(exhibitor.id) });
        ops.add(builder.build());

        // exhibitor.tags must be non-null. An empty list leaves just the delete, which clears all
        // of the exhibitor's tag links.
        List<TagDTO> tags = exhibitor.tags;
        for (TagDTO tag : tags) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(exhibitor, tag));
            ops.add(builder.build());

            TagHandler tagHandler = new TagHandler(getSyncConfig());
            ops.addAll(tagHandler.parse(tag));
        }

        return ops;
    }

    /**
     * Stores only the link ids. The tag row itself comes from TagHandler.
     */
    public ContentValues getContentValues(ExhibitorDTO exhibitor, TagDTO tag) {
        ContentValues cv = new ContentValues();

        cv.put("exhibitor_id", exhibitor.id);
        cv.put("tag_id", tag.id);

        return cv;
    }
}
