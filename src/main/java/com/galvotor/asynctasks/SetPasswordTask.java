package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the signed-in user's new password on the server and stores it with the user the server
 * answers (no longer in the setting password state). On failure the result is the message to show.
 */
public class SetPasswordTask extends DataSyncTask {
    private static final String TAG = "SetPasswordTask";

    private String mPassword;
    private String mPasswordConfirmation;

    public SetPasswordTask(Config config, String password, String passwordConfirmation) {
        super(config);
        mPassword = password;
        mPasswordConfirmation = passwordConfirmation;
    }

    @Override
    protected Result doInBackground(Void... params) {
        try {
            Map<String, Object> body = new HashMap<String, Object>();
            body.put("password", mPassword);
            body.put("password_confirmation", mPasswordConfirmation);
            UserDTO user = Galvotor.getInstance(getConfig()).getService().setPassword(body).body();

            // As in UserEditTask, the token stored before setPassword is written back after it.
            String token = getConfig().getToken();
            getConfig().setPassword(mPassword);
            getConfig().setToken(token);
            getConfig().setUser(user);
            return new Result(true, user);
        } catch (Exception e) {
            return failure(TAG, e);
        }
    }
}
