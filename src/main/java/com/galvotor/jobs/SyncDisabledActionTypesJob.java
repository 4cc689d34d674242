/*
 * Fetches the disabled action types and passes them with the conference id to
 * Action.setDisabledTypes. The request takes no page or since value, so each call downloads the
 * whole list, counted and stamped with the current time.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.ActionTypeDisabledDTO;
import com.galvotor.config.Config;
import com.galvotor.models.actions.Action;
import com.galvotor.util.DateUtils;

import java.util.List;

public class SyncDisabledActionTypesJob extends SyncJob {
    public SyncDisabledActionTypesJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<ActionTypeDisabledDTO> disabledTypes = getClient().getService().disabledActionTypes().body();

        Action.setDisabledTypes(getContext(), getConferenceId(), disabledTypes);
        mSyncResult.setDownloadCount(disabledTypes.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
