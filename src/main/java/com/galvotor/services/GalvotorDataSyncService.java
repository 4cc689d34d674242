/*
 * Runs a first full setup sync for a conference on the IntentService worker thread. onHandleIntent
 * builds a Config from the conference id extra, clears the conference database, then sync() pulls
 * translations, disabled action types, banners and Rpx providers. Next it downloads a ready-made
 * database or, if that fails, syncs menu items and UI sections, then registers recurring syncs.
 * Progress goes to the first-sync status in Config and to a completion broadcast, sent whether the
 * steps succeed or throw.
 */
package com.galvotor.services;

import android.accounts.Account;
import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvotor.asynctasks.SyncCurrentUserTask;
import com.galvotor.config.Config;
import com.galvotor.db.ConferenceDatabase;
import com.galvotor.db.ConferenceDbDownloader;
import com.galvotor.jobs.SyncDisabledActionTypesJob;
import com.galvotor.jobs.SyncJob;
import com.galvotor.jobs.SyncMenuItemsJob;
import com.galvotor.jobs.SyncRpxProvidersJob;
import com.galvotor.jobs.SyncTranslationsJob;
import com.galvotor.jobs.SyncUiSectionsJob;
import com.galvotor.models.Banner;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.ConferenceSyncAdapter;
import com.galvotor.syncadapters.GalvotorSyncAdapter;
import com.galvotor.util.Log;

public class GalvotorDataSyncService extends IntentService {
    public static final String TAG = "GalvotorDataSyncService";

    /**
     * Same action string as ExhibitorDataSyncService; this service adds no extras, so receivers
     * get no error text from it.
     */
    public static final String SYNC_FINISHED_INTENT = "SYNC_FINISHED_INTENT";

    public static final String CONFERENCE_ID_KEY = "conference_id";

    public static final int SYNC_NOT_YET_STARTED = 0;
    public static final int SYNC_STARTED = 1;
    public static final int SYNC_FINISHED = 2;

    private Config mConfig;
    private Context mContext;

    public GalvotorDataSyncService() {
        super("GalvotorDataSyncService");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        Long conferenceId = workIntent.getLongExtra(CONFERENCE_ID_KEY, -1L);

        // A missing extra gives -1, and then nothing is reset or synced.
        if (conferenceId != -1L) {
            mContext = getApplicationContext();
            mConfig = new Config(mContext, conferenceId);

            if (mConfig.getAccount() != null) {
                // Clearing runs before sync(), so the old contents are gone even if the sync then
                // fails.
                resetDatabase();
                sync();
            }
        }
    }

    public void resetDatabase() {
        ConferenceDatabase conferenceDatabase = ConferenceDatabase.getInstance(mContext, mConfig.getDbName());
        conferenceDatabase.resetDatabase();
        conferenceDatabase.close();
    }

    public void sync() {
        mConfig.setFirstSyncStatus(mConfig.getConferenceId(), SYNC_STARTED);

        try {
            syncTranslations();
            syncDisabledActionTypes();
            syncBanners();
            syncRpxProviders();

            // if the SQLite database could not be downloaded, sync menu items and UI sections instead.
            if (!downloadDatabase()) {
                syncMenuItems();
                syncUiSections();
            }

            syncCurrentUser();

            // Recurring syncs are registered only if every earlier step returned without throwing.
            setupPeriodicSync();

            broadcastSyncStatus(true);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            broadcastSyncStatus(false);
        }
    }

    public void broadcastSyncStatus(boolean syncSuccessful) {
        // The status write has its own catch so the broadcast below is still sent if it throws.
        try {
            Log.v(TAG, "syncSuccessful = " + syncSuccessful);

            if (syncSuccessful) {
                mConfig.setFirstSyncStatus(mConfig.getConferenceId(), SYNC_FINISHED);
            } else {
                mConfig.setFirstSyncStatus(mConfig.getConferenceId(), SYNC_NOT_YET_STARTED);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }

        Intent finishedIntent = new Intent(SYNC_FINISHED_INTENT);
        sendBroadcast(finishedIntent);
    }

    public void syncMenuItems() throws Exception {
        SyncJob syncMenuItemsJob = new SyncMenuItemsJob(mConfig);
        syncMenuItemsJob.execute();
    }

    public void syncTranslations() throws Exception {
        SyncJob syncTranslationsJob = new SyncTranslationsJob(mConfig);
        syncTranslationsJob.execute();
    }

    public void syncDisabledActionTypes() throws Exception {
        SyncJob syncDisabledActionTypesJob = new SyncDisabledActionTypesJob(mConfig);
        syncDisabledActionTypesJob.execute();
    }

    public void syncRpxProviders() throws Exception {
        SyncRpxProvidersJob syncRpxProvidersJob = new SyncRpxProvidersJob(mConfig);
        syncRpxProvidersJob.execute();
    }

    public void syncBanners() {
        Banner.cacheBanners(mConfig);
    }

    public void syncUiSections() {
        SyncJob syncUiSectionsJob = new SyncUiSectionsJob(mConfig);
        syncUiSectionsJob.run();
    }

    public void syncCurrentUser() {
        Void[] voids = {};
        SyncCurrentUserTask syncCurrentUserTask = new SyncCurrentUserTask(mConfig);
        syncCurrentUserTask.execute(voids);
    }

    public void setupPeriodicSync() {
        Account account = mConfig.getAccountWithError();

        // setup periodic conference sync
        Bundle bundle = new Bundle();
        bundle.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
        bundle.putInt(ConferenceSyncAdapter.SYNC_TYPE_KEY, 900);
        bundle.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + (60 * 10 * 1000L));
        // Period in seconds: 43200 is twelve hours, twice the six hours ExhibitorDataSyncService
        // uses for the same provider.
        ContentResolver.addPeriodicSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", bundle, 43200L);

        // setup periodic Galvotor sync
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
        bundle2.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + (60 * 10 * 1000L));
        bundle2.putInt(GalvotorSyncAdapter.SYNC_TYPE_KEY, 1);
        // 900 seconds is fifteen minutes.
        ContentResolver.addPeriodicSync(account, "com.galvotor.aapsam2014.contentproviders.GalvotorProvider", bundle2, 900L);
    }

    public boolean downloadDatabase() {
        ConferenceDbDownloader conferenceDbDownloader = new ConferenceDbDownloader(mConfig);
        // Returns the downloader's result; false makes sync() fall back to syncing menu items and
        // UI sections.
        return conferenceDbDownloader.execute();
    }
}
