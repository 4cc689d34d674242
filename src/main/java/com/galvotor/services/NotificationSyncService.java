package com.galvotor.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background sync of the user's notifications for one conference (extra "conference_id").
 * LoginTask stops it before a user signs in, so no sync of the previous user runs on.
 */
public class NotificationSyncService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
