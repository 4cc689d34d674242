/*
 * Builds the operations that store leads for the exhibitor named in the sync config. Each lead
 * becomes a delete of any row for the same user and exhibitor, followed by an insert of its new
 * values, so re-syncing a lead replaces its row rather than adding a second one. The list form
 * joins these pairs in input order.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.LeadDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Leads belong to the sync config's exhibitor. A lead's id is its user's id.
 */
public class LeadHandler extends BaseHandler {

    public LeadHandler(final Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(final List<LeadDTO> leads) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (LeadDTO lead : leads) {
            // Two operations per lead, each delete directly before its insert; for example, three
            // leads give six operations.
            operations.addAll(parse(lead));
        }

        return operations;
    }

    /**
     * Replaces the exhibitor's row for this lead's user: delete by user and exhibitor, then insert.
     */
    public ArrayList<ContentProviderOperation> parse(final LeadDTO lead) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_LEADS_URI);
        ContentProviderOperation.Builder builder;

        builder = ContentProviderOperation.newDelete(uri);
        // The selection uses the same two values that getContentValues writes as user_id and
        // exhibitor_id, so it matches the row about to be inserted.
        builder.withSelection("user_id = ? AND exhibitor_id = ?", new String[] {
                String.valueOf(lead.id), String.valueOf(getSyncConfig().getExhibitorId()) });
        operations.add(builder.build());

        builder = ContentProviderOperation.newInsert(uri);
        builder.withValues(getContentValues(lead));
        operations.add(builder.build());

        return operations;
    }

    /**
     * The exhibitor id comes from the sync config, not from the DTO.
     */
    public ContentValues getContentValues(final LeadDTO lead) {
        final ContentValues values = new ContentValues();

        values.put("user_id", lead.id);
        values.put("exhibitor_id", getSyncConfig().getExhibitorId());
        values.put("first_name", lead.firstName);
        values.put("last_name", lead.lastName);
        values.put("email", lead.email);
        values.put("phone", lead.phone);

        return values;
    }
}
