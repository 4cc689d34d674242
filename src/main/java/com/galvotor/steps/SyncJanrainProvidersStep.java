package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.jobs.SyncRpxProvidersJob;

public class SyncJanrainProvidersStep extends Step {


    private Config config;


    public SyncJanrainProvidersStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        // The providers land in the app-level GalvotorProvider whatever the config's conference.
        SyncRpxProvidersJob syncProvidersJob = new SyncRpxProvidersJob(config);
        syncProvidersJob.execute();
    }
}
