/*
 * Adds a poster to the user's list under the my-poster role. save records the action, inserts that
 * role row and notifies poster observers. syncToNetwork later sends the add, with any source, to
 * the server.
 */
package com.galvotor.models.actions;

import com.galvotor.api.services.PosterService;
import com.galvotor.beanhandlers.PosterRoleUserHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.PosterRoleUser;

public class PosterAddAction extends Action
{
    /**
     * Role row built in the constructor from the poster id and the config user id.
     */
    private PosterRoleUser mPosterRoleUser;

    public PosterAddAction(Config config, Long targetPosterId)
    {
        super(config, "POSTER_ADD", config.getUserId(), targetPosterId, null, "SYNC_POST");
        mPosterRoleUser = new PosterRoleUser(targetPosterId, PosterRoleUser.ROLE_MY_POSTER, config.getUserId());
    }

    public PosterAddAction(){}

    @Override
    public void save()
    {
        // Unlike the comment and note actions, the action is recorded before the local insert and
        // regardless of its result.
        super.save();

        PosterRoleUserHandler handler = new PosterRoleUserHandler(getConfig());
        getContentResolver().insert(
                handler.buildUri(ConferenceProvider.BASE_POSTERS_ROLES_USERS_URI),
                handler.getContentValues(mPosterRoleUser));
        getContentResolver().notifyChange(ConferenceProvider.BASE_POSTERS_URI, null, false);
    }

    public static void createInBackground(Config config, Long targetPosterId)
    {
        // Delegates with a null source.
        createInBackground(config, targetPosterId, null);
    }

    public static void createInBackground(Config config, Long targetPosterId, String source)
    {
        PosterAddAction action = new PosterAddAction(config, targetPosterId);
        action.setSource(source);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        PosterService posterService = getClient().getPosterService();
        // The source set in createInBackground is passed along with the poster id.
        posterService.add(getTargetId(), getSource());
        super.syncToNetwork();
    }
}
