/*
 * Maps prepared UserRoleUser models to one insert each on the user/user role table, with each row
 * linking a user to a target user under a role id. No delete is issued, so this handler leaves
 * existing rows as they are. An empty collection gives an empty list, and the collection must be
 * non-null to be iterated.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.UserRoleUser;

import java.util.ArrayList;

public class UserRoleUserHandler extends BaseHandler {

    public UserRoleUserHandler(final Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(ArrayList<UserRoleUser> userRoleUserCollection) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        final Uri uri = buildUri(ConferenceProvider.BASE_USERS_ROLES_USERS_URI);

        for (UserRoleUser userRoleUser : userRoleUserCollection) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(userRoleUser));
            operations.add(builder.build());
        }

        return operations;
    }

    public ContentValues getContentValues(UserRoleUser userRoleUser) {
        final ContentValues values = new ContentValues();

        values.put("user_id", userRoleUser.getUserId());
        values.put("target_user_id", userRoleUser.getTargetUserId());
        values.put("role_id", userRoleUser.getRoleId());

        return values;
    }
}
