package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;

import com.galvotor.api.dto.RpxAuthDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.GalvotorProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in links live in the GalvotorProvider, so the URI is used as is, not through buildUri.
 */
public class RpxAuthHandler extends BaseHandler {

    public RpxAuthHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Replaces every stored link: one delete of all rows, then one insert per link.
     */
    public ArrayList<ContentProviderOperation> parse(final List<RpxAuthDTO> rpxAuths) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        operations.add(ContentProviderOperation.newDelete(GalvotorProvider.BASE_RPX_AUTHS_URI).build());

        for (RpxAuthDTO rpxAuth : rpxAuths) {
            operations.addAll(parse(rpxAuth));
        }

        return operations;
    }

    /**
     * Inserts one link; a stored link of the same provider is replaced.
     */
    public ArrayList<ContentProviderOperation> parse(final RpxAuthDTO rpxAuth) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(GalvotorProvider.BASE_RPX_AUTHS_URI);
        builder.withValues(getContentValues(rpxAuth));
        operations.add(builder.build());

        return operations;
    }

    public ContentValues getContentValues(final RpxAuthDTO rpxAuth) {
        final ContentValues values = new ContentValues();

        values.put("_id", rpxAuth.id);
        values.put("identifier", rpxAuth.identifier);
        values.put("provider_id", rpxAuth.providerId);
        values.put("user_id", rpxAuth.userId);
        values.put("username", rpxAuth.username);

        return values;
    }
}
