/*
 * Group rows are read from cursors and removed from the conference provider in batches. A
 * synthetic "all groups" entry is also built for display. delete collects per-id operations from
 * getDeleteOperations, applies them together and then notifies observers of the groups URI.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.gen.BaseGroup;

import java.util.ArrayList;
import java.util.List;

public class Group extends BaseGroup {

    /**
     * Reads only the cursor's current row. The caller positions the cursor and closes it.
     */
    public static Group createFromCursor(final Cursor cursor) {
        final Group result = new Group();
        result.initFromCursor(cursor);
        return result;
    }

    /**
     * Builds an item in memory with a translated label, the id -1 and the colour #CCCCCC. Nothing
     * here writes it to the provider.
     */
    public static Group getAllGroupsItem(final Config config) {
        final Group result = new Group();
        result.setName(config.t(R.string.all));
        result.setId(-1L);
        result.setColor("#CCCCCC");
        return result;
    }

    public static void delete(final Config config, final List<Long> ids) throws Exception {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (final Long id : ids) {
            operations.addAll(getDeleteOperations(config, id));
        }

        // With an empty id list, no batch is applied and no notification is sent.
        if (!operations.isEmpty()) {
            config.getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
            config.getContentResolver().notifyChange(ConferenceProvider.BASE_GROUPS_URI, null, false);
        }
    }

    /**
     * Returns one delete operation matched on _id. id.toString() is called, so a null id throws.
     */
    public static ArrayList<ContentProviderOperation> getDeleteOperations(final Config config, final Long id) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        Uri uri = config.buildUri(ConferenceProvider.BASE_GROUPS_URI);
        final ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        final String selection = "_id = ?";
        final String[] selectionArgs = new String[] { id.toString() };
        builder.withSelection(selection, selectionArgs);
        operations.add(builder.build());

        return operations;
    }
}
