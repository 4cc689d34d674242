/*
 * Runs a conference sync job synchronously in the background against the parent conference app's
 * config, passing 1 to the job, and returns null as its Result.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncConferencesJob;
import com.galvotor.db.jobs.SyncJob;

public class SyncConferencesTask extends DataSyncTask {
    public SyncConferencesTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... params) {
        SyncJob conferencesJob = new SyncConferencesJob(getConfig().getParentConferenceAppConfig(), 1);
        conferencesJob.run();

        return null;
    }
}
