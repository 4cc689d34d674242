package com.galvotor.steps;

import android.text.TextUtils;

import com.galvotor.asynctasks.LoginTask;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db.prefs.PrefsManager;

/**
 * Checks if there is already a user account logged in to this app. If not, and
 * there are saved credentials to allow for automatic login, it will attempt to
 * login to the app with that account.
 */
public class CachedLoginStep extends Step {


    private Config config;


    public CachedLoginStep(Config config) {
        this.config = config;
    }


    /**
     * Credentials are read before the canAddAccount check, but a login is only tried when an
     * account can be added.
     */
    @Override
    public void execute() throws Exception {
        PrefsManager prefsManager = config.getPrefsManager();

        String email = GlobalPrefs.getCachedEmail(prefsManager);
        String password = GlobalPrefs.getCachedPassword(prefsManager);

        if (config.canAddAccount()) {
            // Both the email and the password must be non-empty to attempt a login.
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                LoginTask loginTask = new LoginTask(config, null, email, password);
                loginTask.performLogin();
                // The cached auth info is cleared after the login, whatever its result, so the
                // password is kept no longer than this one try.
                GlobalPrefs.clearAuthInfoFromCache(config.getPrefsManager());
            }
        }
    }


}
