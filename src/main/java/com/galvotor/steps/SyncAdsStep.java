/*
 * Pulls ad creatives, then campaigns, then placements, each from the last record time stored for
 * its job class, unless "DB_DOWNLOAD" is exactly "true".
 */
package com.galvotor.steps;

import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.jobs.SyncCampaignsJob;
import com.galvotor.jobs.SyncCreativesJob;
import com.galvotor.jobs.SyncPlacementsJob;
import com.galvotor.models.ZSyncResult;

public class SyncAdsStep extends Step {


    private Config config;


    public SyncAdsStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        String dbDownloadStatus = config.getUserData("DB_DOWNLOAD");
        // Null, empty or any text other than "true" lets all three syncs run.
        if (TextUtils.isEmpty(dbDownloadStatus) || !dbDownloadStatus.equals("true")) {
            // Each job's start time is looked up by its own class, so one job's progress never
            // moves another's starting point.
            String lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config, SyncCreativesJob.class);
            SyncCreativesJob creativesJob = new SyncCreativesJob(config, 1, lastUpdate);
            creativesJob.execute();

            lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config, SyncCampaignsJob.class);
            SyncCampaignsJob campaignsJob = new SyncCampaignsJob(config, 1, lastUpdate);
            campaignsJob.execute();

            lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config, SyncPlacementsJob.class);
            SyncPlacementsJob placementsJob = new SyncPlacementsJob(config, 1, lastUpdate);
            placementsJob.execute();
        }
    }


}
