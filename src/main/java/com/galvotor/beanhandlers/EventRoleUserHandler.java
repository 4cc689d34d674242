/*
 * Turns EventRoleUser model objects into insert operations on the events-roles-users URI, one per
 * element in input order. It only inserts, so a caller that replaces existing links must put its
 * own delete ahead of these operations.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.EventRoleUser;

import java.util.ArrayList;

/**
 * Builds insert operations for EventRoleUser records.
 */
public class EventRoleUserHandler extends BaseHandler {

    public EventRoleUserHandler(Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(
            ArrayList<EventRoleUser> eventRoleUserCollection) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = buildUri(ConferenceProvider.BASE_EVENTS_ROLES_USERS_URI);
        Builder builder;

        // Expects a non-null collection. An empty one gives an empty operation list.
        for (EventRoleUser eventRoleUser : eventRoleUserCollection) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(eventRoleUser));
            ops.add(builder.build());
        }

        return ops;
    }

    /**
     * Unlike ExhibitorRoleUserHandler, which always nulls info, this copies the model's info
     * value.
     */
    public ContentValues getContentValues(EventRoleUser eventRoleUser) {
        ContentValues values = new ContentValues();

        values.put("event_id", eventRoleUser.getEventId());
        values.put("user_id", eventRoleUser.getUserId());
        values.put("role_id", eventRoleUser.getRoleId());
        values.put("info", eventRoleUser.getInfo());

        return values;
    }

}
