package com.galvotor.syncadapters;

import android.content.Context;

import com.galvotor.config.Config;
import com.galvotor.jobs.SyncCurrentConferenceJob;
import com.galvotor.jobs.SyncRpxProvidersJob;

/**
 * The sync of the app-level data (GalvotorProvider): the conference and the sign-in providers.
 */
public class GalvotorSyncAdapter extends BaseSyncAdapter {

    public GalvotorSyncAdapter(Context context) {
        super(context);
    }

    @Override
    protected void sync(Config config, int syncType) throws Exception {
        if (syncType == 1) {
            new SyncCurrentConferenceJob(config).execute();
            new SyncRpxProvidersJob(config).execute();
        }
    }
}
