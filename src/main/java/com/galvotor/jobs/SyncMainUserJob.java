/*
 * Fetches the signed-in user, stores it as the conference's main user and hands the same object to
 * Config.setUser. The count is one and the time is the user's updatedOn.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.models.User;

public class SyncMainUserJob extends SyncJob {
    public SyncMainUserJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        UserDTO user = getClient().getService().currentUser().body();

        User.createOrUpdateMainUser(getContext(), user, getConferenceId());
        getConfig().setUser(user);
        mSyncResult.setDownloadCount(1);
        mSyncResult.setLastUpdatedRecordTime(user.updatedOn);
    }
}
