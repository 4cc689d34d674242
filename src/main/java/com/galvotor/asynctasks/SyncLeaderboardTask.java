/*
 * Runs one SyncLeaderboardJob off the main thread. Any exception is swallowed, so DataSyncTask
 * reports success with a null value to the fragment, if one is set.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.fragments.SyncTaskRetainedFragment;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncLeaderboardJob;

public class SyncLeaderboardTask extends DataSyncTask {

    public SyncLeaderboardTask(SyncTaskRetainedFragment fragment, Config config) {

        super(fragment, config);
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {

            SyncJob leaderboardJob = new SyncLeaderboardJob(getConfig());

            leaderboardJob.execute();

        } catch (Exception ex) {

            /* ignore */
        }

        return null;
    }
}
