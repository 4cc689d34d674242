/*
 * Undoes an exhibitor follow. save records the action, deletes the follower row for this exhibitor
 * and user, and notifies exhibitor observers. syncToNetwork later tells the server to unfollow.
 */
package com.galvotor.models.actions;

import com.galvotor.api.services.ExhibitorService;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.ExhibitorRoleUser;

public class ExhibitorUnfollowAction extends Action
{
    public ExhibitorUnfollowAction(Config config, Long exhibitorId)
    {
        super(config, "EXHIBITOR_UNFOLLOW", config.getUserId(), exhibitorId, null, "SYNC_DELETE");
    }

    public ExhibitorUnfollowAction(){}

    @Override
    public void save()
    {
        super.save();

        // These are the same three keys as the row ExhibitorFollowAction inserts. If no row
        // matches, nothing is removed, and the delete count is not checked.
        String selection = "exhibitor_id = ? AND role_id = ? AND user_id = ?";
        String[] selectionArgs =
                {
                        String.valueOf(getTargetId()), Integer.toString(ExhibitorRoleUser.ROLE_EXHIBITOR_FOLLOWER),
                        String.valueOf(getFromId()),
                };

        getContentResolver().delete(buildUri(ConferenceProvider.BASE_EXHIBITORS_ROLES_USERS_URI), selection, selectionArgs);
        getContentResolver().notifyChange(ConferenceProvider.BASE_EXHIBITORS_URI, null, false);
    }

    public static void createInBackground(Config config, Long exhibitorId)
    {
        ExhibitorUnfollowAction action = new ExhibitorUnfollowAction(config, exhibitorId);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        ExhibitorService exhibitorService = getClient().getExhibitorService();
        // No source is sent, unlike the follow call.
        exhibitorService.unfollow(getTargetId());

        super.syncToNetwork();
    }
}
