package com.galvotor.steps;

import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncCampaignsJob;
import com.galvotor.db.jobs.SyncCreativesJob;
import com.galvotor.db.jobs.SyncPlacementsJob;
import com.galvotor.db.models.ZSyncResult;

public class SyncAdsStep extends Step {


    private Config config;


    public SyncAdsStep(Config config) {
        this.config = config;
    }


    /**
     * Skipped when DB_DOWNLOAD is exactly "true".
     */
    @Override
    public void execute() throws Exception {
        String dbDownloadStatus = config.getUserData("DB_DOWNLOAD");
        if (TextUtils.isEmpty(dbDownloadStatus) || !dbDownloadStatus.equals("true")) {
            // Each job resumes from its own last updated record time.
            String lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncCreativesJob.class);
            SyncCreativesJob creativesJob = new SyncCreativesJob(config.getAppConfig(), 1, lastUpdate);
            // The jobs run in order: creatives, campaigns, then placements. An exception stops the
            // jobs after it.
            creativesJob.execute();

            lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncCampaignsJob.class);
            SyncCampaignsJob campaignsJob = new SyncCampaignsJob(config.getAppConfig(), 1, lastUpdate);
            campaignsJob.execute();

            lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncPlacementsJob.class);
            SyncPlacementsJob placementsJob = new SyncPlacementsJob(config.getAppConfig(), 1, lastUpdate);
            placementsJob.execute();
        }
    }


}
