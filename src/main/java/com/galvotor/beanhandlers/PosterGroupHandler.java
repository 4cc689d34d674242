/*
 * Syncs a poster's group membership. Its link rows are cleared by poster id, then each group gets
 * a link insert followed by an insert of the group's own row in the groups table. Both URIs are
 * built with buildUri at the start of parse.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.GroupDTO;
import com.galvotor.api.dto.PosterDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;

public class PosterGroupHandler extends BaseHandler {

    public PosterGroupHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * Replaces the group links of one poster: delete by poster id, then per group one link insert
     * followed by the group row itself.
     */
    public ArrayList<ContentProviderOperation> parse(final PosterDTO poster) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_POSTERS_GROUPS_URI);
        final Uri groupsUri = buildUri(ConferenceProvider.BASE_GROUPS_URI);
        ContentProviderOperation.Builder builder;

        // The delete touches only the link table; group rows themselves are never deleted here.
        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("poster_id = ?", new String[] { String.valueOf(poster.id) });
        operations.add(builder.build());

        // Null groups leave just the delete, so the poster ends with no links.
        if (poster.groups != null) {
            for (GroupDTO group : poster.groups) {
                builder = ContentProviderOperation.newInsert(uri);
                builder.withValue("poster_id", poster.id);
                builder.withValue("group_id", group.id);
                operations.add(builder.build());

                // A group row insert is built in every call whose poster carries the group, so a
                // group shared by two posters gets one insert per poster.
                builder = ContentProviderOperation.newInsert(groupsUri);
                builder.withValues(getContentValues(group));
                operations.add(builder.build());
            }
        }

        return operations;
    }

    /**
     * Position and color are stored as the API gives them.
     */
    public ContentValues getContentValues(final GroupDTO group) {
        final ContentValues values = new ContentValues();

        values.put("_id", group.id);
        values.put("position", group.position);
        values.put("name", group.name);
        values.put("color", group.color);

        return values;
    }
}
