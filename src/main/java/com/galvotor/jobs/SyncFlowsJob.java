package com.galvotor.jobs;

import com.google.gson.JsonObject;
import com.galvotor.config.Config;
import com.galvotor.util.DateUtils;

import java.util.List;

/**
 * The app keeps no flows (no table, no reader), so only the result of the fetch is recorded.
 */
public class SyncFlowsJob extends SyncJob {
    public SyncFlowsJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<JsonObject> flows = getClient().getService().flows().body();

        mSyncResult.setDownloadCount(flows.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
