/*
 * Turns one user's client ids from the API into content-provider operations on the users-clients
 * table of the configured database. The delete comes first in the list, so when the list is
 * applied in order, the inserts that follow are the user's only rows.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.net.Uri;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;

public class UserClientHandler extends BaseHandler {

    public UserClientHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Replaces the client ids of one user: delete by user id, then one insert per client id.
     */
    public ArrayList<ContentProviderOperation> parse(final UserDTO user) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_USERS_CLIENTS_URI);
        ContentProviderOperation.Builder builder;

        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("user_id = ?", new String[] { String.valueOf(user.id) });
        operations.add(builder.build());

        // A null list still returns the delete, so the user ends with no client rows. An empty
        // list gives the same result.
        if (user.clientIds != null) {
            for (String clientId : user.clientIds) {
                builder = ContentProviderOperation.newInsert(uri);
                builder.withValue("user_id", user.id);
                builder.withValue("client_id", clientId);
                operations.add(builder.build());
            }
        }

        return operations;
    }
}
