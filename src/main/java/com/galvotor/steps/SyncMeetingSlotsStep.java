/*
 * Runs the meeting-slots sync job, built from the config's app-level configuration, through its
 * run() method on each execution.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMeetingSlotsJob;

public class SyncMeetingSlotsStep extends Step {


    private Config config;


    public SyncMeetingSlotsStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        SyncMeetingSlotsJob syncJob = new SyncMeetingSlotsJob(config.getAppConfig());
        syncJob.run();
    }

}
