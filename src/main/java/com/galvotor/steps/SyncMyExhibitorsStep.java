package com.galvotor.steps;

import android.database.Cursor;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.jobs.SyncMyExhibitorsFromNetworkJob;
import com.galvotor.models.Exhibitor;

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
            SyncMyExhibitorsFromNetworkJob syncExhibitorsJob = new SyncMyExhibitorsFromNetworkJob(config);
            syncExhibitorsJob.execute();

            // Looks up one of the exhibitors the user works for (their contacts, role 2): the one
            // whose leads and lead comments the user keeps.
            Cursor cursor = config.getContentResolver().query(config.buildUri(ConferenceProvider.EXHIBITORS_URI), Exhibitor.PROJECTION,
                    "exhibitors._id IN (SELECT exhibitor_id FROM exhibitors_roles_users WHERE role_id = 2 AND user_id = ?)",
                    new String[] {String.valueOf(config.getUserId())}, null);
            Exhibitor exhibitor = Exhibitor.createFromCursor(cursor);
            cursor.close();
            // When no exhibitor matches, the previously selected exhibitor id is kept.
            if (exhibitor != null) {
                config.setExhibitorId(exhibitor.getId());
            }
        }
    }

}
