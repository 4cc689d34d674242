/*
 * Handles this notification by building a SyncDisabledActionTypesJob for its config and running it
 * directly through execute.
 */
package com.galvotor.models.notifications;

import com.galvotor.jobs.SyncDisabledActionTypesJob;

public class ActionTypeDisabledDeletedConference extends Notification {
    @Override
    public void process() throws Exception {
        new SyncDisabledActionTypesJob(getConfig()).execute();
    }
}
