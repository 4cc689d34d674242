package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncFlowsJob;

public class SyncFlowsStep extends Step {


    private Config config;


    public SyncFlowsStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        // Uses the parent conference's app config, not this app's.
        SyncFlowsJob syncJob = new SyncFlowsJob(config.getParentConferenceAppConfig());
        syncJob.execute();
    }


}
