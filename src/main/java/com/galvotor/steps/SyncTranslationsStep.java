/*
 * Runs the translations sync job on every execution of the step; an exception from the job passes
 * out of execute to the caller.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncTranslationsJob;

public class SyncTranslationsStep extends Step {


    private Config config;


    public SyncTranslationsStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        SyncJob syncTranslationsJob = new SyncTranslationsJob(config);
        syncTranslationsJob.execute();
    }
}
