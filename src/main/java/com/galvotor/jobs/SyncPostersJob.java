/*
 * Downloads one page of posters, passing the page and updatedSince values unchanged, and stores
 * them through Poster.createOrUpdate before recording the count.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.PosterDTO;
import com.galvotor.config.Config;
import com.galvotor.models.Poster;

import java.util.List;

public class SyncPostersJob extends SyncJob {
    private int mPage;
    private String mUpdatedSince;

    public SyncPostersJob(Config config, int page, String updatedSince) {
        super(config);

        mPage = page;
        mUpdatedSince = updatedSince;
    }

    @Override
    public void sync() throws Exception {
        List<PosterDTO> posters = getClient().getService().posters(mPage, mUpdatedSince).body();

        Poster.createOrUpdate(getConfig(), posters);
        mSyncResult.setDownloadCount(posters.size());

        if (!posters.isEmpty()) {
            // The last poster's updatedOn is recorded, not the largest of the page; e.g. of 3
            // posters, the third's. No time is set when none arrive.
            mSyncResult.setLastUpdatedRecordTime(posters.get(posters.size() - 1).updatedOn);
        }
    }
}
