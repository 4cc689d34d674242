package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.dbext.ConferenceSQLiteOpenHelper;

public class ResetDatabaseStep extends Step {


    private Config config;


    public ResetDatabaseStep(Config config) {
        this.config = config;
    }


    /**
     * The helper is closed right after the reset. If the reset throws, the close is skipped.
     */
    @Override
    public void execute() throws Exception {
        ConferenceSQLiteOpenHelper sqliteHelper = ConferenceSQLiteOpenHelper.getInstance(config.getContext(), config.getDbName());
        sqliteHelper.resetDatabase();
        sqliteHelper.close();
    }
}
