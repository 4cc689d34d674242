/*
 * Runs the theme sync job each time the step executes, with no condition; any exception from the
 * job passes out of execute.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncThemeJob;

public class SyncThemeStep extends Step {


    private Config config;


    public SyncThemeStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        SyncJob syncThemeJob = new SyncThemeJob(config);
        syncThemeJob.execute();
    }
}
