package com.galvotor.jobs;

import com.google.gson.JsonObject;
import com.galvotor.config.Config;
import com.galvotor.util.DateUtils;

import java.util.List;

/**
 * The app keeps no campaigns (no table, no reader), so only the result of the fetch is recorded.
 */
public class SyncCampaignsJob extends SyncJob {
    private int mPage;
    private String mUpdatedSince;

    public SyncCampaignsJob(Config config, int page, String updatedSince) {
        super(config);

        mPage = page;
        mUpdatedSince = updatedSince;
    }

    @Override
    public void sync() throws Exception {
        List<JsonObject> campaigns = getClient().getService().campaigns(mPage, mUpdatedSince).body();

        mSyncResult.setDownloadCount(campaigns.size());

        if (!campaigns.isEmpty()) {
            mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
        }
    }
}
