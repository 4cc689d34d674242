package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.config.Config;

/**
 * Asks the server whether an e-mail has an account and whether it is active. The result is the
 * OnboardingUserDTO, or on failure the message to show.
 */
public class OnboardingLookupTask extends DataSyncTask {
    private static final String TAG = "OnboardingLookupTask";

    private String mEmail;

    public OnboardingLookupTask(Config config, String email) {
        super(config);
        mEmail = email;
    }

    @Override
    protected Result doInBackground(Void... params) {
        try {
            return new Result(true, Galvotor.getInstance(getConfig()).getService().onboardingLookup(mEmail).body());
        } catch (Exception e) {
            return failure(TAG, e);
        }
    }
}
