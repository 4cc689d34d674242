/*
 * Fetches the full leaderboard in one call, stores it through Leaderboard.createOrUpdate, and
 * records the entry count with the current time, since the request takes no page or since value.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.LeaderboardDTO;
import com.galvotor.config.Config;
import com.galvotor.models.Leaderboard;
import com.galvotor.util.DateUtils;

import java.util.List;

public class SyncLeaderboardJob extends SyncJob {
    public SyncLeaderboardJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<LeaderboardDTO> entries = getClient().getService().leaderboard().body();

        Leaderboard.createOrUpdate(getConfig(), entries);
        mSyncResult.setDownloadCount(entries.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
