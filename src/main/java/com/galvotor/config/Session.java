package com.galvotor.config;

import android.text.TextUtils;

import com.galvotor.api.dto.UserDTO;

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
        return true;
    }

    /**
     * Removes the account. With resetSync the conference's first sync runs again at the next start.
     */
    public static void logout(Config config, boolean resetSync) {
        new ZAccountManager(config.getContext()).removeAccount();
        if (resetSync && config.getConferenceId() != null) {
            config.setFirstSyncStatus(config.getConferenceId(), 0);
        }
    }
}
