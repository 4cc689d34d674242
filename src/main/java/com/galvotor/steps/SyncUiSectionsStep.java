/*
 * Runs the UI-sections sync job only when "DB_DOWNLOAD" is missing or not exactly "true", so a
 * recorded "true" from the download step skips it.
 */
package com.galvotor.steps;

import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncUiSectionsJob;

public class SyncUiSectionsStep extends Step {


    private Config config;


    public SyncUiSectionsStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        String dbDownloadStatus = config.getUserData("DB_DOWNLOAD");
        // The equals check is case-sensitive: "TRUE" still lets the sync run.
        if (TextUtils.isEmpty(dbDownloadStatus) || !dbDownloadStatus.equals("true")) {
            SyncJob syncUiSectionsJob = new SyncUiSectionsJob(config);
            syncUiSectionsJob.execute();
        }
    }

}
