/*
 * Finds which local user a client id belongs to, querying the users-clients table through the
 * Config's URI and content resolver and keeping only user_id.
 */
package com.galvotor.models;

import android.database.Cursor;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

public class UserClient {
    private long mUserId;

    public long getUserId() {
        return mUserId;
    }

    /**
     * Returns null when no user has the client id.
     */
    public static UserClient findByClientId(Config config, String clientId) {
        UserClient userClient = null;
        Cursor cursor = config.getContentResolver().query(config.buildUri(ConferenceProvider.BASE_USERS_CLIENTS_URI),
                ConferenceProvider.BASE_USERS_CLIENTS_PROJECTION, "client_id = ?", new String[] { clientId }, null);

        // Only the first matching row is read; if several rows share the client id, the rest are
        // ignored.
        if (cursor.moveToFirst()) {
            userClient = new UserClient();
            userClient.mUserId = cursor.getLong(cursor.getColumnIndex("user_id"));
        }
        // The cursor is closed whether or not a row matched.
        cursor.close();

        return userClient;
    }
}
