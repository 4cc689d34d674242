/*
 * Fetches the leads of the exhibitor given by getExhibitorId in one call, stores them through
 * Lead.createOrUpdate, and records their count and the current time, as no page or since value is
 * sent.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.LeadDTO;
import com.galvotor.config.Config;
import com.galvotor.models.Lead;
import com.galvotor.util.DateUtils;

import java.util.List;

public class SyncLeadsFromNetworkJob extends SyncJob {
    public SyncLeadsFromNetworkJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<LeadDTO> leads = getClient().getService().leads(getExhibitorId()).body();

        Lead.createOrUpdate(getConfig(), leads);
        mSyncResult.setDownloadCount(leads.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
