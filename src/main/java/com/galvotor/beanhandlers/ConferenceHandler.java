/*
 * Converts conference DTOs into insert operations on the conferences URI. Each insert is
 * immediately followed by the operations ConferenceDayHandler builds for the same conference.
 * Unlike the other handlers here, the URI is taken directly from GalvotorProvider rather than
 * passed through buildUri.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.ConferenceDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.GalvotorProvider;

import java.util.ArrayList;
import java.util.List;

public class ConferenceHandler extends BaseHandler {

    public ConferenceHandler(Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(List<ConferenceDTO> conferences) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        Uri uri = GalvotorProvider.BASE_CONFERENCES_URI;
        Builder builder;

        // Each conference insert stays next to its dependent operations, so the batch runs
        // conference row, then ConferenceDayHandler's operations, one conference at a time. An
        // empty list yields an empty batch.
        for (ConferenceDTO conference : conferences) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(conference));
            ops.add(builder.build());

            ConferenceDayHandler conferenceDayHandler = new ConferenceDayHandler(getSyncConfig());
            ops.addAll(conferenceDayHandler.parse(conference));
        }

        return ops;
    }

    /**
     * Maps one conference to a row. conference.icon must be non-null because its uri is read
     * without a check. Every column is written, and a null DTO value is stored as null.
     */
    public ContentValues getContentValues(ConferenceDTO conference) {
        ContentValues cv = new ContentValues();

        cv.put("_id", conference.id);
        cv.put("subdomain", conference.subdomain);
        cv.put("timezone", conference.timezone);
        cv.put("current_state", conference.currentState);
        cv.put("ems_activated", conference.emsActivated);
        cv.put("name", conference.name);
        cv.put("start", conference.start);
        cv.put("finish", conference.finish);
        cv.put("updated_on", conference.updatedOn);
        cv.put("is_public", conference.isPublic);
        cv.put("is_open", conference.isOpen);
        cv.put("is_oauth", conference.isOauth);
        cv.put("hash_tags", conference.hashtags);
        cv.put("host", conference.host);
        cv.put("icon_uri", conference.icon.uri);
        cv.put("login_help_link", conference.loginHelpLink);
        cv.put("ga_tracking_id", conference.gaTrackingId);

        return cv;
    }
}
