package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;
import com.galvotor.config.Session;

/**
 * The login step of a flow: signs in with e-mail and password and stores the user's session. The
 * result is the user, or on failure the message to show.
 */
public class FlowLoginTask extends DataSyncTask {
    private static final String TAG = "FlowLoginTask";

    private LoginForm mLoginForm = new LoginForm();

    public FlowLoginTask(Config config, String email, String password) {
        super(config);
        mLoginForm.setEmail(email);
        mLoginForm.setPassword(password);
    }

    @Override
    protected Result doInBackground(Void... params) {
        try {
            UserDTO user = AuthUtils.login(Galvotor.getInstance(getConfig()), mLoginForm);
            Session.login(getConfig(), user);
            return new Result(true, user);
        } catch (Exception e) {
            return failure(TAG, e);
        }
    }
}
