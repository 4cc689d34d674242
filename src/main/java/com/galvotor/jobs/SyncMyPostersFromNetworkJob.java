/*
 * Rebuilds the local set of posters linked to the current user from the poster service's list. The
 * batch begins with a delete of all this user's rows in the my-poster role and continues with the
 * operations PosterRoleUserHandler builds for each returned poster. All of it is applied in one
 * applyBatch call. Afterward the posters URI is notified and the current time is saved as the
 * last-updated record time.
 */
package com.galvotor.jobs;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.net.Uri;

import com.galvotor.api.dto.ItemDTO;
import com.galvotor.api.services.PosterService;
import com.galvotor.beanhandlers.PosterRoleUserHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.PosterRoleUser;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SyncMyPostersFromNetworkJob extends SyncJob
{
    public SyncMyPostersFromNetworkJob(Config config)
    {
        super(config);
    }

    @Override
    public void sync() throws Exception
    {
        PosterService posterService = getClient().getPosterService();
        List<ItemDTO> itemDTOs = posterService.mine();

        ArrayList<ContentProviderOperation> sqlOperations = new ArrayList<ContentProviderOperation>();

        // Remove ALL of the user's posters
        Uri uri = getConfig().buildUri(ConferenceProvider.BASE_POSTERS_ROLES_USERS_URI);
        ContentProviderOperation.Builder removeBuilder = ContentProviderOperation.newDelete(uri);
        // Limited to the current user and the my-poster role, so other roles and users are not
        // touched.
        removeBuilder.withSelection("user_id = ? AND  role_id = ?",
                new String[] { getUserId().toString(), Integer.toString(PosterRoleUser.ROLE_MY_POSTER) });
        // Queued ahead of the inserts; with an empty response the user ends up with no linked
        // posters.
        sqlOperations.add(removeBuilder.build());

        ArrayList<PosterRoleUser> posterRoleUserCollection = new ArrayList<PosterRoleUser>();

        for (ItemDTO itemDTO : itemDTOs)
        {
            // The poster id comes first and the current user third, with the literal 1 in the
            // middle.
            PosterRoleUser posterRoleUser = new PosterRoleUser(itemDTO.id, 1, getUserId());
            posterRoleUserCollection.add(posterRoleUser);
        }

        PosterRoleUserHandler beanProcessor = new PosterRoleUserHandler(getConfig());
        // The handler's operations are appended after the delete so the batch order is delete then
        // insert.
        sqlOperations.addAll(beanProcessor.parse(posterRoleUserCollection));

        if (!sqlOperations.isEmpty())
        {
            // Apply all updates
            ContentResolver resolver = getContentResolver();
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", sqlOperations);
        }

        // Posters observers are notified after the batch so they read the rebuilt rows.
        getContentResolver().notifyChange(ConferenceProvider.BASE_POSTERS_URI, null, false);
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
