/*
 * Rebuilds the conference's surveys from the API. It emits a delete of every row at the surveys
 * URI, then one insert per survey with the columns from getContentValues.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.SurveyDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.List;

public class SurveyHandler extends BaseHandler {

    public SurveyHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Survey.recreate replaces every survey: one delete of all rows, then one insert per survey.
     */
    public ArrayList<ContentProviderOperation> parse(final List<SurveyDTO> surveys) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_SURVEYS_URI);

        // With no selection, every survey row is removed. The delete sits first so the inserts
        // after it survive, and an empty list clears the table.
        operations.add(ContentProviderOperation.newDelete(uri).build());

        for (SurveyDTO survey : surveys) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(survey));
            operations.add(builder.build());
        }

        return operations;
    }

    /**
     * The link fields, the append flag and is_public are copied from the DTO as given.
     */
    public ContentValues getContentValues(final SurveyDTO survey) {
        final ContentValues values = new ContentValues();

        values.put("_id", survey.id);
        values.put("title", survey.title);
        values.put("link_text", survey.linkText);
        values.put("link_url", survey.linkUrl);
        values.put("append_url_variables", survey.appendUrlVariables);
        values.put("is_public", survey.isPublic);

        return values;
    }
}
