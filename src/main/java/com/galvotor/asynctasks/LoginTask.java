/*
 * Signs a user in on a background thread and reports the outcome to a LoginCallbackHandler. Each
 * constructor picks one credential: an email and password, a JWT read from a URI's jwt query
 * parameter, or a social token, which leaves the login form unset. performLogin stops the
 * notification sync service and cancels pending syncs for an existing account, builds an API
 * client and logs in through AuthUtils. It then stores the user either in the account manager or
 * through Session.login. Errors are kept as text in mError and passed to the handler by
 * onPostExecute.
 */
package com.galvotor.asynctasks;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.config.ApiConfigImpl;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;
import com.galvotor.config.Session;
import com.galvotor.config.ZAccountManager;
import com.galvotor.interfaces.LoginCallbackHandler;
import com.galvotor.services.NotificationSyncService;
import com.galvotor.util.Log;

public class LoginTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "LoginTask";

    private LoginForm mLoginForm;
    private String mError;
    private LoginCallbackHandler mHandler;
    private Config mConfig;
    private String mToken;
    private boolean mIsSocialLogin;

    public LoginTask(Config config, LoginCallbackHandler handler) {
        mHandler = handler;
        mConfig = config;
    }

    public LoginTask(Config config, LoginCallbackHandler handler, String email, String password) {
        this(config, handler);

        mLoginForm = new LoginForm();
        mLoginForm.setEmail(email);
        mLoginForm.setPassword(password);
    }

    public LoginTask(Config config, LoginCallbackHandler handler, Uri uri) {
        this(config, handler);

        mLoginForm = new LoginForm();
        // Android's Uri returns null for a missing query parameter, so a URI without jwt gives a
        // form with a null JWT.
        mLoginForm.setJwt(uri.getQueryParameter("jwt"));
    }

    public LoginTask(Config config, LoginCallbackHandler handler, String token) {
        this(config, handler);

        mIsSocialLogin = true;
        mToken = token;
    }

    /**
     * Public and free of AsyncTask state, so it can also be called directly on the current thread;
     * doInBackground only delegates to it.
     */
    public Boolean performLogin(Void... params) {
        boolean result = false;
        // Cleared on each run so an earlier failure's message does not carry over.
        mError = "";

        try {
            if (mConfig.getAccount() != null) {
                Intent intent = new Intent(mConfig.getContext(),
                        NotificationSyncService.class);
                intent.putExtra("conference_id", mConfig.getConferenceId());
                mConfig.getContext().stopService(intent);

                // A null authority cancels the syncs of every authority for this account.
                ContentResolver.cancelSync(mConfig.getAccount(), null);
            }

            Galvotor galvotorApi;
            // The exhibitor app, or a config with no conference id, uses a separate API config
            // that carries only the user agent, log level and configured endpoint; otherwise the
            // app config itself serves as the API config.
            if (mConfig.getAppInfo().isExhibitorApp() || mConfig.getConferenceId() == null) {
                ApiConfigImpl apiConfig = new ApiConfigImpl();
                apiConfig.setUserAgent(mConfig.getUserAgent());
                apiConfig.setLogLevel(mConfig.getLogLevel());
                apiConfig.setEndpoint(mConfig.getEndpoint("https://events-api.example"));
                galvotorApi = Galvotor.getInstance(apiConfig);
            } else {
                galvotorApi = Galvotor.getInstance(mConfig);
            }

            UserDTO userDto;
            if (mIsSocialLogin) {
                userDto = AuthUtils.login(galvotorApi, mToken);
            } else {
                userDto = AuthUtils.login(galvotorApi, mLoginForm);
            }
            // A user in any other state who has an empty password is treated as unactivated from
            // here on.
            if (!userDto.currentState.equals("unactivated") && !userDto.currentState.equals("setting_password") && TextUtils.isEmpty(userDto.password)) {
                userDto.currentState = "unactivated";
            }

            // An existing non-anonymous account only has its stored password and token replaced,
            // and this counts as success; otherwise Session.login decides the result.
            if (mConfig.getAccount() != null && !mConfig.isAnonymousUser()) {
                ZAccountManager accountManager = new ZAccountManager(mConfig.getContext());
                accountManager.setPassword(userDto.password);
                accountManager.setToken(userDto.token);
                result = true;
            } else {
                result = Session.login(mConfig, userDto);
            }
        } catch (GalvotorError e) {
            // A client error shows the server's error body. Every other GalvotorError gets a
            // generic message.
            if (e.isClientError()) {
                mError = e.getErrorBody();
            } else {
                mError = "Server unavailable. Please try later.";
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            mError = e.toString();
        }

        return result;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return performLogin(params);
    }

    @Override
    protected void onCancelled() {
        mHandler.onAuthenticationCancelled();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // A false result without an exception, as when Session.login returns false, passes the
        // empty mError set at the start of performLogin.
        if (result) {
            mHandler.onAuthentication();
        } else {
            mHandler.onAuthenticationFailed(mError);
        }
    }
}
