/*
 * Feed entries arrive as DTOs and are stored by converting them with FeedEntryHandler into
 * provider operations, which are applied as one batch. The single-entry overload wraps its
 * argument in a list and delegates, so both paths share the same batch and notification steps.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;

import com.galvotor.api.dto.FeedDTO;
import com.galvotor.beanhandlers.FeedEntryHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.List;

public class FeedEntry {

    public static void createOrUpdate(final Config config, final List<FeedDTO> feeds) throws Exception {
        final FeedEntryHandler handler = new FeedEntryHandler(config);
        final ArrayList<ContentProviderOperation> ops = handler.parse(feeds);
        if (!ops.isEmpty()) {
            config.getContext().getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
        }
        // Observers of the feed entries URI are notified even when the batch was empty and nothing
        // was written.
        config.getContext().getContentResolver().notifyChange(ConferenceProvider.BASE_FEED_ENTRIES_URI, null, false);
    }

    public static void createOrUpdate(final Config config, final FeedDTO feed) throws Exception {
        final List<FeedDTO> feeds = new ArrayList<FeedDTO>();
        feeds.add(feed);
        createOrUpdate(config, feeds);
    }

}
