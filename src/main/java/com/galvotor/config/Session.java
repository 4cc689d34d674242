package com.galvotor.config;

import android.content.ContentResolver;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.asynctasks.AppInitTask;
import com.galvotor.syncadapters.BaseSyncAdapter;

/**
 * Signs a user in (the account holds the user, password and token) and out.
 */
public class Session {

    public static boolean login(Config config, UserDTO user) {
        ZAccountManager accountManager = new ZAccountManager(config.getContext());
        String name = TextUtils.isEmpty(user.email) ? user.currentState : user.email;
        if (!accountManager.addAccount(name, user.password)) {
            return false;
        }
        accountManager.setToken(user.token);
        config.setUser(user);
        // The new account's core sync of the current conference brings the user's own rows.
        if (config.getConferenceId() != null) {
            Bundle extras = new Bundle();
            extras.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, config.getConferenceId());
            extras.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true);
            extras.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1);
            ContentResolver.requestSync(config.getAccount(), "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extras);
        }
        return true;
    }

    /**
     * Removes the account. With resetSync the conference's first sync runs again at the next start.
     */
    public static void logout(Config config, boolean resetSync) {
        new ZAccountManager(config.getContext()).removeAccount();
        if (resetSync && config.getConferenceId() != null) {
            config.setFirstSyncStatus(config.getConferenceId(), AppInitTask.SYNC_NOT_YET_STARTED);
        }
    }
}
