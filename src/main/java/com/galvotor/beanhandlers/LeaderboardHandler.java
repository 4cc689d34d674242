/*
 * Rebuilds the leaderboard table from the API's entries, turning each entry into an insert of
 * user, points and rank.
 */
package com.galvotor.beanhandlers;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.LeaderboardDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardHandler extends BaseHandler {

    public LeaderboardHandler(final Config syncConfig) {
        super(syncConfig);
    }

    /**
     * The whole board is replaced: one delete of every row, then one insert per entry.
     */
    public ArrayList<ContentProviderOperation> parse(final List<LeaderboardDTO> entries) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Uri uri = buildUri(ConferenceProvider.BASE_LEADERBOARD_URI);

        // A delete with no selection removes every row at this URI. It must come before the
        // inserts in the batch, and with an empty list it leaves the board empty.
        operations.add(ContentProviderOperation.newDelete(uri).build());

        for (LeaderboardDTO entry : entries) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(getContentValues(entry));
            operations.add(builder.build());
        }

        return operations;
    }

    public ContentValues getContentValues(final LeaderboardDTO entry) {
        final ContentValues values = new ContentValues();

        // Rank is stored as the API gives it, not computed from points.
        values.put("user_id", entry.userId);
        values.put("points", entry.points);
        values.put("rank", entry.rank);

        return values;
    }
}
