/*
 * Replaces the contact links of one exhibitor in the exhibitor-roles-users table. It first deletes
 * the exhibitor's rows that carry the contact role. It then wraps each contact's user id in an
 * ExhibitorRoleUser and lets ExhibitorRoleUserHandler build the inserts, so the column mapping
 * lives in one place.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.net.Uri;

import com.galvotor.api.dto.ExhibitorContactDTO;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.ExhibitorRoleUser;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorContactHandler extends BaseHandler {

    public ExhibitorContactHandler(Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(ExhibitorDTO exhibitor) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = buildUri(ConferenceProvider.BASE_EXHIBITORS_ROLES_USERS_URI);
        Builder builder;

        // Delete all ExhibitorRoleUser records related to this exhibitor
        // and of the contact role (role id 2) in a single op.
        builder = ContentProviderOperation.newDelete(uri);
        // Filtering on role as well as exhibitor keeps the exhibitor's links of other roles
        // intact.
        builder.withSelection("exhibitor_id = ? AND  role_id = ?",
                new String[] { String.valueOf(exhibitor.id), Integer.toString(ExhibitorRoleUser.ROLE_EXHIBITOR_CONTACT) });
        ops.add(builder.build());

        List<ExhibitorContactDTO> contacts = exhibitor.contacts;
        // With null or no contacts, only the delete is returned, which removes any stale contact
        // links.
        if (contacts != null && !contacts.isEmpty()) {
            ArrayList<ExhibitorRoleUser> exhibitorRoleUserCollection = new ArrayList<ExhibitorRoleUser>();
            for (ExhibitorContactDTO contact : contacts) {
                // Each contact becomes a model with this exhibitor's id and the contact role. Only
                // contact.userId is read.
                ExhibitorRoleUser exhibitorRoleUser = new ExhibitorRoleUser(exhibitor.id, ExhibitorRoleUser.ROLE_EXHIBITOR_CONTACT, contact.userId);
                exhibitorRoleUserCollection.add(exhibitorRoleUser);
            }
            ExhibitorRoleUserHandler exhibitorRoleUserHandler = new ExhibitorRoleUserHandler(getSyncConfig());
            ops.addAll(exhibitorRoleUserHandler.parse(exhibitorRoleUserCollection));
        }

        return ops;
    }
}
