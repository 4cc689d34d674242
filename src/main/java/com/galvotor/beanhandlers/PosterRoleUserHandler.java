/*
 * Turns prepared PosterRoleUser models into one insert each on the poster/user role table. Each
 * row holds the poster id, user id and role id, plus an info column set to NULL. No delete is
 * issued, so this handler leaves existing role rows untouched, and an empty collection yields an
 * empty list.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.PosterRoleUser;

import java.util.ArrayList;

public class PosterRoleUserHandler extends BaseHandler {

    public PosterRoleUserHandler(final Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(ArrayList<PosterRoleUser> posterRoleUserCollection) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        final Uri uri = buildUri(ConferenceProvider.BASE_POSTERS_ROLES_USERS_URI);

        // The collection must be non-null, since it is iterated directly.
        for (PosterRoleUser posterRoleUser : posterRoleUserCollection) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(posterRoleUser));
            operations.add(builder.build());
        }

        return operations;
    }

    public ContentValues getContentValues(PosterRoleUser posterRoleUser) {
        final ContentValues values = new ContentValues();

        values.put("poster_id", posterRoleUser.getPosterId());
        values.put("user_id", posterRoleUser.getUserId());
        values.put("role_id", posterRoleUser.getRoleId());
        values.putNull("info");

        return values;
    }
}
