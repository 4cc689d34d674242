/*
 * Fetches the flow objects in one call and writes the whole list as a single string under the
 * FLOWS key of the conference prefs. The count is the number of flows and the time is the current
 * time.
 */
package com.galvotor.jobs;

import com.google.gson.JsonObject;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.prefs.Prefs;
import com.galvotor.util.DateUtils;

import java.util.List;

/**
 * The flows are kept as their JSON in the conference prefs, where LoginActivity reads them.
 */
public class SyncFlowsJob extends SyncJob {
    public SyncFlowsJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<JsonObject> flows = getClient().getService().flows().body();

        Prefs prefs = ConferencePrefs.getPrefs(getConfig().getPrefsManager());
        // List.toString joins each object's JSON with ", " inside brackets, so two flows are
        // stored as "[{...}, {...}]", a JSON array text.
        prefs.putString("FLOWS", flows.toString());
        prefs.save();

        mSyncResult.setDownloadCount(flows.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
