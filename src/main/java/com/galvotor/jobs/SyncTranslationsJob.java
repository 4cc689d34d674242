/*
 * Fetches the translations as one string map and copies each entry into the TRANSLATIONS prefs,
 * key for key. The count is the number of entries and the time the current time.
 */
package com.galvotor.jobs;

import com.galvotor.config.Config;
import com.galvotor.db.prefs.Prefs;
import com.galvotor.util.DateUtils;

import java.util.Map;

/**
 * Stores the conference's texts where Config.t reads them: key = the string resource's entry name.
 */
public class SyncTranslationsJob extends SyncJob {
    public SyncTranslationsJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        Map<String, String> translations = getClient().getService().translations().body();

        Prefs prefs = getConfig().getPrefsManager().getPrefs("TRANSLATIONS");
        // This loop only puts values and removes none, so a key missing from the response is left
        // as it was.
        for (Map.Entry<String, String> translation : translations.entrySet()) {
            prefs.putString(translation.getKey(), translation.getValue());
        }
        prefs.save();

        mSyncResult.setDownloadCount(translations.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
