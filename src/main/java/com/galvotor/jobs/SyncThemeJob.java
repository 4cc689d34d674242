/*
 * Fetches the theme as one JSON object and saves its text through ConferencePrefs.setTheme. The
 * count is fixed at one and the time is the current time.
 */
package com.galvotor.jobs;

import com.google.gson.JsonObject;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.util.DateUtils;

public class SyncThemeJob extends SyncJob {
    public SyncThemeJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        JsonObject theme = getClient().getService().theme().body();

        ConferencePrefs.setTheme(getConfig().getPrefsManager(), theme.toString());
        mSyncResult.setDownloadCount(1);
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
