/*
 * Keeps one GalvotorSyncAdapter per process in a static field, created under a class lock on the
 * first onCreate. onBind gives the sync framework that adapter's binder.
 */
package com.galvotor.syncadapters;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GalvotorSyncService extends Service {
    private static GalvotorSyncAdapter sSyncAdapter;

    @Override
    public void onCreate() {
        synchronized (GalvotorSyncService.class) {
            if (sSyncAdapter == null) {
                // Built with the application context, which outlives this service instance and so
                // suits the static field.
                sSyncAdapter = new GalvotorSyncAdapter(getApplicationContext());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
