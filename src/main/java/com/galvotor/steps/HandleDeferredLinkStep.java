/*
 * Logs in from a stored app-link URL when the config can add an account and the URL has a
 * non-empty "jwt" query parameter; the parsed Uri is cached in the step.
 */
package com.galvotor.steps;

import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.asynctasks.LoginTask;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;

public class HandleDeferredLinkStep extends Step {


    private static final String TAG = "HandleAppLinkStep";


    private Config config;

    private Uri uri;


    public HandleDeferredLinkStep(Config config) {
        this.config = config;
    }


    public Uri getAutoLoginUri() {
        // The prefs are read and parsed only until a Uri exists; an empty stored URL leaves uri
        // null, so the next call reads prefs again.
        if (uri == null) {
            String url = GlobalPrefs.getAppLinkUrl(config.getPrefsManager());
            if (!TextUtils.isEmpty(url)) {
                uri = Uri.parse(url);
            }
        }
        return uri;
    }


    public boolean hasAutoLoginUrl() {
        Uri uri = getAutoLoginUri();

        return uri != null && !TextUtils.isEmpty(uri.getQueryParameter("jwt"));
    }

    @Override
    public void execute() throws Exception {
        if (config.canAddAccount() && hasAutoLoginUrl()) {
            new LoginTask(config, null, getAutoLoginUri()).performLogin();
        }
    }

}
