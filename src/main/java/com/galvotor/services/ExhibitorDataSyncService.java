/*
 * Runs exhibitor data syncs on the IntentService worker thread, choosing between a first full sync
 * and a throttled periodic sync from the sync_type extra. Both paths build a Config for the
 * conference id in the intent and store it in mConfig and mContext, which every sync helper then
 * reads, so the helpers only work after one of those paths has set them. The initial path records
 * first-sync status, broadcasts completion, then on success runs lower-priority jobs and registers
 * recurring syncs with ContentResolver. The periodic path pushes locally stored actions to the
 * network before pulling fresh data.
 */
package com.galvotor.services;

import android.accounts.Account;
import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.services.ExhibitorService;
import com.galvotor.asynctasks.SyncCurrentUserTask;
import com.galvotor.config.Config;
import com.galvotor.jobs.SyncAccountTagsJob;
import com.galvotor.jobs.SyncCommentsFromNetworkJob;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncLeadsFromNetworkJob;
import com.galvotor.jobs.SyncMessagesJob;
import com.galvotor.jobs.SyncMissingUsersJob;
import com.galvotor.jobs.SyncUiSectionsJob;
import com.galvotor.jobs.SyncUsersJob;
import com.galvotor.models.Exhibitor;
import com.galvotor.models.ZSyncResult;
import com.galvotor.models.actions.Action;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.ConferenceSyncAdapter;
import com.galvotor.syncadapters.GalvotorSyncAdapter;
import com.galvotor.util.DateUtils;
import com.galvotor.util.Log;
import com.galvotor.util.NetworkUtils;

public class ExhibitorDataSyncService extends IntentService {
    public static final String TAG = "ExhibitorDataSyncService";

    /**
     * Action of the broadcast sent after an initial sync; GalvotorDataSyncService uses the same
     * string, so a receiver filtering on it gets finish notices from both services.
     */
    public static final String SYNC_FINISHED_INTENT = "SYNC_FINISHED_INTENT";
    public static final String SYNC_ERROR = "SYNC_ERROR";

    public static final String SYNC_TYPE_KEY = "sync_type";
    /**
     * Values for SYNC_TYPE_KEY; a missing extra defaults to PERIODIC_SYNC, and onHandleIntent
     * treats any value other than INITIAL_SYNC as periodic.
     */
    public static final int INITIAL_SYNC = 100;
    public static final int PERIODIC_SYNC = 200;

    public static final String CONFERENCE_ID_KEY = "conference_id";

    /**
     * First-sync states written per conference through Config.setFirstSyncStatus; a failed initial
     * sync goes back to SYNC_NOT_YET_STARTED instead of staying at SYNC_STARTED.
     */
    public static final int SYNC_NOT_YET_STARTED = 0;
    public static final int SYNC_STARTED = 1;
    public static final int SYNC_FINISHED = 2;

    /**
     * Five minutes in milliseconds (5 * 60 * 1000 = 300000); the periodic batch is skipped while
     * the last lead sync is newer than this.
     */
    public static final long MIN_SYNC_DELAY = 5 * 60 * 1000L;

    /**
     * Replaced on each handled intent by initialSync or periodicSync and read by all the sync
     * helpers below.
     */
    private Config mConfig;
    private Context mContext;

    public ExhibitorDataSyncService() {
        super("ExhibitorDataSyncService");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        int syncType = workIntent.getIntExtra(SYNC_TYPE_KEY, PERIODIC_SYNC);

        if (syncType == INITIAL_SYNC) {
            initialSync(workIntent);
        } else {
            periodicSync(workIntent);
        }
    }

