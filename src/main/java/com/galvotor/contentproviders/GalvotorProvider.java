/*
 * Extends the base content provider with four more URI routes: filter tags, users' tags, RPX auths
 * and conference days. The static block adds them to the shared matcher, and handleQuery sends
 * each matched code to a handler. Each handler sets the join tables on the QueryBuilder and passes
 * it to a base query method, and codes it does not know go to the superclass. Readable and
 * writable handles both come from the one GalvotorDatabase instance fetched in onCreate, whatever
 * the URI. The projections give callers column lists for these routes.
 */
package com.galvotor.contentproviders;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.gen.BaseGalvotorProvider;
import com.galvotor.db.GalvotorDatabase;

public class GalvotorProvider extends BaseGalvotorProvider {
    /**
     * These codes must differ from each other and from any the base class registers, or
     * handleQuery would send a base route to one of these handlers.
     */
    private static final int CONFERENCE_DAYS = 1300;
    private static final int FILTER_TAGS = 1000;
    private static final String PATH_CONFERENCE_DAYS = "conference_days";
    private static final String PATH_FILTER_TAGS = "filter_tags";
    private static final String PATH_RPX_AUTHS = "rpx_auths";
    private static final String PATH_USERS_TAGS = "users_tags";
    private static final int RPX_AUTHS = 1200;
    private static final int USERS_TAGS = 1100;
    /**
     * Each URI appends the same path that the static block registers, so a query on it matches
     * that route's code.
     */
    public static final Uri FILTER_TAGS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_FILTER_TAGS).build();
    public static final Uri USERS_TAGS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_USERS_TAGS).build();
    public static final Uri RPX_AUTHS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_RPX_AUTHS).build();
    public static final Uri CONFERENCE_DAYS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CONFERENCE_DAYS).build();
    /**
     * Assigned in the static block; the RPX list mixes rpx_providers and rpx_auths columns, and
     * for providers with no auth row the rpx_auths ones come back NULL through the left join.
     */
    public static final String[] CONFERENCE_LIST_PROJECTION;
    public static final String[] CONFERENCE_DAYS_PROJECTION;
    public static final String[] RPX_AUTHS_PROJECTION;
    protected Config mConfig;
    protected GalvotorDatabase mDb;

    static {
        // Runs when the class loads, adding these routes to the matcher the base class declares.
        sURIMatcher.addURI(AUTHORITY, PATH_FILTER_TAGS, FILTER_TAGS);
        sURIMatcher.addURI(AUTHORITY, PATH_CONFERENCE_DAYS, CONFERENCE_DAYS);
        sURIMatcher.addURI(AUTHORITY, PATH_USERS_TAGS, USERS_TAGS);
        sURIMatcher.addURI(AUTHORITY, PATH_RPX_AUTHS, RPX_AUTHS);
        CONFERENCE_LIST_PROJECTION = new String[]{"_id", "subdomain", "name", "icon_uri"};
        CONFERENCE_DAYS_PROJECTION = new String[]{"_id", "conference_id", "day", "timezone"};
        RPX_AUTHS_PROJECTION = new String[]{"provider_id", "rpx_provider_id", "provider_name", "provider_descriptive_name", "is_linked", "_id", "identifier", "username", "user_id"};
    }

    public boolean onCreate() {
        this.mDb = GalvotorDatabase.getInstance(getContext());
        this.mConfig = new Config(getContext());
        // Returning true tells Android the provider loaded.
        return true;
    }

    /**
     * The uri is ignored, so every route reads from the same database.
     */
    public SQLiteDatabase getReadableDatabase(Uri uri) {
        return this.mDb.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase(Uri uri) {
        return this.mDb.getWritableDatabase();
    }

    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    public Cursor handleQuery(int uriSwitchVal, QueryBuilder q) {
        Cursor c;
        switch (uriSwitchVal) {
            case FILTER_TAGS:
                c = getFilterTags(q);
                break;
            case USERS_TAGS:
                c = getUsersTags(q);
                break;
            case RPX_AUTHS:
                c = getRpxAuths(q);
                break;
            case CONFERENCE_DAYS:
                c = getConferenceDays(q);
                break;
            default:
                // Falling through to super keeps the base class's own routes working.
                c = super.handleQuery(uriSwitchVal, q);
                break;
        }
        return c;
    }

    public Cursor getFilterTags(QueryBuilder q) {
        q.setTables("conferences JOIN conferences_tags on conferences_tags.conference_id = conferences._id JOIN tags ON tags._id = conferences_tags.tag_id");
        // Each optional filter adds its condition and its argument together, so the arguments stay
        // in placeholder order. For example, ?item_key_id=5&conference_id=3 gives args ["5","3"],
        // and a missing or empty parameter adds no filter.
        String itemKeyId = q.getUri().getQueryParameter("item_key_id");
        if (!TextUtils.isEmpty(itemKeyId)) {
            q.appendSelection("conferences_tags.item_key_id = ?");
            q.appendSelectionArgs(new String[]{itemKeyId});
        }
        String conferenceId = q.getUri().getQueryParameter("conference_id");
        if (!TextUtils.isEmpty(conferenceId)) {
            q.appendSelection("conferences._id = ?");
            q.appendSelectionArgs(new String[]{conferenceId});
        }
        // A tag linked to a conference under several item keys would otherwise come back once per
        // link.
        q.setDistinct(true);
        return getBaseTags(q);
    }

    public Cursor getConferenceDays(QueryBuilder q) {
        // The inner join leaves out day rows whose conference is not in the conferences table.
        q.setTables("conferences JOIN conference_days ON conferences._id = conference_days.conference_id");
        return getBaseConferenceDays(q);
    }

    public Cursor getRpxAuths(QueryBuilder q) {
        // The left outer join lists every provider, linked or not.
        q.setTables("rpx_providers LEFT OUTER JOIN rpx_auths ON rpx_providers._id = rpx_auths.provider_id");
        return getBaseRpxAuths(q);
    }

    public Cursor getUsersTags(QueryBuilder q) {
        // Unlike filter tags, no query parameters are read here and rows are not made distinct.
        q.setTables("users JOIN users_tags on users_tags.user_id = users._id JOIN tags ON tags._id = users_tags.tag_id");
        return getBaseTags(q);
    }
}
