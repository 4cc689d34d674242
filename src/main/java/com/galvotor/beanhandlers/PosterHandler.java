/*
 * Converts posters into a single operation list. For each poster it adds an insert of the poster
 * row, then the operations built by PosterTagHandler, PosterGroupHandler, PosterEventHandler and
 * ItemHandler, in that order, so each poster's dependent rows follow its own insert. New
 * sub-handlers are created for every poster from the same sync config.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.LocationDTO;
import com.galvotor.api.dto.PosterDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;

import java.util.ArrayList;
import java.util.List;

public class PosterHandler extends BaseHandler {

    public PosterHandler(final Config syncConfig) {
        super(syncConfig);
    }

    public ArrayList<ContentProviderOperation> parse(final List<PosterDTO> posters) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_POSTERS_URI);
        ContentProviderOperation.Builder builder;

        for (final PosterDTO poster : posters) {
            // No delete precedes this insert, so this handler does not remove existing poster
            // rows.
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(poster));
            operations.add(builder.build());

            PosterTagHandler posterTagHandler = new PosterTagHandler(getSyncConfig());
            operations.addAll(posterTagHandler.parse(poster));

            PosterGroupHandler posterGroupHandler = new PosterGroupHandler(getSyncConfig());
            operations.addAll(posterGroupHandler.parse(poster));

            PosterEventHandler posterEventHandler = new PosterEventHandler(getSyncConfig());
            operations.addAll(posterEventHandler.parse(poster));

            ItemHandler itemHandler = new ItemHandler(getSyncConfig());
            // The poster is registered through ItemHandler with its title under the poster type
            // id.
            operations.addAll(itemHandler.parse(poster.id, poster.title, GalvotorDatabase.TYPE_POSTER));
        }

        return operations;
    }

    public ContentValues getContentValues(PosterDTO poster) {
        final ContentValues values = new ContentValues();

        values.put("_id", poster.id);
        values.put("institution", poster.institution);
        values.put("title", poster.title);
        values.put("content", poster.content);
        values.put("updated_on", poster.updatedOn);
        // poster.icon must be non-null, because its uri is read directly.
        values.put("icon_uri", poster.icon.uri);
        // group_names is the display text that GroupHandler.getGroupDisplayValue builds for this
        // poster.
        values.put("group_names", GroupHandler.getGroupDisplayValue(poster));

        LocationDTO location = poster.location;

        // Without a location, both columns are written as explicit NULLs rather than left out.
        if (location != null) {
            values.put("location", location.name);
            values.put("location_id", location.id);
        } else {
            values.putNull("location");
            values.putNull("location_id");
        }

        return values;
    }
}
