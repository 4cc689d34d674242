/*
 * Runs a LoginTask for a VIEW-intent URI that carries a sig query parameter, but only when the
 * config allows adding an account; otherwise it reports success at once. Each login outcome clears
 * the task and calls onSuccess, whatever the login result.
 */
package com.galvotor.handlers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.asynctasks.LoginTask;
import com.galvotor.interfaces.LoginCallbackHandler;

public class AutoLoginHandler extends BaseHandler implements LoginCallbackHandler {
    private Uri mUri;
    private LoginTask mTask;

    /**
     * Caches the parsed URI. While the cache is still null, the intent is read again on each call.
     */
    public final Uri getUriFromIntent() {
        if (mUri == null) {
            Intent intent = getActivity().getIntent();
            String action = intent.getAction();

            mUri = null;

            if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_VIEW)) {
                // Escaped ampersands are undone so the query splits correctly: a=1&amp;sig=x
                // becomes a=1&sig=x, and sig then reads as x.
                mUri = Uri.parse(intent.getData().toString().replaceAll("&amp;", "&"));
            }
        }

        return mUri;
    }

    /**
     * Reads only the cached mUri, so it stays false until getUriFromIntent has found a VIEW URI.
     */
    public boolean isAutoLoginRequest() {
        return ((mUri != null) && !TextUtils.isEmpty(mUri.getQueryParameter("sig")));
    }

    @Override
    public void execute() {
        super.execute();

        if (getConfig().canAddAccount() && isAutoLoginRequest()) {
            mTask = new LoginTask(getConfig(), this, mUri);
            mTask.execute();
        } else {
            onSuccess();
        }
    }

    @Override
    public void onAuthentication() {
        mTask =  null;
        onSuccess();
    }

    @Override
    public void onAuthenticationFailed(String msg) {
        mTask = null;
        onSuccess();
    }

    @Override
    public void onAuthenticationCancelled() {
        mTask = null;
        onSuccess();
    }
}
