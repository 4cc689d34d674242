/*
 * Runs the disabled-action-types sync job each time the step executes, with no check of the
 * "DB_DOWNLOAD" status that some other steps make.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.jobs.SyncDisabledActionTypesJob;
import com.galvotor.jobs.SyncJob;

public class SyncDisabledActionTypesStep extends Step {


    private Config config;


    public SyncDisabledActionTypesStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        SyncJob syncDisabledActionTypesJob = new SyncDisabledActionTypesJob(config);
        syncDisabledActionTypesJob.execute();
    }
}
