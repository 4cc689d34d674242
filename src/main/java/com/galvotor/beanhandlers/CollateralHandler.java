/*
 * Builds the operations that swap one owner's collateral for a fresh list. The first is a delete
 * scoped to the owner's id and numeric type id, and after it comes one insert per item, whose
 * values come from getContentValues. When the list is applied as a batch the delete must run
 * first, or it would also remove the rows just inserted.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.CollateralDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;

import java.util.ArrayList;
import java.util.List;

public class CollateralHandler extends BaseHandler {

    public CollateralHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Replaces the collateral of one owner: delete by owner id and type, then one insert per item.
     * ownerType is a key of GalvotorDatabase.TYPES, e.g. "exhibitor".
     */
    public ArrayList<ContentProviderOperation> parse(final long ownerId, final String ownerType,
            final List<CollateralDTO> collateral) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_COLLATERAL_URI);
        // Looked up once and passed into getContentValues, so the delete's selection and every
        // inserted row use the same type id.
        final Integer ownerTypeId = GalvotorDatabase.TYPES.get(ownerType);
        ContentProviderOperation.Builder builder;

        // With an empty collateral list only this delete is emitted, which clears the owner's
        // collateral.
        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("owner_id = ? AND owner_type_id = ?",
                new String[] { String.valueOf(ownerId), String.valueOf(ownerTypeId) });
        operations.add(builder.build());

        for (CollateralDTO item : collateral) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(ownerId, ownerTypeId, item));
            operations.add(builder.build());
        }

        return operations;
    }

    /**
     * Each row takes its owner columns from the call rather than from the item, and these are
     * exactly what the delete's selection matches on a later sync.
     */
    public ContentValues getContentValues(final long ownerId, final Integer ownerTypeId,
            final CollateralDTO item) {
        final ContentValues values = new ContentValues();

        values.put("_id", item.id);
        values.put("owner_id", ownerId);
        values.put("owner_type_id", ownerTypeId);
        values.put("name", item.name);
        values.put("media_type", item.mediaType);
        values.put("mime_type", item.mimeType);
        values.put("uri", item.uri);
        values.put("value", item.value);
        values.put("thumbnail", item.thumbnail);
        values.put("type", item.type);

        return values;
    }
}
