/*
 * Undoes a follow: save() deletes the contact-role row linking the action's from user to its
 * target user and notifies user observers, and syncToNetwork() then calls the user service's
 * unfollow.
 */
package com.galvotor.models.actions;

import com.galvotor.api.services.UserService;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.UserRoleUser;

public class UserUnfollowAction extends Action {

    public UserUnfollowAction(Config config, Long targetUserId) {
        super(config, "USER_UNFOLLOW", config.getUserId(), targetUserId, null, "SYNC_DELETE");
    }

    public UserUnfollowAction() { }

    @Override
    public void save() {
        super.save();

        // delete src user follow
        String where = "user_id = ? AND " +
                "role_id = ? AND " + "target_user_id = ?";
        // Bound in the clause's order: the from id as user_id, the contact role as role_id, then
        // the target id as target_user_id; swapping the ids would match a different row or none.
        String[] whereArgs = new String[] { String.valueOf(getFromId()), Integer.toString(UserRoleUser.ROLE_USER_CONTACT),
                String.valueOf(getTargetId()) };
        getContentResolver().delete(buildUri(ConferenceProvider.BASE_USERS_ROLES_USERS_URI), where, whereArgs);

        // notify users that they've changed
        getContentResolver().notifyChange(ConferenceProvider.BASE_USERS_URI, null, false);
    }

    public static void createInBackground(Config config, Long targetUserId) {
        UserUnfollowAction action = new UserUnfollowAction(config, targetUserId);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception {
		UserService userService = getClient().getUserService();
        // An exception from unfollow skips the base syncToNetwork() and propagates to the caller.
        userService.unfollow(getTargetId());
        super.syncToNetwork();
    }
}
