/*
 * Loads the users whose ids User.getUserIdsForSync returns, requesting them from the user service
 * in batches of up to 20 and storing each batch with User.createOrUpdate. After the last batch it
 * notifies observers of the users, messages and check-ins URIs so views that show user data
 * reload. With no ids it makes no request and notifies only the users URI.
 */
package com.galvotor.jobs;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.services.UserService;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.User;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SyncMissingUsersJob extends SyncJob
{
    public SyncMissingUsersJob(Config config)
    {
        super(config);
    }

    @Override
    public void sync() throws Exception
    {
        ArrayList<Long> ids = User.getUserIdsForSync(getConfig());
        Log.v(getLogTag(), "ids size = " + ids.size());

        if (ids.isEmpty())
        {
            getContentResolver().notifyChange(ConferenceProvider.BASE_USERS_URI, null, false);
        }
        else
        {
            ArrayList<ContentProviderOperation> sqlOperations = new ArrayList<ContentProviderOperation>();
            ContentResolver resolver = getContentResolver();

            int fromIndex = 0;
            int toIndex;

            // Fetch the users in batches of 20 ids
            do
            {
                // The do-while runs at least once, which is fine because ids is non-empty here;
                // the end is clamped, so 45 ids give batches [0,20), [20,40) and [40,45).
                toIndex = fromIndex + 20;
                if (toIndex > ids.size())
                    toIndex = ids.size();

                Log.v(getLogTag(), "from index = " + fromIndex);
                Log.v(getLogTag(), "to index = " + toIndex);
                List<Long> subList = ids.subList(fromIndex, toIndex);

                UserService userService = getClient().getUserService();
                // The batch ids are joined into a single string, giving one request per batch.
                List<UserDTO> userDTOs = userService.list(StringUtils.join(subList));
                // Each batch is written before the next request, so an exception partway through
                // keeps the batches already stored.
                User.createOrUpdate(getConfig(), userDTOs);

                // The next batch starts where this one ended; the loop stops once toIndex reaches
                // the list size.
                fromIndex = toIndex;
            }
            while (toIndex < ids.size());

            if (!sqlOperations.isEmpty())
            {
                resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", sqlOperations);
            }

            resolver.notifyChange(ConferenceProvider.BASE_USERS_URI, null, false);
            resolver.notifyChange(ConferenceProvider.BASE_MESSAGES_URI, null, false);
            resolver.notifyChange(ConferenceProvider.BASE_CHECK_INS_URI, null, false);
        }
    }
}
