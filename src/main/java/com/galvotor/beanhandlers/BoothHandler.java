/*
 * Turns an exhibitor's booths into content provider operations on the booths table of the config's
 * conference database, and formats booth names for display. parse yields a delete of the
 * exhibitor's old rows followed by one insert per booth. The caller applies the list, and its
 * order must be kept so the inserts land after the delete.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.BoothDTO;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;

public class BoothHandler extends BaseHandler {

    public BoothHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * The booth names joined for exhibitors.booth, e.g. "A1, B2"; null without booths.
     */
    public static String getBoothDisplayValue(final ExhibitorDTO exhibitor) {
        // Null rather than "" when the exhibitor has no booths.
        if (exhibitor.booths == null || exhibitor.booths.isEmpty()) {
            return null;
        }

        final ArrayList<String> names = new ArrayList<>();
        // join drops null or empty names, so booths named A1, null and B2 give "A1, B2".
        for (BoothDTO booth : exhibitor.booths) {
            names.add(booth.boothName);
        }

        return StringUtils.join(names, ", ");
    }

    /**
     * Replaces the booths of one exhibitor: delete by exhibitor id, then one insert per booth.
     */
    public ArrayList<ContentProviderOperation> parse(final ExhibitorDTO exhibitor) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_BOOTHS_URI);
        ContentProviderOperation.Builder builder;

        // The delete is added even when booths is null, so an exhibitor sent without booths ends
        // with no booth rows.
        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("exhibitor_id = ?", new String[] { String.valueOf(exhibitor.id) });
        operations.add(builder.build());

        if (exhibitor.booths != null) {
            for (BoothDTO booth : exhibitor.booths) {
                builder = ContentProviderOperation.newInsert(uri);
                builder.withValues(getContentValues(exhibitor, booth));
                operations.add(builder.build());
            }
        }

        return operations;
    }

    public ContentValues getContentValues(final ExhibitorDTO exhibitor, final BoothDTO booth) {
        final ContentValues values = new ContentValues();

        values.put("feature_id", booth.featureId);
        // The exhibitor id is what the delete in parse selects on, so each row must carry it to be
        // replaced on the next sync.
        values.put("exhibitor_id", exhibitor.id);
        values.put("booth_name", booth.boothName);
        values.put("building_name", booth.buildingName);

        return values;
    }
}
