package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.config.Session;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.util.Log;

/**
 * This step checks for certain app states, such as pending upgrades or invalid
 * accounts, and if it finds them it will log the user out.
 */
public class CheckAppStateStep extends Step {

    private static final String TAG = "CheckAppStateStep";


    private Config config;


    public CheckAppStateStep(Config config) {
        this.config = config;
    }


    /**
     * On a pending upgrade or an invalid account, the user is logged out.
     */
    @Override
    public void execute() throws Exception {
        if (config.isUpgradePending() || config.isInvalid()) {
            // temporarily cache user's credentials, if not the anon user
            if (!config.isAnonymousUser()) {
                GlobalPrefs.cacheAuthInfo(config.getPrefsManager(), config.getEmail(), config.getPassword(), config.getToken());
                GlobalPrefs.setGimbalPermissionCheckRequired(config.getPrefsManager(), true);
            }

            // A failed logout is only logged, so this step never fails because of it.
            try {
                // logout of the conference account
                Session.logout(config, true);
                GlobalPrefs.setAppStateInvalid(config.getPrefsManager(), false);
            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    }

}
