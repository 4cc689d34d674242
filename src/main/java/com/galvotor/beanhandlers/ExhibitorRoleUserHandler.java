/*
 * Turns ExhibitorRoleUser models into insert operations on the exhibitor-roles-users URI, one per
 * element in input order. ExhibitorContactHandler feeds it after issuing its own delete, so this
 * handler only inserts.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.ExhibitorRoleUser;

import java.util.ArrayList;

public class ExhibitorRoleUserHandler extends BaseHandler {

    public ExhibitorRoleUserHandler(Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(ArrayList<ExhibitorRoleUser> exhibitorRoleUserCollection) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = buildUri(ConferenceProvider.BASE_EXHIBITORS_ROLES_USERS_URI);
        Builder builder;

        // Expects a non-null collection. An empty one returns no operations.
        for (ExhibitorRoleUser exhibitorRoleUser : exhibitorRoleUserCollection) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(exhibitorRoleUser));
            ops.add(builder.build());
        }

        return ops;
    }

    public ContentValues getContentValues(ExhibitorRoleUser exhibitorRoleUser) {
        ContentValues cv = new ContentValues();

        cv.put("exhibitor_id", exhibitorRoleUser.getExhibitorId());
        cv.put("user_id", exhibitorRoleUser.getUserId());
        cv.put("role_id", exhibitorRoleUser.getRoleId());
        // info is always written as null. Only the three ids come from the model.
        cv.putNull("info");

        return cv;
    }
}
