package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.fragments.SyncTaskRetainedFragment;
import com.galvotor.jobs.SyncEventsJob;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncMyScheduleFromNetworkJob;
import com.galvotor.models.ZSyncResult;

public class SyncEventsTask extends DataSyncTask {

    public SyncEventsTask(SyncTaskRetainedFragment fragment, Config config) {

        super(fragment, config);
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {

            // Download the sessions changed since the last sync page by page, up to five pages

            String lastRefreshedAt = ZSyncResult.getLastUpdatedRecordTime(getConfig(), SyncEventsJob.class);

            for (int i = 1; i <= 5; i++) {

                SyncJob eventsJob = new SyncEventsJob(getConfig(), i, lastRefreshedAt);

                eventsJob.execute();

                // Stop once a page returns no records

                if (eventsJob.getDownloadCount() <= 0) {

                    break;
                }
            }

            // The schedule marks are only synced for signed-in users

            if (! getConfig().isAnonymousUser()) {

                SyncJob myScheduleJob = new SyncMyScheduleFromNetworkJob(getConfig());

                myScheduleJob.execute();
            }

        } catch (Exception ex) {

            /* ignore */
        }

        return null;
    }
}
