/*
 * Turns EventRoleExhibitor model objects into plain insert operations on the
 * events-roles-exhibitors URI, one per element in input order. No delete is emitted, so any
 * clearing of earlier rows has to come before these inserts in the batch.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.EventRoleExhibitor;

import java.util.ArrayList;

/**
 * Builds insert operations for EventRoleExhibitor records.
 */
public class EventRoleExhibitorHandler extends BaseHandler {

    public EventRoleExhibitorHandler(Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(
            ArrayList<EventRoleExhibitor> eventRoleExhibitorCollection) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = buildUri(ConferenceProvider.BASE_EVENTS_ROLES_EXHIBITORS_URI);
        Builder builder;

        // Expects a non-null collection. An empty one yields no operations.
        for (EventRoleExhibitor eventRoleExhibitor : eventRoleExhibitorCollection) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(eventRoleExhibitor));
            ops.add(builder.build());
        }

        return ops;
    }

    /**
     * Copies the four model fields, including info, straight into their columns.
     */
    public ContentValues getContentValues(EventRoleExhibitor eventRoleExhibitor) {
        ContentValues values = new ContentValues();

        values.put("event_id", eventRoleExhibitor.getEventId());
        values.put("exhibitor_id", eventRoleExhibitor.getExhibitorId());
        values.put("role_id", eventRoleExhibitor.getRoleId());
        values.put("info", eventRoleExhibitor.getInfo());

        return values;
    }

}
