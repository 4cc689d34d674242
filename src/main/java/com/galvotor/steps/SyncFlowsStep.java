/*
 * Runs the flows sync job on every execution; any exception the job throws passes out of execute.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.jobs.SyncFlowsJob;

public class SyncFlowsStep extends Step {


    private Config config;


    public SyncFlowsStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        SyncFlowsJob syncJob = new SyncFlowsJob(config);
        syncJob.execute();
    }


}
