/*
 * Fetches the current conference, stores it through Conference.createOrUpdate, and records a count
 * of one with the conference's own updatedOn as the record time rather than the clock.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.ConferenceDTO;
import com.galvotor.config.Config;
import com.galvotor.models.Conference;

public class SyncCurrentConferenceJob extends SyncJob {
    public SyncCurrentConferenceJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        ConferenceDTO conference = getClient().getService().currentConference().body();

        Conference.createOrUpdate(getConfig(), conference);
        mSyncResult.setDownloadCount(1);
        mSyncResult.setLastUpdatedRecordTime(conference.updatedOn);
    }
}
