/*
 * Converts feed entries into insert operations on the conference's feed entries URI, one per
 * entry, with the columns from getContentValues. The returned list is applied by the caller.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.FeedDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.List;

public class FeedEntryHandler extends BaseHandler {

    public FeedEntryHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * One insert per entry; an entry whose uri is already stored replaces the old row.
     */
    public ArrayList<ContentProviderOperation> parse(final List<FeedDTO> feeds) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_FEED_ENTRIES_URI);

        for (FeedDTO feed : feeds) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(feed));
            operations.add(builder.build());
        }

        return operations;
    }

    /**
     * No _id is put. The entry's uri is the only identifying column written, and published,
     * summary, content and stylesheet are copied unchanged.
     */
    public ContentValues getContentValues(final FeedDTO feed) {
        final ContentValues values = new ContentValues();

        values.put("uri", feed.uri);
        values.put("title", feed.title);
        values.put("published", feed.published);
        values.put("summary", feed.summary);
        values.put("content", feed.content);
        values.put("stylesheet", feed.stylesheet);

        return values;
    }
}
