/*
 * Turns check-ins fetched from the API into insert operations for the conference's check-ins
 * table, one insert per check-in, with the columns built by getContentValues. The caller applies
 * the returned list; nothing is written to the database here.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.CheckInDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.CheckIn;

import java.util.ArrayList;
import java.util.List;

public class CheckInHandler extends BaseHandler {

    public CheckInHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Insert-only; removed check-ins are deleted by id through CheckIn.delete.
     */
    public ArrayList<ContentProviderOperation> parse(final List<CheckInDTO> checkIns) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Built once per call and shared by every insert in the batch.
        final Uri uri = buildUri(ConferenceProvider.BASE_CHECK_INS_URI);

        // An empty list yields an empty operation list, so nothing is written.
        for (CheckInDTO checkIn : checkIns) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(checkIn));
            operations.add(builder.build());
        }

        return operations;
    }

    /**
     * Maps one DTO to column values. The textual mode and location type are turned into stored ids
     * through CheckIn.getModeIdFromMode and GalvotorDatabase.TYPES, so the row holds ids rather
     * than the API's text.
     */
    public ContentValues getContentValues(final CheckInDTO checkIn) {
        final ContentValues values = new ContentValues();

        values.put("_id", checkIn.id);
        values.put("user_id", checkIn.userId);
        values.put("user_full_name", checkIn.userFullName);
        values.put("display_value", checkIn.displayValue);
        values.put("mode_id", CheckIn.getModeIdFromMode(checkIn.mode));
        values.put("updated_on", checkIn.updatedOn);
        values.put("location_id", checkIn.locationId);
        // TYPES.get returns null for a key it does not hold, and that null is what gets put for
        // the column.
        values.put("location_type_id", GalvotorDatabase.TYPES.get(checkIn.locationType));
        values.put("post_to_facebook", checkIn.postToFacebook);
        values.put("post_to_twitter", checkIn.postToTwitter);
        values.put("post_to_linkedin", checkIn.postToLinkedin);

        return values;
    }
}
