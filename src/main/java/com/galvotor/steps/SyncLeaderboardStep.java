/*
 * Runs the leaderboard sync job, built from the app-level config, through run(); this SyncJob
 * comes from the db.jobs package, not jobs.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncLeaderboardJob;

public class SyncLeaderboardStep extends Step {


    private Config config;


    public SyncLeaderboardStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        SyncJob syncLeaderboardJob = new SyncLeaderboardJob(config.getAppConfig());
        syncLeaderboardJob.run();
    }

}
