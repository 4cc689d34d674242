/*
 * Replaces a user's tag links. It deletes every tag row for the user id, then adds, for each tag,
 * an insert of the user/tag link followed by the operations TagHandler builds for that tag. getUri
 * follows the same conference-id rule as UserHandler.getUri, so the links go to the same provider
 * as the user row.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.TagDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.contentproviders.GalvotorProvider;

import java.util.ArrayList;
import java.util.List;

public class UserTagHandler extends BaseHandler {

    public UserTagHandler(final Config syncConfig) {
        super(syncConfig);
    }

    public Uri getUri() {
        if (getSyncConfig().getConferenceId() == null) {
            return GalvotorProvider.BASE_USERS_TAGS_URI;
        }

        return buildUri(ConferenceProvider.BASE_USERS_TAGS_URI);
    }

    public ArrayList<ContentProviderOperation> parse(final UserDTO user) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        final Uri uri = getUri();
        ContentProviderOperation.Builder builder;

        // delete all existing user tag rows and re-insert
        builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("user_id = ?", new String[] { String.valueOf(user.id) });
        operations.add(builder.build());

        final List<TagDTO> tags = user.tags;

        // A null tags list leaves only the delete, which clears all of the user's tags.
        if (tags != null) {
            for (TagDTO tag: tags) {
                builder = ContentProviderOperation.newInsert(uri);
                builder.withValues(getContentValues(user, tag));
                operations.add(builder.build());

                // Each tag's own row operations come right after its link insert.
                TagHandler tagHandler = new TagHandler(getSyncConfig());
                operations.addAll(tagHandler.parse(tag));
            }
        }

        return operations;
    }

    public ContentValues getContentValues(UserDTO user, TagDTO tag) {
        final ContentValues values = new ContentValues();

        values.put("user_id", user.id);
        values.put("tag_id", tag.id);

        return values;
    }
}
