/*
 * Resets the conference database chosen by the config's context and database name, then closes the
 * helper used for the reset.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.ConferenceDatabase;

public class ResetDatabaseStep extends Step {


    private Config config;


    public ResetDatabaseStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        ConferenceDatabase sqliteHelper = ConferenceDatabase.getInstance(config.getContext(), config.getDbName());
        sqliteHelper.resetDatabase();
        sqliteHelper.close();
    }
}
