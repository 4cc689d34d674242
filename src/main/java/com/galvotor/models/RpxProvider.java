/*
 * Model for RPX provider entries in GalvotorProvider. Entries are built either from explicit
 * values or from a cursor's current row, and are rewritten in bulk from DTOs through
 * RpxProviderHandler.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;

import com.galvotor.api.dto.RpxProviderDTO;
import com.galvotor.beanhandlers.RpxProviderHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.models.gen.BaseRpxProvider;

import java.util.ArrayList;
import java.util.List;

public class RpxProvider extends BaseRpxProvider {

    public RpxProvider(long id, String name, String descriptiveName) {
        setId(id);
        setName(name);
        setDescriptiveName(descriptiveName);
    }

    /**
     * Used by createFromCursor, which fills the fields afterwards from the cursor.
     */
    public RpxProvider() {}

    /**
     * Reads only the cursor's current row without moving it, so the caller must position the
     * cursor first. Unlike Note and Poster, rows are not iterated here.
     */
    public static RpxProvider createFromCursor(Cursor cursor) {
        RpxProvider provider = new RpxProvider();
        provider.initFromCursor(cursor);

        return provider;
    }

    /**
     * Operations go to the GalvotorProvider authority. An empty list skips the batch, but the
     * providers URI is still notified.
     */
    public static void recreate(Config config, List<RpxProviderDTO> providers) throws Exception {
        RpxProviderHandler handler = new RpxProviderHandler(config);
        ArrayList<ContentProviderOperation> ops = handler.parse(providers);

        ContentResolver resolver = config.getContext().getContentResolver();

        if (!ops.isEmpty()) {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.GalvotorProvider", ops);
        }

        resolver.notifyChange(GalvotorProvider.BASE_RPX_PROVIDERS_URI, null, false);
    }

}
