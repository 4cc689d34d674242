/*
 * Runs the menu-items sync job unless the "DB_DOWNLOAD" user data is exactly "true", as the other
 * download-aware steps do.
 */
package com.galvotor.steps;

import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncMenuItemsJob;

public class SyncMenuItemsStep extends Step {


    private Config config;


    public SyncMenuItemsStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        String dbDownloadStatus = config.getUserData("DB_DOWNLOAD");
        // A missing or empty status counts as not downloaded, so the sync runs.
        if (TextUtils.isEmpty(dbDownloadStatus) || !dbDownloadStatus.equals("true")) {
        SyncJob syncMenuItemsJob = new SyncMenuItemsJob(config);
        syncMenuItemsJob.execute();
        }
    }
}
