/*
 * Fetches one page of users changed since mUpdatedSince, stores them through User.createOrUpdate
 * and records how many came down.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.models.User;

import java.util.List;

public class SyncUsersJob extends SyncJob {
    private int mPage;
    private String mUpdatedSince;

    public SyncUsersJob(Config config, int page, String updatedSince) {
        super(config);

        mPage = page;
        mUpdatedSince = updatedSince;
    }

    @Override
    public void sync() throws Exception {
        List<UserDTO> users = getClient().getService().users(mPage, mUpdatedSince).body();

        User.createOrUpdate(getConfig(), users);
        mSyncResult.setDownloadCount(users.size());

        if (!users.isEmpty()) {
            // The last-updated time is the updatedOn of the page's last user; an empty page leaves
            // it unset.
            mSyncResult.setLastUpdatedRecordTime(users.get(users.size() - 1).updatedOn);
        }
    }
}
