package com.galvotor.steps;

import android.text.TextUtils;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;

/**
 * For a logged in, non-anonymous user of a private series or exhibitor app,
 * this step logs in again with the user's credentials and stores the
 * returned token.
 */
public class ConferenceLoginStep extends Step {


    private Config config;


    public ConferenceLoginStep(Config config) {
        this.config = config;
    }


    /**
     * Only the user's token changes.
     */
    @Override
    public void execute() throws Exception {
        // Anonymous users are skipped even in private series or exhibitor apps.
        if (!config.isAnonymousUser() && (config.isPrivateSeriesApp() || config.getAppInfo().isExhibitorApp())) {
            Galvotor galvotor = Galvotor.getInstance(config);
            LoginForm form = new LoginForm();
            form.setEmail(config.getEmail());
            form.setPassword(config.getPassword());
            // Exceptions from the login reach the caller.
            UserDTO user = AuthUtils.login(galvotor, form);
            // The stored token is kept when no user or an empty token comes back.
            if (user != null && !TextUtils.isEmpty(user.token)) {
                config.setToken(user.token);
            }
        }
    }
}
