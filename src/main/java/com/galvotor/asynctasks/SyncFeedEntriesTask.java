/*
 * Refreshes the feed off the main thread by fetching entries and storing them with
 * FeedEntry.createOrUpdate. Errors are swallowed, and the null result reaches the fragment through
 * DataSyncTask as a success.
 */
package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.config.Config;
import com.galvotor.fragments.SyncTaskRetainedFragment;
import com.galvotor.models.FeedEntry;

public class SyncFeedEntriesTask extends DataSyncTask {

    public SyncFeedEntriesTask(SyncTaskRetainedFragment fragment, Config config) {

        super(fragment, config);
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {

            FeedEntry.createOrUpdate(getConfig(), Galvotor.getInstance(getConfig()).getService().feedEntries().body());

        } catch (Exception ex) {

            /* ignore */
        }

        return null;
    }
}
