package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMyExhibitorsJob;
import com.galvotor.db.models.Exhibitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Sync's the user's exhibitors, and then resets the selected exhibitor to the
 * first exhibitor, if there is one.
 */
public class SyncMyExhibitorsStep extends Step {


    private Config config;


    public SyncMyExhibitorsStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        // For anonymous users, nothing is synced and the selected exhibitor stays unchanged.
        if (!config.isAnonymousUser()) {
            SyncMyExhibitorsJob syncExhibitorsJob = new SyncMyExhibitorsJob(config.getAppConfig());
            syncExhibitorsJob.execute();

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("full_query", true);
            params.put("my_exhibitors", true);
            params.put("ems_activated", true);

            // Looks up one of the user's exhibitors with EMS activated.
            Exhibitor exhibitor = Exhibitor.findByParams(config.getDbHelper(), params);
            // When no exhibitor matches, the previously selected exhibitor id is kept.
            if (exhibitor != null) {
                config.setExhibitorId(exhibitor.getId());
            }
        }
    }

}
