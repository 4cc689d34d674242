package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncThemeJob;

public class SyncThemeStep extends Step {


    private Config config;


    public SyncThemeStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        // Runs on every call. Exceptions from the job reach the caller.
        SyncJob syncThemeJob = new SyncThemeJob(config.getAppConfig());
        syncThemeJob.execute();
    }
}
