/*
 * Runs a short background sync: check-ins are downloaded from the network for page 1, then
 * SyncMissingUsersJob runs on the same config. Both jobs share one try block, so an exception in
 * the first skips the second, and every exception is discarded without logging.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.fragments.SyncTaskRetainedFragment;
import com.galvotor.jobs.SyncCheckInsFromNetworkJob;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncMissingUsersJob;

public class SyncCheckInsTask extends DataSyncTask {

    public SyncCheckInsTask(SyncTaskRetainedFragment fragment, Config config) {

        super(fragment, config);
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {

            // With these bounds the loop makes a single pass, requesting page 1 only.
            for (int i = 1; i <= 1; i++) {

                SyncJob checkInsJob = new SyncCheckInsFromNetworkJob(getConfig(), i);

                checkInsJob.execute();
            }

            SyncJob missingUsersJob = new SyncMissingUsersJob(getConfig());

            missingUsersJob.execute();

        } catch (Exception ex) {

            /* ignore */
        }

        // The task produces no value; callers get null in every case.
        return null;
    }
}
