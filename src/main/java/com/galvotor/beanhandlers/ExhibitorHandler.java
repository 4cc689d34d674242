/*
 * Builds the batch that stores server exhibitors. For each exhibitor it emits one insert into the
 * exhibitors URI, then its tag links, booth operations, contact links and an item row, all driven
 * by the same DTO. The exhibitor row is flattened from several nested lists by merging in the
 * ContentValues from the static web-link, phone and address helpers.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorHandler extends BaseHandler {

    public ExhibitorHandler(Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(List<ExhibitorDTO> exhibitors) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = buildUri(ConferenceProvider.BASE_EXHIBITORS_URI);
        Builder builder;

        // Child handlers are created fresh for each exhibitor with the shared sync config. The
        // exhibitor insert comes first and the child operations follow in this fixed order.
        for (ExhibitorDTO exhibitor : exhibitors) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(exhibitor));
            ops.add(builder.build());

            ExhibitorTagHandler exhibitorTagHandler = new ExhibitorTagHandler(getSyncConfig());
            ops.addAll(exhibitorTagHandler.parse(exhibitor));

            BoothHandler boothHandler = new BoothHandler(getSyncConfig());
            ops.addAll(boothHandler.parse(exhibitor));

            // Parse ExhibitorRoleUser records for this exhibitor.
            ExhibitorContactHandler exhibitorContactHandler = new ExhibitorContactHandler(getSyncConfig());
            ops.addAll(exhibitorContactHandler.parse(exhibitor));

            // Item type id 3 is used for exhibitors.
            ItemHandler itemHandler = new ItemHandler(getSyncConfig());
            ops.addAll(itemHandler.parse(exhibitor.id, exhibitor.name, GalvotorDatabase.TYPE_EXHIBITOR));
        }

        return ops;
    }

    public ContentValues getContentValues(ExhibitorDTO exhibitor) {
        ContentValues cv = new ContentValues();

        String sortValue = exhibitor.sortValue;
        // Falls back to the name when sortValue is null or empty. For example, sortValue "" with
        // name "Acme" gives sort_name "Acme".
        if (TextUtils.isEmpty(sortValue)) {
            sortValue = exhibitor.name;
        }

        cv.put("_id", exhibitor.id);
        cv.put("name", exhibitor.name);
        cv.put("sort_name", sortValue);
        // The booth column holds a display string that BoothHandler computes from the exhibitor,
        // separate from the operations that boothHandler.parse emits.
        cv.put("booth", BoothHandler.getBoothDisplayValue(exhibitor));
        cv.put("sponsorship_id", exhibitor.sponsorshipId);
        cv.put("sponsor", exhibitor.sponsor);
        cv.put("exhibitor", exhibitor.exhibitor);
        cv.put("icon_uri", exhibitor.icon.uri);
        cv.put("updated_on", exhibitor.updatedOn);
        cv.put("content", exhibitor.content);

        // putAll overwrites keys already present, so a helper column with the same name as one
        // above would replace it. The address helper always adds its six keys, nulled when there
        // is no address.
        cv.putAll(WebLinkHandler.getContentValues(exhibitor.webLinks));
        cv.putAll(PhoneHandler.getContentValues(exhibitor.phones));
        cv.putAll(AddressHandler.getContentValues(exhibitor.addresses));

        return cv;
    }
}
