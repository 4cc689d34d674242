/*
 * Downloads one page of features for the given page and updatedSince values and stores them
 * through Feature.createOrUpdate. Unlike the paged jobs that read updatedOn, it sets a time even
 * when the page is empty.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.FeatureDTO;
import com.galvotor.config.Config;
import com.galvotor.models.Feature;
import com.galvotor.util.DateUtils;

import java.util.List;

public class SyncLocationsJob extends SyncJob {
    private int mPage;
    private String mUpdatedSince;

    public SyncLocationsJob(Config config, int page, String updatedSince) {
        super(config);

        mPage = page;
        mUpdatedSince = updatedSince;
    }

    @Override
    public void sync() throws Exception {
        List<FeatureDTO> features = getClient().getService().features(mPage, mUpdatedSince).body();

        Feature.createOrUpdate(getConfig(), features);
        // The count can be zero while a time is still recorded below.
        mSyncResult.setDownloadCount(features.size());

        // Features carry no record times, so the current time is recorded.
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
