/*
 * Converts sponsorships into insert operations on the conference's sponsorships URI, one per item,
 * with id, name and position from getContentValues. No delete is emitted.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.SponsorshipDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.List;

public class SponsorshipHandler extends BaseHandler {

    public SponsorshipHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Insert-only; a sponsorship already stored under the same id is replaced.
     */
    public ArrayList<ContentProviderOperation> parse(final List<SponsorshipDTO> sponsorships) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_SPONSORSHIPS_URI);

        // Operations keep the input order; an empty list gives none.
        for (SponsorshipDTO sponsorship : sponsorships) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(sponsorship));
            operations.add(builder.build());
        }

        return operations;
    }

    /**
     * Only three columns are written, each taken straight from the DTO.
     */
    public ContentValues getContentValues(final SponsorshipDTO sponsorship) {
        final ContentValues values = new ContentValues();

        values.put("_id", sponsorship.id);
        values.put("name", sponsorship.name);
        values.put("position", sponsorship.position);

        return values;
    }
}
