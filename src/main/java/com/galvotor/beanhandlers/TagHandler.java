/*
 * Chooses where a tag is stored and leaves building the operations to
 * Tag.getContentProviderOperations.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.net.Uri;

import com.galvotor.api.dto.TagDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.models.Tag;

import java.util.ArrayList;

public class TagHandler extends BaseHandler {

    public TagHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * The same rule as UserTagHandler.getUri, so a tag lands in the provider of its links.
     */
    public Uri getUri() {
        // Without a conference id the tag goes to the provider-wide tags URI; with one, it goes to
        // the conference-scoped URI.
        if (getSyncConfig().getConferenceId() == null) {
            return GalvotorProvider.BASE_TAGS_URI;
        }

        return buildUri(ConferenceProvider.BASE_TAGS_URI);
    }

    public ArrayList<ContentProviderOperation> parse(final TagDTO tag) {
        // Copied into a new ArrayList to match the return type.
        return new ArrayList<>(Tag.getContentProviderOperations(getUri(), tag));
    }
}
