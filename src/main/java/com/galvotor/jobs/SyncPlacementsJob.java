package com.galvotor.jobs;

import com.google.gson.JsonObject;
import com.galvotor.config.Config;
import com.galvotor.util.DateUtils;

import java.util.List;

/**
 * The app keeps no placements (no table, no reader), so only the result of the fetch is recorded.
 */
public class SyncPlacementsJob extends SyncJob {
    private int mPage;
    private String mUpdatedSince;

    public SyncPlacementsJob(Config config, int page, String updatedSince) {
        super(config);

        mPage = page;
        mUpdatedSince = updatedSince;
    }

    @Override
    public void sync() throws Exception {
        List<JsonObject> placements = getClient().getService().placements(mPage, mUpdatedSince).body();

        mSyncResult.setDownloadCount(placements.size());

        if (!placements.isEmpty()) {
            mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
        }
    }
}
