/*
 * Downloads the conference database and stores the downloader's result, as text, in the
 * "DB_DOWNLOAD" user data that other steps check before syncing.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.dbext.ConferenceDbDownloader;

public class DownloadDbStep extends Step {


    private Config config;


    public DownloadDbStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        ConferenceDbDownloader downloader = new ConferenceDbDownloader(config);
        config.setUserData("DB_DOWNLOAD", String.valueOf(downloader.execute()));
    }

}
