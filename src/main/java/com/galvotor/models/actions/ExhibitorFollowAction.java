/*
 * Makes the user follow an exhibitor. save records the action, inserts a follower role row through
 * the role-user handler and notifies exhibitor observers. syncToNetwork later sends the follow,
 * with any source, to the server.
 */
package com.galvotor.models.actions;

import com.galvotor.api.services.ExhibitorService;
import com.galvotor.beanhandlers.ExhibitorRoleUserHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.ExhibitorRoleUser;

public class ExhibitorFollowAction extends Action
{
    /**
     * Follower row for this exhibitor and user, built once in the constructor and written by save.
     */
    private ExhibitorRoleUser mExhibitorRoleUser;

    public ExhibitorFollowAction(Config config, Long exhibitorId)
    {
        super(config, "EXHIBITOR_FOLLOW", config.getUserId(), exhibitorId, null, "SYNC_POST");

        mExhibitorRoleUser = new ExhibitorRoleUser(exhibitorId, ExhibitorRoleUser.ROLE_EXHIBITOR_FOLLOWER, config.getUserId());
    }

    public ExhibitorFollowAction(){}

    @Override
    public void save()
    {
        super.save();

        ExhibitorRoleUserHandler handler = new ExhibitorRoleUserHandler(getConfig());
        getContentResolver().insert(
                handler.buildUri(ConferenceProvider.BASE_EXHIBITORS_ROLES_USERS_URI),
                handler.getContentValues(mExhibitorRoleUser));

        // The notification goes to the exhibitors URI, not the role-users URI the row was inserted
        // under, so observers of exhibitors are told of the change.
        getContentResolver().notifyChange(ConferenceProvider.BASE_EXHIBITORS_URI, null, false);
    }

    public static void createInBackground(Config config, Long targetExhibitorId)
    {
        // Delegates with a null source.
        createInBackground(config, targetExhibitorId, null);
    }

    public static void createInBackground(Config config, Long targetExhibitorId, String source)
    {
        ExhibitorFollowAction action = new ExhibitorFollowAction(config, targetExhibitorId);
        action.setSource(source);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        ExhibitorService exhibitorService = getClient().getExhibitorService();
        exhibitorService.follow(getTargetId(), getSource());

        super.syncToNetwork();
    }
}
