/*
 * Downloads one page of check-ins, with the page number as the only request value, stores them
 * through CheckIn.createOrUpdate and records how many arrived.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.CheckInDTO;
import com.galvotor.config.Config;
import com.galvotor.models.CheckIn;

import java.util.List;

public class SyncCheckInsFromNetworkJob extends SyncJob {
    private int mPage;

    public SyncCheckInsFromNetworkJob(Config config, int page) {
        super(config);

        mPage = page;
    }

    @Override
    public void sync() throws Exception {
        List<CheckInDTO> checkIns = getClient().getService().checkIns(mPage).body();

        CheckIn.createOrUpdate(getConfig(), checkIns);
        mSyncResult.setDownloadCount(checkIns.size());

        if (!checkIns.isEmpty()) {
            // An empty page sets no time; otherwise the last entry's updatedOn is used, e.g. of 3
            // check-ins, the third's.
            mSyncResult.setLastUpdatedRecordTime(checkIns.get(checkIns.size() - 1).updatedOn);
        }
    }
}
