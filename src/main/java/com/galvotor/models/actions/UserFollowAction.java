/*
 * Records that the current user follows another user: the constructor builds the contact-role
 * link, save() inserts it through the content resolver and notifies user observers, and
 * syncToNetwork() calls the user service's follow with the optional source.
 */
package com.galvotor.models.actions;

import com.galvotor.api.services.UserService;
import com.galvotor.beanhandlers.UserRoleUserHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.UserRoleUser;

public class UserFollowAction extends Action {
    /**
     * Link from the current user to the target in the contact role; only the two-argument
     * constructor sets it, so after the no-argument constructor it stays null.
     */
    private UserRoleUser mUserRoleUser;

    public UserFollowAction(Config config, Long targetUserId) {
        super(config, "USER_FOLLOW", config.getUserId(), targetUserId, null, "SYNC_POST");

        mUserRoleUser = new UserRoleUser(config.getUserId(), UserRoleUser.ROLE_USER_CONTACT, targetUserId);
    }

    public UserFollowAction() { }

    @Override
    public void save() {
        super.save();

        // save user follow
        UserRoleUserHandler userRoleUserHandler = new UserRoleUserHandler(getConfig());
        getContentResolver().insert(userRoleUserHandler.buildUri(ConferenceProvider.BASE_USERS_ROLES_USERS_URI),
                userRoleUserHandler.getContentValues(mUserRoleUser));

        // notify users that they've changed
        getContentResolver().notifyChange(ConferenceProvider.BASE_USERS_URI, null, false);
    }

    public static void createInBackground(Config config, Long targetUserId) {
        createInBackground(config, targetUserId, null);
    }

    /**
     * The source is set on the action before the background save so syncToNetwork() can pass it to
     * follow; the two-argument overload passes null here.
     */
    public static void createInBackground(Config config, Long targetUserId, String source) {
        UserFollowAction action = new UserFollowAction(config, targetUserId);
        action.setSource(source);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception {
		UserService userService = getClient().getUserService();
        // An exception from follow skips the base syncToNetwork() and propagates.
        userService.follow(getTargetId(), getSource());
        super.syncToNetwork();
    }
}
