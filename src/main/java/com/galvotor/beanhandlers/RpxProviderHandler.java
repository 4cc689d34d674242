/*
 * Rebuilds the table of sign-in providers from the API list. A delete without a selection clears
 * every row, then getContentValues supplies the columns for one insert per provider. The delete is
 * placed first in the list so the batch does not wipe the new rows.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.RpxProviderDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.GalvotorProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in providers live in the GalvotorProvider, so the URI is used as is, not through buildUri.
 */
public class RpxProviderHandler extends BaseHandler {

    public RpxProviderHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Replaces every provider: one delete of all rows, then one insert per provider.
     */
    public ArrayList<ContentProviderOperation> parse(final List<RpxProviderDTO> providers) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = GalvotorProvider.BASE_RPX_PROVIDERS_URI;

        // With an empty list this delete alone runs, leaving no providers.
        operations.add(ContentProviderOperation.newDelete(uri).build());

        for (RpxProviderDTO provider : providers) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(provider));
            operations.add(builder.build());
        }

        return operations;
    }

    /**
     * The two enabled flags and the position are copied as sent, so the sharing and sign-up
     * choices follow the API.
     */
    public ContentValues getContentValues(final RpxProviderDTO provider) {
        final ContentValues values = new ContentValues();

        values.put("_id", provider.id);
        values.put("name", provider.name);
        values.put("descriptive_name", provider.descriptiveName);
        values.put("enabled_for_sharing", provider.enabledForSharing);
        values.put("enabled_for_signup", provider.enabledForSignup);
        values.put("position", provider.position);

        return values;
    }
}
