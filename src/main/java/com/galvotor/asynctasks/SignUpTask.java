package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.UserForm;
import com.galvotor.config.Config;
import com.galvotor.config.Session;

/**
 * Creates the account of the sign-up step and signs the new user in, as UserEditTask does. The
 * result is the user, or on failure the message to show.
 */
public class SignUpTask extends DataSyncTask {
    private static final String TAG = "SignUpTask";

    private UserForm mForm;

    public SignUpTask(Config config, UserForm form) {
        super(config);
        mForm = form;
    }

    @Override
    protected Result doInBackground(Void... params) {
        try {
            UserDTO user = Galvotor.getInstance(getConfig()).getService().createUser(mForm.getBody()).body();
            Session.login(getConfig(), user);
            return new Result(true, user);
        } catch (Exception e) {
            return failure(TAG, e);
        }
    }
}
