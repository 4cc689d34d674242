package com.galvotor.jobs;

import com.galvotor.api.dto.CreativeDTO;
import com.galvotor.config.Config;
import com.galvotor.util.DateUtils;

import java.util.List;

/**
 * The app keeps no creatives (no table, no reader), so only the result of the fetch is recorded.
 */
public class SyncCreativesJob extends SyncJob {
    private int mPage;
    private String mUpdatedSince;

    public SyncCreativesJob(Config config, int page, String updatedSince) {
        super(config);

        mPage = page;
        mUpdatedSince = updatedSince;
    }

    @Override
    public void sync() throws Exception {
        List<CreativeDTO> creatives = getClient().getService().creatives(mPage, null, mUpdatedSince).body();

        mSyncResult.setDownloadCount(creatives.size());

        if (!creatives.isEmpty()) {
            mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
        }
    }
}
