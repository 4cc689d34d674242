/*
 * Fetches all RpxProvider records in one call and passes them to RpxProvider.recreate, not
 * createOrUpdate. The count is the list size and the time the current time.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.RpxProviderDTO;
import com.galvotor.config.Config;
import com.galvotor.models.RpxProvider;
import com.galvotor.util.DateUtils;

import java.util.List;

public class SyncRpxProvidersJob extends SyncJob {
    public SyncRpxProvidersJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<RpxProviderDTO> providers = getClient().getService().rpxProviders().body();

        RpxProvider.recreate(getConfig(), providers);
        mSyncResult.setDownloadCount(providers.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
