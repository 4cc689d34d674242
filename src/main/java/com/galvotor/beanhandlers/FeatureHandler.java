/*
 * Converts API features into one insert each on the conference's features URI, with the columns
 * taken from getContentValues. Nothing is deleted here.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.FeatureDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.List;

public class FeatureHandler extends BaseHandler {

    public FeatureHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Insert-only; removed features are deleted by id through Feature.delete.
     */
    public ArrayList<ContentProviderOperation> parse(final List<FeatureDTO> features) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_FEATURES_URI);

        // An empty list gives an empty batch.
        for (FeatureDTO feature : features) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(feature));
            operations.add(builder.build());
        }

        return operations;
    }

    /**
     * The API id becomes the row's _id; the data source and map ids are stored as given.
     */
    public ContentValues getContentValues(final FeatureDTO feature) {
        final ContentValues values = new ContentValues();

        values.put("_id", feature.id);
        values.put("name", feature.name);
        values.put("data_source_id", feature.dataSourceId);
        values.put("map_id", feature.mapId);

        return values;
    }
}
