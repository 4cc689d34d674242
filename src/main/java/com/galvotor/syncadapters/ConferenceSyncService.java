/*
 * Keeps one ConferenceSyncAdapter per process in a static field, created under a class lock on the
 * first onCreate. onBind gives the sync framework that adapter's binder.
 */
package com.galvotor.syncadapters;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ConferenceSyncService extends Service {
    private static ConferenceSyncAdapter sSyncAdapter;

    @Override
    public void onCreate() {
        synchronized (ConferenceSyncService.class) {
            if (sSyncAdapter == null) {
                // Built with the application context, which outlives this service instance and so
                // suits the static field.
                sSyncAdapter = new ConferenceSyncAdapter(getApplicationContext());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
