/*
 * Mirrors the exhibitors the current user follows from the exhibitor service into local storage. A
 * single batch first deletes every follower row for this user, then adds the operations
 * ExhibitorRoleUserHandler produces for each followed exhibitor. The whole batch goes through one
 * applyBatch call. The exhibitors URI is then notified and the current time becomes the
 * last-updated record time.
 */
package com.galvotor.jobs;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.net.Uri;

import com.galvotor.api.dto.ItemDTO;
import com.galvotor.api.services.ExhibitorService;
import com.galvotor.beanhandlers.ExhibitorRoleUserHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.ExhibitorRoleUser;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SyncMyExhibitorsFromNetworkJob extends SyncJob
{
    public SyncMyExhibitorsFromNetworkJob(Config config)
    {
        super(config);
    }

    @Override
    public void sync() throws Exception
    {
        ExhibitorService exhibitorService = getClient().getExhibitorService();
        List<ItemDTO> itemDTOs = exhibitorService.following();

        ArrayList<ContentProviderOperation> sqlOperations = new ArrayList<ContentProviderOperation>();

        // Remove ALL followed exhibitors
        Uri uri = getConfig().buildUri(ConferenceProvider.BASE_EXHIBITORS_ROLES_USERS_URI);
        ContentProviderOperation.Builder removeBuilder = ContentProviderOperation.newDelete(uri);
        // Matches only follower-role rows of the current user, so other users' follows and other
        // roles survive.
        removeBuilder.withSelection("user_id = ? AND  role_id = ?",
                new String[] { getUserId().toString(), Integer.toString(ExhibitorRoleUser.ROLE_EXHIBITOR_FOLLOWER) });

        // First in the batch so that the inserts that follow rebuild the list from scratch; if the
        // service returns nothing, all follows are removed.
        sqlOperations.add(removeBuilder.build());

        ArrayList<ExhibitorRoleUser> exhibitorRoleUserCollection = new ArrayList<ExhibitorRoleUser>();

        for (ItemDTO itemDTO : itemDTOs)
        {
            // The argument order differs from the contacts job: exhibitor id comes first and the
            // current user third, with the literal 1 between.
            ExhibitorRoleUser exhibitorRoleUser = new ExhibitorRoleUser(itemDTO.id, 1, getUserId());
            exhibitorRoleUserCollection.add(exhibitorRoleUser);
        }

        ExhibitorRoleUserHandler beanProcessor = new ExhibitorRoleUserHandler(getConfig());
        // The handler turns the beans into content provider operations that are appended after the
        // delete.
        sqlOperations.addAll(beanProcessor.parse(exhibitorRoleUserCollection));

        if (!sqlOperations.isEmpty())
        {
            // Apply all updates
            ContentResolver resolver = getContentResolver();
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", sqlOperations);
        }

        // Notify UI
        getContentResolver().notifyChange(ConferenceProvider.BASE_EXHIBITORS_URI, null, false);
        // The current time is stamped because the following response gives no record time that
        // this code reads.
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
