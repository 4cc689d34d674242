package com.galvotor.steps;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.config.Session;

/**
 * This step logs the user into an anonymous account if an anonymous account
 * can be added.
 */
public class AnonymousLoginStep extends Step {


    private Config config;


    public AnonymousLoginStep(Config config) {
        this.config = config;
    }


    /**
     * Does nothing when no anonymous account can be added; any exception from the login reaches
     * the caller.
     */
    @Override
    public void execute() throws Exception {
        if (config.canAddAnonymousAccount()) {
            Session.login(config, UserDTO.anonymousUser());
        }
    }
}
