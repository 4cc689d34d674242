package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncMainUserJob;

/**
 * Fetches the signed-in user from the server and stores it as the account's user and as the
 * conference's main user.
 */
public class SyncCurrentUserStep extends Step {


    private Config config;


    public SyncCurrentUserStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        if (!config.isAnonymousUser()) {
            SyncJob syncJob = new SyncMainUserJob(config);
            syncJob.execute();
        }
    }
}
