/*
 * Downloads user-related data in the background, choosing the jobs by app type. The attendee app
 * syncs contacts when the user is not anonymous, then requests attendee pages 1 to 5 in order, all
 * with the same last-updated time, stopping early at an empty page. The exhibitor app syncs leads
 * and then runs the missing-users job. All jobs share one try block, so the first exception ends
 * the remaining sequence and is discarded.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.fragments.SyncTaskRetainedFragment;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncLeadsFromNetworkJob;
import com.galvotor.jobs.SyncMissingUsersJob;
import com.galvotor.jobs.SyncMyContactsFromNetworkJob;
import com.galvotor.jobs.SyncUsersJob;
import com.galvotor.models.ZSyncResult;

public class SyncUsersTask extends DataSyncTask {

    public SyncUsersTask(SyncTaskRetainedFragment fragment, Config config) {

        super(fragment, config);
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {

            //-----------------------------------------------------------------
            // Scenario 1:
            //
            // Attendee App
            //-----------------------------------------------------------------

            if (!getConfig().isExhibitorApp()) {

                // Contacts are only synced for signed-in users

                if (! getConfig().isAnonymousUser()) {

                    SyncJob myContactsJob = new SyncMyContactsFromNetworkJob(getConfig());

                    myContactsJob.execute();
                }

                // Download attendees page by page, up to five pages

                String lastRefreshedAt = ZSyncResult.getLastUpdatedRecordTime(getConfig(), SyncUsersJob.class);

                // The cutoff time is read once before the loop, so every page uses the same value.
                // Example: page 1 downloads 100 records, page 2 downloads 0, so the loop breaks
                // and pages 3 to 5 are never requested; at most five requests are made.
                for (int i = 1; i <= 5; i++) {

                    SyncJob usersJob = new SyncUsersJob(getConfig(), i, lastRefreshedAt);

                    usersJob.execute();

                    // Stop once a page returns no records

                    if (usersJob.getDownloadCount() <= 0) {

                        // A count of zero or less stops paging.
                        break;
                    }
                }

                //-------------------------------------------------------------
                // Scenario 2:
                //
                // Exhibitor App
                //-------------------------------------------------------------

            } else {

                // Leads sync first, then the missing-users job runs.
                SyncJob leadsJob = new SyncLeadsFromNetworkJob(getConfig());

                leadsJob.execute();

                SyncJob missingUsersJob = new SyncMissingUsersJob(getConfig());

                missingUsersJob.execute();
            }

        } catch (Exception ex) {

            /* ignore */
        }

        return null;
    }
}
