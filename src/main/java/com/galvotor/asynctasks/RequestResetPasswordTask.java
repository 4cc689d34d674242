/*
 * Sends the reset request off the main thread with a one-key body holding the email, keeps any
 * error message in mError for the failure path, and calls back LoginHelpActivity on the main
 * thread with one of success, failure or cancellation.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.activities.LoginHelpActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.config.Config;
import com.galvotor.util.Log;

import java.util.Collections;

/**
 * Asks the server to e-mail a password reset link; the outcome goes back to LoginHelpActivity.
 */
public class RequestResetPasswordTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "RequestResetPasswordTask";

    private LoginHelpActivity mActivity;
    private Config mConfig;
    private String mEmail;
    private String mError;

    public RequestResetPasswordTask(LoginHelpActivity activity, String email) {
        mActivity = activity;
        mConfig = activity.getConfig();
        mEmail = email;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // The response is not read: any call that returns without throwing counts as success.
            Galvotor.getInstance(mConfig).getService()
                    .requestResetPassword(Collections.<String, Object>singletonMap("email", mEmail));
            return true;
        } catch (GalvotorError e) {
            Log.e(TAG, e.toString(), e);
            // Only client errors (an unknown e-mail) show the server's body, as in UserEditTask.
            mError = e.isClientError() ? e.getErrorBody() : "Server unavailable. Please try later.";
        } catch (Exception e) {
            // Exceptions other than GalvotorError carry no server message, so they always get the
            // generic text.
            Log.e(TAG, e.toString(), e);
            mError = "Server unavailable. Please try later.";
        }
        return false;
    }

    @Override
    protected void onCancelled() {
        mActivity.onRequestCanceled();
    }

    /**
     * mError is set on every path that returns false, so onRequestFailure always gets a message.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            mActivity.onRequestSuccess();
        } else {
            mActivity.onRequestFailure(mError);
        }
    }
}
