/*
 * Runs the account-tags sync job, unless the "DB_DOWNLOAD" user data set by the database download
 * step is exactly "true".
 */
package com.galvotor.steps;

import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.jobs.SyncAccountTagsJob;
import com.galvotor.jobs.SyncJob;

public class AccountTagsStep extends Step {


    private Config config;


    public AccountTagsStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        String dbDownloadStatus = config.getUserData("DB_DOWNLOAD");
        // Null, empty, or any other text such as "false" lets the sync run.
        if (TextUtils.isEmpty(dbDownloadStatus) || !dbDownloadStatus.equals("true")) {
            SyncJob syncJob = new SyncAccountTagsJob(config);
            syncJob.execute();
        }
    }

}
