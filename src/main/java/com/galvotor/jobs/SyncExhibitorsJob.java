/*
 * Downloads one page of exhibitors for the given page and updatedSince values, stores them through
 * Exhibitor.createOrUpdate and records the count and a record time.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.config.Config;
import com.galvotor.models.Exhibitor;

import java.util.List;

public class SyncExhibitorsJob extends SyncJob {
    private int mPage;
    private String mUpdatedSince;

    public SyncExhibitorsJob(Config config, int page, String updatedSince) {
        super(config);

        mPage = page;
        mUpdatedSince = updatedSince;
    }

    @Override
    public void sync() throws Exception {
        List<ExhibitorDTO> exhibitors = getClient().getService().exhibitors(mPage, mUpdatedSince).body();

        // Storing comes before the count, so if createOrUpdate throws, sync exits with neither
        // count nor time set.
        Exhibitor.createOrUpdate(getConfig(), exhibitors);
        mSyncResult.setDownloadCount(exhibitors.size());

        if (!exhibitors.isEmpty()) {
            // Only a non-empty page sets a time: its last exhibitor's updatedOn.
            mSyncResult.setLastUpdatedRecordTime(exhibitors.get(exhibitors.size() - 1).updatedOn);
        }
    }
}
