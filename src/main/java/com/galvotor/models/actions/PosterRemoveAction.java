/*
 * Records removal of one of the current user's posters: save() deletes the matching
 * poster-role-user row through the content resolver and notifies poster observers, and
 * syncToNetwork() asks the poster service to remove the poster on the server.
 */
package com.galvotor.models.actions;

import com.galvotor.api.services.PosterService;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.PosterRoleUser;

public class PosterRemoveAction extends Action {

    public PosterRemoveAction(Config config, Long posterId) {
        super(config, "POSTER_REMOVE", config.getUserId(), posterId, null, "SYNC_DELETE");
    }

    public PosterRemoveAction() { }

    @Override
    public void save() {
        super.save();

        // delete source poster rsvp
        String where = "poster_id = ? AND " +
                "role_id = ? AND " + "user_id = ?";
        // Arguments bind in the clause's order: getTargetId() fills poster_id, the my-poster role
        // fills role_id and getFromId() fills user_id, so reordering either the clause or this
        // array changes which row is deleted.
        String[] whereArgs = new String[] { String.valueOf(getTargetId()), Integer.toString(PosterRoleUser.ROLE_MY_POSTER),
                String.valueOf(getFromId()) };
        getContentResolver().delete(buildUri(ConferenceProvider.BASE_POSTERS_ROLES_USERS_URI), where, whereArgs);

        // notify posters that they've changed
        getContentResolver().notifyChange(ConferenceProvider.BASE_POSTERS_URI, null, false);
    }

    public static void createInBackground(Config config, Long posterId) {
        PosterRemoveAction action = new PosterRemoveAction(config, posterId);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception {
		PosterService posterService = getClient().getPosterService();
        // If remove throws, the base syncToNetwork() is skipped and the exception goes to the
        // caller.
        posterService.remove(getTargetId());
        super.syncToNetwork();
    }
}