    public void periodicSync(Intent workIntent) {
        String lastUpdated;
        long lastUpdateMillis;
        long currentTime;

        try {
            if (NetworkUtils.isDeviceOnline(getApplicationContext())) {
                // -1 marks a missing conference id; without one no Config is built and nothing is
                // synced.
                Long conferenceId = workIntent.getLongExtra(CONFERENCE_ID_KEY, -1L);

                if (conferenceId != -1L) {
                    mContext = getApplicationContext();
                    mConfig = new Config(mContext, conferenceId);

                    // A null account means there is no account for this conference to sync
                    // against, so the method returns without doing anything.
                    if (mConfig.getAccount() != null) {
                        // The stored last record time of the leads job serves as the clock for the
                        // whole periodic batch.
                        lastUpdated = ZSyncResult.getLastUpdatedRecordTime(mConfig, SyncLeadsFromNetworkJob.class);
                        lastUpdateMillis = DateUtils.getTimeMillis(lastUpdated);

                        Log.v(TAG, "Default Last update millis = " + DateUtils.getTimeMillis("2002-01-01T00:00:00.000000Z"));
                        Log.v(TAG, "Last update millis = " + lastUpdateMillis);

                        currentTime = DateUtils.getTimeMillis(DateUtils.getCurrentTime());

                        Log.v(TAG, "Current time millis = " + currentTime);
                        Log.v(TAG, "Updates = " + (currentTime - lastUpdateMillis));

                        // For example, leads last updated ten minutes ago give 600000 > 300000 and
                        // the batch runs; two minutes ago give 120000 and the whole batch is
                        // skipped.
                        if (currentTime - lastUpdateMillis > MIN_SYNC_DELAY) {
                            // Local actions go up first, so queued changes reach the server before
                            // any data is pulled.
                            syncActionsToNetwork();
                            // Throws IllegalStateException when the exhibitor is not activated,
                            // which ends the batch here and leaves every later job unrun.
                            syncMyExhibitor();
                            syncCurrentUser();
                            syncUiSections();
                            syncComments();
                            syncLeads();
                            syncMissingUsers();
                            syncAccountTags();
                            syncUsersPeriodic();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // do nothing.  just eat the exception.
        }
    }

    public void initialSync(Intent workIntent) {
        boolean syncSuccessful = false;
        String syncError = "Sync failed!";

        Long conferenceId = workIntent.getLongExtra(CONFERENCE_ID_KEY, -1L);

        if (conferenceId != -1L) {
            mContext = getApplicationContext();
            mConfig = new Config(mContext, conferenceId);

            if (mConfig.getAccount() != null) {
                // Set before any job runs and overwritten in the finally block below with either
                // SYNC_FINISHED or SYNC_NOT_YET_STARTED.
                mConfig.setFirstSyncStatus(mConfig.getConferenceId(), SYNC_STARTED);

                try {
                    syncMyExhibitor();
                    syncCurrentUser();
                    syncUiSections();
                    syncMessages();
                    syncComments();
                    syncLeads();
                    syncMissingUsers();
                    syncSuccessful = true;
                    Log.v(TAG, "Sync is successful");
                } catch (IllegalStateException e) {
                    // An IllegalStateException, such as the inactive-exhibitor case from
                    // syncMyExhibitor, supplies its message as the broadcast error text; any other
                    // exception keeps the generic default.
                    syncError = e.getMessage();
                    Log.e(TAG, e.toString(), e);
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                } finally {
                    if (syncSuccessful) {
                        mConfig.setFirstSyncStatus(mConfig.getConferenceId(), SYNC_FINISHED);
                    } else {
                        mConfig.setFirstSyncStatus(mConfig.getConferenceId(), SYNC_NOT_YET_STARTED);
                    }

                    // Sent from finally, so listeners are notified whether the jobs completed or
                    // threw.
                    Intent finishedIntent = new Intent(SYNC_FINISHED_INTENT);
                    finishedIntent.putExtra(SYNC_ERROR, syncError);

                    sendBroadcast(finishedIntent);
                }

                // If the first sync was successful, continue a bunch of lower priority syncs.
                if (syncSuccessful) {
                    // Failures here are only logged; the first-sync status is already
                    // SYNC_FINISHED and the broadcast has already gone out.
                    try {
                        syncAccountTags();
                        syncUsers();
                        // setupSync and setupPeriodicSync run only if syncAccountTags and
                        // syncUsers returned without throwing.
                        mConfig.setupSync();
                        setupPeriodicSync();
                    } catch (Exception e) {
                        Log.e(TAG, e.toString(), e);
                    }
                }
            }
        }
    }

    public void setupPeriodicSync() {
        // ContentResolver.addPeriodicSync needs API level 8 (Froyo), so on older devices no
        // recurring sync is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            Account account = mConfig.getAccountWithError();

            // setup a periodic conference sync
            Bundle bundle = new Bundle();
            // Ten minutes from now (60 * 10 * 1000 = 600000 ms) is passed as the earliest start
            // time for the sync adapter.
            bundle.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + (60 * 10 * 1000L));
            bundle.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
            bundle.putInt(ConferenceSyncAdapter.SYNC_TYPE_KEY, 501);
            // The period argument is in seconds: 21600 is six hours.
            ContentResolver.addPeriodicSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", bundle, 21600L);

            // setup a periodic Galvotor sync every twelve hours
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
            bundle2.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + (60 * 10 * 1000L));
            bundle2.putInt(GalvotorSyncAdapter.SYNC_TYPE_KEY, 1);
            // 60 * 60 * 12 = 43200 seconds, twelve hours.
            ContentResolver.addPeriodicSync(account, "com.galvotor.aapsam2014.contentproviders.GalvotorProvider", bundle2, 60 * 60 * 12L);
        }
    }

    public void syncMyExhibitor() throws Exception {
        Galvotor galvotor = Galvotor.getInstance(mConfig);
        ExhibitorService exhibitorService = galvotor.getExhibitorService();

        ExhibitorDTO exhibitorDTO = exhibitorService.myExhibitor();

        // Checked before anything is stored, so an inactive exhibitor leaves the local exhibitor
        // record and the configured exhibitor id unchanged.
        if (!exhibitorDTO.emsActivated) {
            throw new IllegalStateException("Exhibitor Marketing Suite has not been activated yet!");
        }

        Exhibitor.createOrUpdate(mConfig, exhibitorDTO);
        mConfig.setExhibitorId(exhibitorDTO.id);
        mConfig.getExhibitor();
    }

    public void syncLeads() throws Exception {
        SyncJob syncLeadsFromNetworkJob = new SyncLeadsFromNetworkJob(mConfig);
        syncLeadsFromNetworkJob.run();
    }

    public void syncMissingUsers() throws Exception {
        SyncJob syncUsersJob = new SyncMissingUsersJob(mConfig);
        syncUsersJob.run();
    }

    public void syncUiSections() {
        SyncJob syncUiSectionsJob = new SyncUiSectionsJob(mConfig);
        syncUiSectionsJob.run();
    }

    public void syncComments() {
        SyncJob syncCommentsFromNetworkJob = new SyncCommentsFromNetworkJob(mConfig);
        syncCommentsFromNetworkJob.run();
    }

    public void syncUsers() throws Exception {
        String startingTime = "2001-01-01T00:00:00.000000Z";

        // Reads at most ten pages from a fixed early start time; for example, if page 3 downloads
        // nothing, the loop stops after three jobs.
        for (int pageNum = 1; pageNum <= 10; pageNum++) {
            SyncJob syncUsersJob = new SyncUsersJob(mConfig, pageNum, startingTime);
            syncUsersJob.run();

            if (syncUsersJob.getDownloadCount() <= 0) {
                break;
            }
        }
    }

    public void syncUsersPeriodic() throws Exception {
        // Unlike syncUsers, starts from the stored last record time of the users job, reads at
        // most five pages and calls execute instead of run.
        String startingTime = ZSyncResult.getLastUpdatedRecordTime(mConfig, SyncUsersJob.class);

        for (int pageNum = 1; pageNum <= 5; pageNum++) {
            SyncJob syncUsersJob = new SyncUsersJob(mConfig, pageNum, startingTime);
            syncUsersJob.execute();

            if (syncUsersJob.getDownloadCount() <= 0) {
                break;
            }
        }
    }

    public void syncCurrentUser() {
        // An empty argument array; the task gets its data only from mConfig.
        Void[] voids = {};
        SyncCurrentUserTask syncCurrentUserTask = new SyncCurrentUserTask(mConfig);
        syncCurrentUserTask.execute(voids);
    }

    public void syncAccountTags() {
        SyncAccountTagsJob syncAccountTagsJob = new SyncAccountTagsJob(mConfig);
        syncAccountTagsJob.run();
    }

    public void syncMessages() throws Exception {
        // Only the first page of messages is fetched, from a fixed early start time.
        SyncJob syncMessagesJob = new SyncMessagesJob(mConfig, 1, "2001-01-01T00:00:00.000000Z");
        syncMessagesJob.run();
    }

    public void syncActionsToNetwork() {
        // Each action is sent on its own and its exception is logged, so one failing action does
        // not stop the others or the periodic batch.
        for (Action action : Action.findAll(getApplicationContext())) {
            try {
                Log.v(TAG, "action = " + action.getActionType());
                action.syncToNetwork();
            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    }
}
