package com.galvotor.syncadapters;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.galvotor.api.GalvotorError;
import com.galvotor.config.Config;
import com.galvotor.util.Log;

/**
 * Runs the sync of the type in the extras (SYNC_TYPE_KEY) for the conference in the extras, or for
 * the current conference when a periodic sync names none.
 */
public abstract class BaseSyncAdapter extends AbstractThreadedSyncAdapter {
    public static final String PERIODIC_SYNC_KEY = "periodic_sync";
    public static final String MIN_SYNC_START_KEY = "min_sync_start";
    public static final String CONFERENCE_ID_KEY = "conference_id";
    public static final String MANUAL_SYNC_KEY = "manual_sync";
    public static final String SYNC_TYPE_KEY = "sync_type";

    public BaseSyncAdapter(Context context) {
        super(context, true);
    }

    protected abstract void sync(Config config, int syncType) throws Exception;

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // A periodic sync does not run before its earliest start.
        if (extras.getLong(MIN_SYNC_START_KEY, 0) > System.currentTimeMillis()) {
            return;
        }
        Config config = extras.containsKey(CONFERENCE_ID_KEY)
                ? new Config(getContext(), extras.getLong(CONFERENCE_ID_KEY)) : new Config(getContext());
        try {
            sync(config, extras.getInt(SYNC_TYPE_KEY));
        } catch (GalvotorError e) {
            if (e.isUnauthorizedError()) {
                syncResult.stats.numAuthExceptions++;
            } else {
                syncResult.stats.numIoExceptions++;
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.toString(), e);
            syncResult.stats.numIoExceptions++;
        }
    }
}
