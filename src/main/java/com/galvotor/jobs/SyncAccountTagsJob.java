/*
 * Fetches the account tags in one unpaged call and passes them with the conference id to
 * ConferenceTag.update. It counts them and records the current time rather than a time taken from
 * the tags.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.AccountTagDTO;
import com.galvotor.config.Config;
import com.galvotor.models.ConferenceTag;
import com.galvotor.util.DateUtils;

import java.util.List;

public class SyncAccountTagsJob extends SyncJob {
    public SyncAccountTagsJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<AccountTagDTO> accountTags = getClient().getService().accountTags().body();

        ConferenceTag.update(getContext(), getConferenceId(), accountTags);
        mSyncResult.setDownloadCount(accountTags.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
