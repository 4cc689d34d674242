package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncJanrainProvidersJob;

public class SyncJanrainProvidersStep extends Step {


    private Config config;


    public SyncJanrainProvidersStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        // getConferenceId() must be non-null, or longValue() throws NullPointerException.
        SyncJanrainProvidersJob syncProvidersJob = new SyncJanrainProvidersJob(config.getAppConfig("galvotor", config.getConferenceId().longValue()));
        syncProvidersJob.execute();
    }
}
