/*
 * Replaces a poster's tag links. It deletes every poster/tag row for the poster id, then adds, for
 * each tag, an insert of the link followed by the operations TagHandler builds for the tag itself.
 * A tag carried by several posters therefore produces TagHandler operations once for each of those
 * posters.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.PosterDTO;
import com.galvotor.api.dto.TagDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.List;

public class PosterTagHandler extends BaseHandler {

    public PosterTagHandler(final Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(final PosterDTO poster) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder builder;

        final Uri uri = buildUri(ConferenceProvider.BASE_POSTERS_TAGS_URI);

        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("poster_id = ?", new String[] { String.valueOf(poster.id) });
        operations.add(builder.build());

        // Unlike UserTagHandler, this list is not null-checked, so poster.tags must be non-null.
        // An empty list leaves only the delete, which clears the poster's tags.
        final List<TagDTO> tags = poster.tags;

        for (TagDTO tag : tags) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(poster, tag));
            operations.add(builder.build());

            TagHandler tagHandler = new TagHandler(getSyncConfig());
            operations.addAll(tagHandler.parse(tag));
        }

        return operations;
    }

    public ContentValues getContentValues(PosterDTO poster, TagDTO tag) {
        final ContentValues values = new ContentValues();

        values.put("poster_id", poster.id);
        values.put("tag_id", tag.id);

        return values;
    }
}
