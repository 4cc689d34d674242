package com.galvotor.syncadapters;

import android.content.Context;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.jobs.SyncLocationsJob;
import com.galvotor.jobs.SyncMeetingsJob;
import com.galvotor.jobs.SyncMessagesJob;
import com.galvotor.jobs.SyncMyContactsFromNetworkJob;
import com.galvotor.jobs.SyncMyExhibitorsFromNetworkJob;
import com.galvotor.jobs.SyncMyScheduleFromNetworkJob;
import com.galvotor.jobs.SyncTranslationsJob;
import com.galvotor.models.ZSyncResult;
import com.galvotor.models.actions.Action;
import com.galvotor.util.Log;

/**
 * The sync of one conference's data (ConferenceProvider), by the sync types GcmIntentService,
 * ActionListFragment and SetupPeriodicSyncStep request.
 */
public class ConferenceSyncAdapter extends BaseSyncAdapter {

    public ConferenceSyncAdapter(Context context) {
        super(context);
    }

    @Override
    protected void sync(Config config, int syncType) throws Exception {
        switch (syncType) {
            case 301:
                new SyncMyExhibitorsFromNetworkJob(config).execute();
                break;
            case 400:
                new SyncMyScheduleFromNetworkJob(config).execute();
                break;
            case 500:
                new SyncMyContactsFromNetworkJob(config).execute();
                break;
            case 601:
                new SyncLocationsJob(config, 1, ZSyncResult.getLastUpdatedRecordTime(config, SyncLocationsJob.class)).execute();
                break;
            case 700:
                new SyncMessagesJob(config, 1, ZSyncResult.getLastUpdatedRecordTime(config, SyncMessagesJob.class)).execute();
                break;
            case 800:
                new SyncMeetingsJob(config, 1, ZSyncResult.getLastUpdatedRecordTime(config, SyncMeetingsJob.class)).execute();
                break;
            case 1000:
                new SyncTranslationsJob(config).execute();
                break;
            case 1700:
                // The pending actions, oldest first; one that fails stays for the next sync.
                for (Action action : Action.findAll(config.getContext())) {
                    try {
                        action.syncToNetwork();
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName(), e.toString(), e);
                    }
                }
                config.getContentResolver().notifyChange(GalvotorProvider.BASE_ACTIONS_URI, null, false);
                break;
        }
    }
}
