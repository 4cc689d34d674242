/*
 * Converts UI sections into inserts on the conference's sections URI, one per section. Each
 * section's parameters are serialised to JSON so they fit in one text column.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.google.gson.Gson;
import com.galvotor.api.dto.UiSectionDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.List;

public class UiSectionHandler extends BaseHandler {
    /**
     * One Gson per handler, reused for every section in a batch.
     */
    Gson mGson = new Gson();

    public UiSectionHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Insert-only; removed sections are deleted by id through UiSection.delete.
     */
    public ArrayList<ContentProviderOperation> parse(final List<UiSectionDTO> sections) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_UI_SECTIONS_URI);

        // Empty input gives an empty list.
        for (UiSectionDTO section : sections) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(section));
            operations.add(builder.build());
        }

        return operations;
    }

    public ContentValues getContentValues(final UiSectionDTO section) {
        final ContentValues values = new ContentValues();

        values.put("_id", section.id);
        values.put("title", section.title);
        values.put("type", section.type);
        values.put("position", section.position);
        // parent_id is copied as given, so nesting is kept by id rather than by the order of the
        // list.
        values.put("parent_id", section.parentId);
        // A null map is written as the text "null", which UiSection reads back as no parameters.
        values.put("parameters_json", mGson.toJson(section.parameters));

        return values;
    }
}
