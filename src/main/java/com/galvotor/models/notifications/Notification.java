package com.galvotor.models.notifications;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.NotificationDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.Log;

/**
 * A change of the server's data that the app follows (table notifications). The class that
 * processes it is named by its notification type, action type and source, e.g.
 * ActionTypeDisabledUpdatedConference.
 */
public abstract class Notification {
    private static final String TAG = "Notification";
    private static final String SYNC_STATUS = "notification_sync_status";
    private static final String SYNC_TIMESTAMP = "notification_sync_timestamp";

    private Config mConfig;
    private String mActionTime;

    public abstract void process() throws Exception;

    public Config getConfig() {
        return mConfig;
    }

    public String getActionTime() {
        return mActionTime;
    }

    /**
     * The notification sync: stores the notifications after the last one fetched, then processes
     * every stored one, oldest first. A processed one, or one no class handles, is removed; one
     * that fails stays for the next sync. The status is 1 while a sync runs (none other starts)
     * and 2 after it; a push can reset both (GcmIntentService).
     */
    public static void sync(Config config) throws Exception {
        if ("1".equals(config.getUserData(SYNC_STATUS))) {
            return;
        }
        config.setUserData(SYNC_STATUS, "1");
        try {
            Uri uri = config.buildUri(ConferenceProvider.BASE_NOTIFICATIONS_URI);
            for (NotificationDTO dto : Galvotor.getInstance(config).getService().notifications(config.getUserData(SYNC_TIMESTAMP)).body()) {
                ContentValues values = new ContentValues();
                values.put("notification_type", dto.notificationType);
                values.put("target_ids_json", dto.targetIdsJson);
                values.put("action_type", dto.actionType);
                values.put("action_time", dto.actionTime);
                values.put("source", dto.source);
                config.getContentResolver().insert(uri, values);
                config.setUserData(SYNC_TIMESTAMP, dto.actionTime);
            }

            Cursor cursor = config.getContentResolver().query(uri, ConferenceProvider.BASE_NOTIFICATIONS_PROJECTION,
                    null, null, "action_time ASC");
            while (cursor.moveToNext()) {
                try {
                    Notification notification = (Notification) Class.forName("com.galvotor.models.notifications."
                            + cursor.getString(1) + cursor.getString(3) + cursor.getString(5)).newInstance();
                    notification.mConfig = config;
                    notification.mActionTime = cursor.getString(4);
                    notification.process();
                } catch (ClassNotFoundException e) {
                    Log.v(TAG, "No class for " + cursor.getString(1) + " " + cursor.getString(3));
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                    continue;
                }
                config.getContentResolver().delete(uri, "_id = ?", new String[] { cursor.getString(0) });
            }
            cursor.close();
        } finally {
            config.setUserData(SYNC_STATUS, "2");
        }
    }
}
