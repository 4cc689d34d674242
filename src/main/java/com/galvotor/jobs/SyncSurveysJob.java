/*
 * Fetches every survey in one call and passes the list to Survey.recreate. The count is the list
 * size and the time the current time, as no page or since value is sent.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.SurveyDTO;
import com.galvotor.config.Config;
import com.galvotor.models.Survey;
import com.galvotor.util.DateUtils;

import java.util.List;

public class SyncSurveysJob extends SyncJob {
    public SyncSurveysJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<SurveyDTO> surveys = getClient().getService().surveys().body();

        Survey.recreate(getConfig(), surveys);
        mSyncResult.setDownloadCount(surveys.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
