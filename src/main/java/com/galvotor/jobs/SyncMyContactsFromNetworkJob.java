/*
 * Replaces the current user's contact list with the one returned by the user service. One batch
 * holds a delete of all the user's contact rows, followed by the operations UserRoleUserHandler
 * builds for each returned item. Both parts are applied in one applyBatch call. It then notifies
 * the users URI and records the current time as the last-updated record time.
 */
package com.galvotor.jobs;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.net.Uri;

import com.galvotor.api.dto.ItemDTO;
import com.galvotor.api.services.UserService;
import com.galvotor.beanhandlers.UserRoleUserHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.UserRoleUser;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SyncMyContactsFromNetworkJob extends SyncJob
{
    public SyncMyContactsFromNetworkJob(Config config)
    {
        super(config);
    }

    @Override
    public void sync() throws Exception
    {
        UserService userService = getClient().getUserService();
        List<ItemDTO> itemDTOs = userService.contacts();

        ArrayList<ContentProviderOperation> sqlOperations = new ArrayList<ContentProviderOperation>();

        // Remove ALL contacts
        Uri uri = getConfig().buildUri(ConferenceProvider.BASE_USERS_ROLES_USERS_URI);
        ContentProviderOperation.Builder removeBuilder = ContentProviderOperation.newDelete(uri);
        // Restricted to this user and the contact role, so rows with other roles are left alone.
        removeBuilder.withSelection("user_id = ? AND  role_id = ?",
                new String[] { getUserId().toString(), Integer.toString(UserRoleUser.ROLE_USER_CONTACT) });
        // Added before the handler's operations so the delete runs first; an empty server list
        // therefore leaves the user with no contacts.
        sqlOperations.add(removeBuilder.build());

        ArrayList<UserRoleUser> userRoleUserCollection = new ArrayList<UserRoleUser>();

        for (ItemDTO itemDTO : itemDTOs)
        {
            // The current user goes first and the returned item id third, with the literal 1
            // between them.
            UserRoleUser userRoleUser = new UserRoleUser(getUserId(), 1, itemDTO.id);
            userRoleUserCollection.add(userRoleUser);
        }

        UserRoleUserHandler beanProcessor = new UserRoleUserHandler(getConfig());
        sqlOperations.addAll(beanProcessor.parse(userRoleUserCollection));

        if (!sqlOperations.isEmpty())
        {
            // Apply all updates
            ContentResolver resolver = getContentResolver();
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", sqlOperations);
        }

        getContentResolver().notifyChange(ConferenceProvider.BASE_USERS_URI, null, false);

        // The current time is used because the contacts response carries no timestamp that this
        // code reads.
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
