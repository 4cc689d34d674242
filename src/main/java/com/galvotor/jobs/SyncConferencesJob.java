/*
 * Fetches one page of conferences for an app id and search terms, stores them through
 * Conference.createOrUpdate, and records the count without ever saving the sync result.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.ConferenceDTO;
import com.galvotor.api.services.ConferenceService;
import com.galvotor.config.Config;
import com.galvotor.models.Conference;

import java.util.List;

public class SyncConferencesJob extends SyncJob {
    private int mPage;
    private String mTerms;
    private String mAppId;

    public SyncConferencesJob(Config config, String appId, String terms, int page) {
        super(config);

        mPage = page;
        mAppId = appId;
        mTerms = terms;
    }

    @Override
    public void sync() throws Exception {
        ConferenceService conferenceService = getClient().getConferenceService();
        List<ConferenceDTO> conferences = conferenceService.list(mAppId, mTerms, mPage);

        Conference.createOrUpdate(getConfig(), conferences);
        mSyncResult.setDownloadCount(conferences.size());

        // This job is built through the single-argument SyncJob constructor, so isPeriodicSync
        // stays true. A non-empty page therefore always sets the last-updated time from its final
        // element.
        if (!conferences.isEmpty() && isPeriodicSync()) {
            mSyncResult.setLastUpdatedRecordTime(conferences.get(conferences.size() - 1).updatedOn);
        }
    }

    @Override
    public boolean skipSavingResult() {
        return true;
    }
}
