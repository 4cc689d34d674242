/*
 * Builds the single insert into the items URI that gives an event, exhibitor or meeting a generic
 * row of id, display text and type id.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;

public class ItemHandler extends BaseHandler {

    public ItemHandler(Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Returns a one-element list so callers can addAll it like other handlers' output. The id is
     * stored as given, so MeetingHandler's negated id lands here unchanged.
     */
    public ArrayList<ContentProviderOperation> parse(long id, String displayValue,
            int typeId) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ContentValues cv = new ContentValues();
        Builder builder;

        cv.put("_id", id);
        cv.put("display_value", displayValue);
        cv.put("type_id", typeId);

        builder = ContentProviderOperation.newInsert(buildUri(ConferenceProvider.BASE_ITEMS_URI));
        builder.withValues(cv);
        ops.add(builder.build());

        return ops;
    }
}
