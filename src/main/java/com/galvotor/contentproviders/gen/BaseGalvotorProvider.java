/*
 * Exposes nine SQLite tables through an Android content provider under one authority, routing each
 * request by its URI. A static UriMatcher maps each table path, and for most tables a path plus a
 * numeric row id, to an int code. query, insert, delete and update each match the incoming URI and
 * switch on that code. Queries go through a QueryBuilder handed to per-table getBase methods,
 * which fill in the table name, projection map and notification URI only when the builder lacks
 * them, so subclasses can preset them or override handleQuery. Subclasses supply the database for
 * each URI through the two abstract methods, and applyBatch runs a list of operations inside one
 * transaction.
 */
package com.galvotor.contentproviders.gen;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.contentproviders.ProviderParams;
import com.galvotor.contentproviders.QueryBuilder;
import com.galvotor.db.gen.ActionsTable;
import com.galvotor.db.gen.ConferenceDaysTable;
import com.galvotor.db.gen.ConferencesTable;
import com.galvotor.db.gen.ConferencesTagsTable;
import com.galvotor.db.gen.RpxAuthsTable;
import com.galvotor.db.gen.RpxProvidersTable;
import com.galvotor.db.gen.TagsTable;
import com.galvotor.db.gen.UsersTable;
import com.galvotor.db.gen.UsersTagsTable;

import java.util.ArrayList;

/**
 * Abstract because each subclass decides which SQLiteDatabase serves a URI; each CRUD entry point
 * here asks for that database first and then matches the URI.
 */
public abstract class BaseGalvotorProvider extends ContentProvider implements ProviderParams{
    /**
     * Match codes returned by sURIMatcher must be distinct from one another and from
     * UriMatcher.NO_MATCH (-1), so that each switch picks exactly one case. A collection code sits
     * at a multiple of 50 and its single-row code is that value plus one, e.g. BASE_TAGS 100 and
     * BASE_TAG_ID 101. Each PATH_ string is the single path segment that follows the authority.
     */
    private static final int BASE_TAGS = 100;
    private static final String PATH_BASE_TAGS = "base_tags";
    private static final int BASE_TAG_ID = 101;
    /**
     * users_tags gets only a collection code: no row-id pattern is registered for it, so a URI
     * such as base_users_tags/3 matches nothing.
     */
    private static final int BASE_USERS_TAGS = 150;
    private static final String PATH_BASE_USERS_TAGS = "base_users_tags";
    private static final int BASE_USERS = 200;
    private static final String PATH_BASE_USERS = "base_users";
    private static final int BASE_USER_ID = 201;
    private static final int BASE_CONFERENCE_DAYS = 250;
    private static final String PATH_BASE_CONFERENCE_DAYS = "base_conference_days";
    private static final int BASE_CONFERENCE_DAY_ID = 251;
    private static final int BASE_CONFERENCES = 300;
    private static final String PATH_BASE_CONFERENCES = "base_conferences";
    private static final int BASE_CONFERENCE_ID = 301;
    /**
     * Like users_tags, conferences_tags has a collection code only, so its rows can be reached
     * only through a selection on the collection URI.
     */
    private static final int BASE_CONFERENCES_TAGS = 350;
    private static final String PATH_BASE_CONFERENCES_TAGS = "base_conferences_tags";
    private static final int BASE_ACTIONS = 400;
    private static final String PATH_BASE_ACTIONS = "base_actions";
    private static final int BASE_ACTION_ID = 401;
    private static final int BASE_RPX_AUTHS = 450;
    private static final String PATH_BASE_RPX_AUTHS = "base_rpx_auths";
    private static final int BASE_RPX_AUTH_ID = 451;
    private static final int BASE_RPX_PROVIDERS = 500;
    private static final String PATH_BASE_RPX_PROVIDERS = "base_rpx_providers";
    private static final int BASE_RPX_PROVIDER_ID = 501;


    /**
     * Every URI below starts with this authority, and sURIMatcher is keyed on it; it must agree
     * with the authority the provider is registered under, or incoming URIs will not match.
     */
    public static final String AUTHORITY = "com.galvotor.aapsam2014.contentproviders.GalvotorProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    public static final Uri BASE_TAGS_URI = BASE_CONTENT_URI.buildUpon()
        .appendPath(PATH_BASE_TAGS)
        .build();
    public static final Uri BASE_USERS_TAGS_URI = BASE_CONTENT_URI.buildUpon()
        .appendPath(PATH_BASE_USERS_TAGS)
        .build();
    public static final Uri BASE_USERS_URI = BASE_CONTENT_URI.buildUpon()
        .appendPath(PATH_BASE_USERS)
        .build();
    public static final Uri BASE_CONFERENCE_DAYS_URI = BASE_CONTENT_URI.buildUpon()
        .appendPath(PATH_BASE_CONFERENCE_DAYS)
        .build();
    public static final Uri BASE_CONFERENCES_URI = BASE_CONTENT_URI.buildUpon()
        .appendPath(PATH_BASE_CONFERENCES)
        .build();
    public static final Uri BASE_CONFERENCES_TAGS_URI = BASE_CONTENT_URI.buildUpon()
        .appendPath(PATH_BASE_CONFERENCES_TAGS)
        .build();
    public static final Uri BASE_ACTIONS_URI = BASE_CONTENT_URI.buildUpon()
        .appendPath(PATH_BASE_ACTIONS)
        .build();
    public static final Uri BASE_RPX_AUTHS_URI = BASE_CONTENT_URI.buildUpon()
        .appendPath(PATH_BASE_RPX_AUTHS)
        .build();
    public static final Uri BASE_RPX_PROVIDERS_URI = BASE_CONTENT_URI.buildUpon()
        .appendPath(PATH_BASE_RPX_PROVIDERS)
        .build();
    /**
     * Shared static matcher filled once in the static block below. match returns NO_MATCH (-1) for
     * any unregistered URI, and that value falls through every switch in this class.
     */
    public static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_TAGS, BASE_TAGS);
        // The "#" wildcard matches one path segment made only of digits, so base_tags/42 yields
        // BASE_TAG_ID while base_tags/abc yields NO_MATCH; the id is later read back with
        // getLastPathSegment.
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_TAGS + "/#", BASE_TAG_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_USERS_TAGS, BASE_USERS_TAGS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_USERS, BASE_USERS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_USERS + "/#", BASE_USER_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_CONFERENCE_DAYS, BASE_CONFERENCE_DAYS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_CONFERENCE_DAYS + "/#", BASE_CONFERENCE_DAY_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_CONFERENCES, BASE_CONFERENCES);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_CONFERENCES + "/#", BASE_CONFERENCE_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_CONFERENCES_TAGS, BASE_CONFERENCES_TAGS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_ACTIONS, BASE_ACTIONS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_ACTIONS + "/#", BASE_ACTION_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_RPX_AUTHS, BASE_RPX_AUTHS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_RPX_AUTHS + "/#", BASE_RPX_AUTH_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_RPX_PROVIDERS, BASE_RPX_PROVIDERS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_RPX_PROVIDERS + "/#", BASE_RPX_PROVIDER_ID);
    }


    /**
     * Column names per table, exposed publicly; the query methods here give QueryBuilder each
     * table's PROJECTION_MAP rather than these arrays.
     */
    public static final String[] BASE_TAGS_PROJECTION = {    
        "_id",
        "name"
    };
    /**
     * Lists no _id column; users_tags, like conferences_tags, is reached only through its
     * collection URI.
     */
    public static final String[] BASE_USERS_TAGS_PROJECTION = {    
        "user_id",
        "tag_id"
    };
    public static final String[] BASE_USERS_PROJECTION = {    
        "_id",
        "first_name",
        "last_name",
        "suffix",
        "salutation",
        "full_name",
        "position",
        "organization",
        "current_state",
        "street",
        "street2",
        "city",
        "state",
        "postal_code",
        "country_code",
        "work_number",
        "cell_number",
        "fax_number",
        "bio",
        "icon_uri",
        "updated_on",
        "facebook",
        "twitter",
        "linkedin",
        "website",
        "blog",
        "rss",
        "json"
    };
    public static final String[] BASE_CONFERENCE_DAYS_PROJECTION = {    
        "_id",
        "conference_id",
        "day"
    };
    public static final String[] BASE_CONFERENCES_PROJECTION = {    
        "_id",
        "name",
        "subdomain",
        "start",
        "finish",
        "timezone",
        "current_state",
        "icon_uri",
        "ems_activated",
        "is_public",
        "is_open",
        "is_oauth",
        "updated_on",
        "hash_tags",
        "host",
        "login_help_link",
        "ga_tracking_id"
    };
    public static final String[] BASE_CONFERENCES_TAGS_PROJECTION = {    
        "conference_id",
        "tag_id",
        "item_key_id"
    };
    public static final String[] BASE_ACTIONS_PROJECTION = {    
        "_id",
        "action_type",
        "conference_id",
        "from_id",
        "target_id",
        "action_time",
        "source",
        "sync_state"
    };
    public static final String[] BASE_RPX_AUTHS_PROJECTION = {    
        "_id",
        "identifier",
        "provider_id",
        "user_id",
        "username"
    };
    public static final String[] BASE_RPX_PROVIDERS_PROJECTION = {    
        "_id",
        "name",
        "descriptive_name",
        "enabled_for_sharing",
        "enabled_for_signup",
        "position"
    };
    /**
     * Called at the start of query, insert, delete and update, and in applyBatch with the first
     * operation's URI; the URI lets a subclass return different databases for different tables.
     */
    public abstract SQLiteDatabase getWritableDatabase(Uri uri);
public abstract SQLiteDatabase getReadableDatabase(Uri uri);





    /**
     * No setup happens here because databases are fetched per call through the abstract methods;
     * returning true reports a successful load.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Runs every operation in one transaction on the database chosen for the first operation's
     * URI. A null or empty list returns null without opening a database. Each apply call receives
     * the results array filled so far and its own index, so an operation can back-reference
     * earlier results, and apply calls back into this provider's insert, update, delete or query.
     * If any operation throws, setTransactionSuccessful is skipped, endTransaction in the finally
     * block rolls the transaction back, and the exception reaches the caller.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = null;
        ContentProviderResult[] result = null;
        if (operations != null && !operations.isEmpty()) {
            db = getWritableDatabase(operations.get(0).getUri());
            db.beginTransaction();
            try {
                final int numOperations = operations.size();
                // Sized to the batch; slot i is written only after operation i returns, so while
                // operation i runs, slots i and later are still null.
                result = new ContentProviderResult[numOperations];
                for (int i = 0; i < numOperations; i++) {
                    result[i] = operations.get(i).apply(this, result, i);
                }
                // Marking success after the loop, and not inside it, means any exception leaves
                // the transaction unmarked and rolled back.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

        }
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Reads use the readable database. All caller arguments, plus the provider's context, are
        // bundled into one QueryBuilder so that handleQuery and the getBase methods can adjust it
        // before it runs.
        SQLiteDatabase db = getReadableDatabase(uri);
        int match = sURIMatcher.match(uri);

        QueryBuilder cursorBuilder =
                new QueryBuilder(getContext(), db, uri, projection, selection, selectionArgs, sortOrder);

        return handleQuery(match, cursorBuilder);
    }
    /**
     * Derived classes can override this method to modify the
     * query match options.
     */
    public Cursor handleQuery(int match, QueryBuilder cursorBuilder) {
        // Stays null when no case matches, including NO_MATCH, so an unknown URI yields a null
        // cursor rather than an exception. Each ById case narrows to one row and then reuses its
        // collection method.
        Cursor cursor = null;
        switch (match) {
        case BASE_TAGS: {
                cursor = getBaseTags(cursorBuilder);
                break;
            }
        case BASE_TAG_ID: {
                cursor = getBaseTagsById(cursorBuilder);
                break;
            }
        case BASE_USERS_TAGS: {
                cursor = getBaseUsersTags(cursorBuilder);
                break;
            }
        case BASE_USERS: {
                cursor = getBaseUsers(cursorBuilder);
                break;
            }
        case BASE_USER_ID: {
                cursor = getBaseUsersById(cursorBuilder);
                break;
            }
        case BASE_CONFERENCE_DAYS: {
                cursor = getBaseConferenceDays(cursorBuilder);
                break;
            }
        case BASE_CONFERENCE_DAY_ID: {
                cursor = getBaseConferenceDaysById(cursorBuilder);
                break;
            }
        case BASE_CONFERENCES: {
                cursor = getBaseConferences(cursorBuilder);
                break;
            }
        case BASE_CONFERENCE_ID: {
                cursor = getBaseConferencesById(cursorBuilder);
                break;
            }
        case BASE_CONFERENCES_TAGS: {
                cursor = getBaseConferencesTags(cursorBuilder);
                break;
            }
        case BASE_ACTIONS: {
                cursor = getBaseActions(cursorBuilder);
                break;
            }
        case BASE_ACTION_ID: {
                cursor = getBaseActionsById(cursorBuilder);
                break;
            }
        case BASE_RPX_AUTHS: {
                cursor = getBaseRpxAuths(cursorBuilder);
                break;
            }
        case BASE_RPX_AUTH_ID: {
                cursor = getBaseRpxAuthsById(cursorBuilder);
                break;
            }
        case BASE_RPX_PROVIDERS: {
                cursor = getBaseRpxProviders(cursorBuilder);
                break;
            }
        case BASE_RPX_PROVIDER_ID: {
                cursor = getBaseRpxProvidersById(cursorBuilder);
                break;
            }
        }
        return cursor;
    }

    /**
     *
     * Derived classes can override this method to modify the
     * insert match options.
     */
    public Uri insert(Uri uri, ContentValues values) {
        // Handles only collection URIs. A single-row URI such as base_tags/5 matches no case here,
        // so the method returns null and writes nothing.
        SQLiteDatabase db = getWritableDatabase(uri);
        int match = sURIMatcher.match(uri);
        // Stays -1 only when no case matches, because replaceOrThrow throws SQLException on
        // failure rather than returning -1.
        long recordNum = -1;
        switch (match) {
            case BASE_TAGS:
                // replaceOrThrow uses SQLite REPLACE: a row conflicting on a unique or primary key
                // is deleted and the new one inserted. Inserting values that carry an existing _id
                // therefore overwrites that row instead of failing.
                recordNum = db.replaceOrThrow("tags", null, values);
                break;
            case BASE_USERS_TAGS:
                recordNum = db.replaceOrThrow("users_tags", null, values);
                break;
            case BASE_USERS:
                recordNum = db.replaceOrThrow("users", null, values);
                break;
            case BASE_CONFERENCE_DAYS:
                recordNum = db.replaceOrThrow("conference_days", null, values);
                break;
            case BASE_CONFERENCES:
                recordNum = db.replaceOrThrow("conferences", null, values);
                break;
            case BASE_CONFERENCES_TAGS:
                recordNum = db.replaceOrThrow("conferences_tags", null, values);
                break;
            case BASE_ACTIONS:
                recordNum = db.replaceOrThrow("actions", null, values);
                break;
            case BASE_RPX_AUTHS:
                recordNum = db.replaceOrThrow("rpx_auths", null, values);
                break;
            case BASE_RPX_PROVIDERS:
                recordNum = db.replaceOrThrow("rpx_providers", null, values);
                break;
        }
        Uri returnUri = null;
        if (recordNum != -1) {
            returnUri = ContentUris.withAppendedId(uri, recordNum);
        }
        return returnUri;
    }

    /**
     * Derived classes can override this method to modify the
     * delete match options.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Collection URIs apply the caller's selection; single-row URIs replace it with an id
        // match.
        SQLiteDatabase db = getWritableDatabase(uri);
        int match = sURIMatcher.match(uri);

        // Returned as -1 when the URI matches no case, which is distinct from 0, meaning the match
        // worked but no row met the selection.
        int recordsDeleted = -1;
        String idSelection;
        String id;
        switch (match) {
            case BASE_TAGS:
                // The caller's selection goes straight to SQLite, so a null selection deletes
                // every row in the table.
                recordsDeleted = db.delete("tags", selection, selectionArgs);
                break;
            case BASE_TAG_ID:
                // Single-row URIs ignore the caller's selection and args. The id is bound as an
                // argument instead of being joined into the SQL, e.g. base_tags/7 deletes with
                // "tags._id = ?" and {"7"}.
                id = uri.getLastPathSegment();
                idSelection = "tags._id = ?";
                recordsDeleted = db.delete("tags", idSelection, new String[]{id});
                break;
            case BASE_USERS_TAGS:
                recordsDeleted = db.delete("users_tags", selection, selectionArgs);
                break;
            case BASE_USERS:
                recordsDeleted = db.delete("users", selection, selectionArgs);
                break;
            case BASE_USER_ID:
                id = uri.getLastPathSegment();
                idSelection = "users._id = ?";
                recordsDeleted = db.delete("users", idSelection, new String[]{id});
                break;
            case BASE_CONFERENCE_DAYS:
                recordsDeleted = db.delete("conference_days", selection, selectionArgs);
                break;
            case BASE_CONFERENCE_DAY_ID:
                id = uri.getLastPathSegment();
                idSelection = "conference_days._id = ?";
                recordsDeleted = db.delete("conference_days", idSelection, new String[]{id});
                break;
            case BASE_CONFERENCES:
                recordsDeleted = db.delete("conferences", selection, selectionArgs);
                break;
            case BASE_CONFERENCE_ID:
                id = uri.getLastPathSegment();
                idSelection = "conferences._id = ?";
                recordsDeleted = db.delete("conferences", idSelection, new String[]{id});
                break;
            case BASE_CONFERENCES_TAGS:
                recordsDeleted = db.delete("conferences_tags", selection, selectionArgs);
                break;
            case BASE_ACTIONS:
                recordsDeleted = db.delete("actions", selection, selectionArgs);
                break;
            case BASE_ACTION_ID:
                id = uri.getLastPathSegment();
                idSelection = "actions._id = ?";
                recordsDeleted = db.delete("actions", idSelection, new String[]{id});
                break;
            case BASE_RPX_AUTHS:
                recordsDeleted = db.delete("rpx_auths", selection, selectionArgs);
                break;
            case BASE_RPX_AUTH_ID:
                id = uri.getLastPathSegment();
                idSelection = "rpx_auths._id = ?";
                recordsDeleted = db.delete("rpx_auths", idSelection, new String[]{id});
                break;
            case BASE_RPX_PROVIDERS:
                recordsDeleted = db.delete("rpx_providers", selection, selectionArgs);
                break;
            case BASE_RPX_PROVIDER_ID:
                id = uri.getLastPathSegment();
                idSelection = "rpx_providers._id = ?";
                recordsDeleted = db.delete("rpx_providers", idSelection, new String[]{id});
                break;
        }
        return recordsDeleted;
    }

    /**
     *
     * Derived classes can override this method to modify the
     * update match options.
     */
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Mirrors delete: collection URIs pass the caller's selection through, and single-row URIs
        // replace it with an id match on the same table.
        SQLiteDatabase db = getWritableDatabase(uri);
        int match = sURIMatcher.match(uri);

        // Returned as -1 for an unmatched URI; otherwise it holds the count SQLite reports, which
        // can be 0.
        int recordsUpdated = -1;
        String idSelection;
        String id;
        switch (match) {
            case BASE_TAGS:
                // A null selection applies values to every row in tags.
                recordsUpdated = db.update("tags", values, selection, selectionArgs);
                break;
            case BASE_TAG_ID:
                // Any caller selection is discarded here, e.g. base_tags/3 updates only the row
                // whose _id is 3, whatever selection was passed.
                id = uri.getLastPathSegment();
                idSelection = "tags._id = ?";
                recordsUpdated = db.update("tags", values, idSelection, new String[]{id});
                break;
            case BASE_USERS_TAGS:
                recordsUpdated = db.update("users_tags", values, selection, selectionArgs);
                break;
            case BASE_USERS:
                recordsUpdated = db.update("users", values, selection, selectionArgs);
                break;
            case BASE_USER_ID:
                id = uri.getLastPathSegment();
                idSelection = "users._id = ?";
                recordsUpdated = db.update("users", values, idSelection, new String[]{id});
                break;
            case BASE_CONFERENCE_DAYS:
                recordsUpdated = db.update("conference_days", values, selection, selectionArgs);
                break;
            case BASE_CONFERENCE_DAY_ID:
                id = uri.getLastPathSegment();
                idSelection = "conference_days._id = ?";
                recordsUpdated = db.update("conference_days", values, idSelection, new String[]{id});
                break;
            case BASE_CONFERENCES:
                recordsUpdated = db.update("conferences", values, selection, selectionArgs);
                break;
            case BASE_CONFERENCE_ID:
                id = uri.getLastPathSegment();
                idSelection = "conferences._id = ?";
                recordsUpdated = db.update("conferences", values, idSelection, new String[]{id});
                break;
            case BASE_CONFERENCES_TAGS:
                recordsUpdated = db.update("conferences_tags", values, selection, selectionArgs);
                break;
            case BASE_ACTIONS:
                recordsUpdated = db.update("actions", values, selection, selectionArgs);
                break;
            case BASE_ACTION_ID:
                id = uri.getLastPathSegment();
                idSelection = "actions._id = ?";
                recordsUpdated = db.update("actions", values, idSelection, new String[]{id});
                break;
            case BASE_RPX_AUTHS:
                recordsUpdated = db.update("rpx_auths", values, selection, selectionArgs);
                break;
            case BASE_RPX_AUTH_ID:
                id = uri.getLastPathSegment();
                idSelection = "rpx_auths._id = ?";
                recordsUpdated = db.update("rpx_auths", values, idSelection, new String[]{id});
                break;
            case BASE_RPX_PROVIDERS:
                recordsUpdated = db.update("rpx_providers", values, selection, selectionArgs);
                break;
            case BASE_RPX_PROVIDER_ID:
                id = uri.getLastPathSegment();
                idSelection = "rpx_providers._id = ?";
                recordsUpdated = db.update("rpx_providers", values, idSelection, new String[]{id});
                break;
        }

        return recordsUpdated;
    }

    /**
     * Each default is applied only if the builder lacks it. A subclass override of handleQuery can
     * therefore preset a join in tables, a wider projection map or another notification URI and
     * still reuse this method. The notification URI defaults to the collection URI, so a cursor
     * for base_tags/5 is tied to base_tags.
     */
    public Cursor getBaseTags(QueryBuilder cursorBuilder) {
        if (TextUtils.isEmpty(cursorBuilder.getTables())) {
            cursorBuilder.setTables("tags");
        }
        if (cursorBuilder.getProjectionMap() == null) {
            cursorBuilder.setProjectionMap(TagsTable.PROJECTION_MAP);
        }
        if (cursorBuilder.getNotificationUri() == null) {
            cursorBuilder.setNotificationUri(BASE_TAGS_URI);
        }
        // Runs against the database, selection and sort order that query() placed in the builder,
        // together with anything appended since.
        return cursorBuilder.query();
    }

    /**
     * Narrows to one row and then reuses getBaseTags for its defaults. The column is qualified
     * with the table name so the condition stays unambiguous if tables was preset to a join that
     * also has an _id. Selection and argument are appended together so the new placeholder binds
     * to the new value, e.g. base_tags/9 adds "tags._id = ?" with {"9"} after any condition and
     * arguments the caller supplied.
     */
    public Cursor getBaseTagsById(QueryBuilder cursorBuilder) {
        cursorBuilder.appendSelection("tags._id = ?");
        cursorBuilder.appendSelectionArgs(new String[]{cursorBuilder.getUri().getLastPathSegment()});
        return getBaseTags(cursorBuilder);
    }
    /**
     * Defaults for users_tags; there is no ById counterpart because the matcher registers no
     * row-id path for this table.
     */
    public Cursor getBaseUsersTags(QueryBuilder cursorBuilder) {
        if (TextUtils.isEmpty(cursorBuilder.getTables())) {
            cursorBuilder.setTables("users_tags");
        }
        if (cursorBuilder.getProjectionMap() == null) {
            cursorBuilder.setProjectionMap(UsersTagsTable.PROJECTION_MAP);
        }
        if (cursorBuilder.getNotificationUri() == null) {
            cursorBuilder.setNotificationUri(BASE_USERS_TAGS_URI);
        }
        return cursorBuilder.query();
    }

    /**
     * Defaults for users. getBaseUsersById reaches this method after adding its id condition, so
     * single-row user queries get the same projection map and notification URI.
     */
    public Cursor getBaseUsers(QueryBuilder cursorBuilder) {
        if (TextUtils.isEmpty(cursorBuilder.getTables())) {
            cursorBuilder.setTables("users");
        }
        if (cursorBuilder.getProjectionMap() == null) {
            cursorBuilder.setProjectionMap(UsersTable.PROJECTION_MAP);
        }
        if (cursorBuilder.getNotificationUri() == null) {
            cursorBuilder.setNotificationUri(BASE_USERS_URI);
        }
        return cursorBuilder.query();
    }

    /**
     * For base_users/42 this appends "users._id = ?" and binds "42" before delegating.
     */
    public Cursor getBaseUsersById(QueryBuilder cursorBuilder) {
        cursorBuilder.appendSelection("users._id = ?");
        cursorBuilder.appendSelectionArgs(new String[]{cursorBuilder.getUri().getLastPathSegment()});
        return getBaseUsers(cursorBuilder);
    }
    /**
     * Defaults for conference_days. A preset table string, such as a join with conferences, is
     * kept because only an empty value is replaced.
     */
    public Cursor getBaseConferenceDays(QueryBuilder cursorBuilder) {
        if (TextUtils.isEmpty(cursorBuilder.getTables())) {
            cursorBuilder.setTables("conference_days");
        }
        if (cursorBuilder.getProjectionMap() == null) {
            cursorBuilder.setProjectionMap(ConferenceDaysTable.PROJECTION_MAP);
        }
        if (cursorBuilder.getNotificationUri() == null) {
            cursorBuilder.setNotificationUri(BASE_CONFERENCE_DAYS_URI);
        }
        return cursorBuilder.query();
    }

    /**
     * Binds the trailing digits as the id, e.g. base_conference_days/15 binds "15" against
     * conference_days._id.
     */
    public Cursor getBaseConferenceDaysById(QueryBuilder cursorBuilder) {
        cursorBuilder.appendSelection("conference_days._id = ?");
        cursorBuilder.appendSelectionArgs(new String[]{cursorBuilder.getUri().getLastPathSegment()});
        return getBaseConferenceDays(cursorBuilder);
    }
    /**
     * Defaults for conferences, using ConferencesTable's projection map unless one was set
     * beforehand.
     */
    public Cursor getBaseConferences(QueryBuilder cursorBuilder) {
        if (TextUtils.isEmpty(cursorBuilder.getTables())) {
            cursorBuilder.setTables("conferences");
        }
        if (cursorBuilder.getProjectionMap() == null) {
            cursorBuilder.setProjectionMap(ConferencesTable.PROJECTION_MAP);
        }
        if (cursorBuilder.getNotificationUri() == null) {
            cursorBuilder.setNotificationUri(BASE_CONFERENCES_URI);
        }
        return cursorBuilder.query();
    }

    /**
     * The qualified conferences._id keeps the condition valid if a subclass presets a join with
     * conference_days, which also carries an _id column.
     */
    public Cursor getBaseConferencesById(QueryBuilder cursorBuilder) {
        cursorBuilder.appendSelection("conferences._id = ?");
        cursorBuilder.appendSelectionArgs(new String[]{cursorBuilder.getUri().getLastPathSegment()});
        return getBaseConferences(cursorBuilder);
    }
    /**
     * Defaults for conferences_tags; filtering by conference or tag has to come from the caller's
     * selection, since no row URI exists.
     */
    public Cursor getBaseConferencesTags(QueryBuilder cursorBuilder) {
        if (TextUtils.isEmpty(cursorBuilder.getTables())) {
            cursorBuilder.setTables("conferences_tags");
        }
        if (cursorBuilder.getProjectionMap() == null) {
            cursorBuilder.setProjectionMap(ConferencesTagsTable.PROJECTION_MAP);
        }
        if (cursorBuilder.getNotificationUri() == null) {
            cursorBuilder.setNotificationUri(BASE_CONFERENCES_TAGS_URI);
        }
        return cursorBuilder.query();
    }

    /**
     * Defaults for actions; the notification URI falls back to BASE_ACTIONS_URI for both
     * collection and single-row reads.
     */
    public Cursor getBaseActions(QueryBuilder cursorBuilder) {
        if (TextUtils.isEmpty(cursorBuilder.getTables())) {
            cursorBuilder.setTables("actions");
        }
        if (cursorBuilder.getProjectionMap() == null) {
            cursorBuilder.setProjectionMap(ActionsTable.PROJECTION_MAP);
        }
        if (cursorBuilder.getNotificationUri() == null) {
            cursorBuilder.setNotificationUri(BASE_ACTIONS_URI);
        }
        return cursorBuilder.query();
    }

    /**
     * Appends the actions id condition, e.g. base_actions/8 binds "8", and then fills the defaults
     * through getBaseActions.
     */
    public Cursor getBaseActionsById(QueryBuilder cursorBuilder) {
        cursorBuilder.appendSelection("actions._id = ?");
        cursorBuilder.appendSelectionArgs(new String[]{cursorBuilder.getUri().getLastPathSegment()});
        return getBaseActions(cursorBuilder);
    }
    /**
     * Defaults for rpx_auths, using RpxAuthsTable's projection map unless the builder already has
     * one.
     */
    public Cursor getBaseRpxAuths(QueryBuilder cursorBuilder) {
        if (TextUtils.isEmpty(cursorBuilder.getTables())) {
            cursorBuilder.setTables("rpx_auths");
        }
        if (cursorBuilder.getProjectionMap() == null) {
            cursorBuilder.setProjectionMap(RpxAuthsTable.PROJECTION_MAP);
        }
        if (cursorBuilder.getNotificationUri() == null) {
            cursorBuilder.setNotificationUri(BASE_RPX_AUTHS_URI);
        }
        return cursorBuilder.query();
    }

    /**
     * Binds the last path segment against rpx_auths._id; the matcher only routes here when that
     * segment is numeric.
     */
    public Cursor getBaseRpxAuthsById(QueryBuilder cursorBuilder) {
        cursorBuilder.appendSelection("rpx_auths._id = ?");
        cursorBuilder.appendSelectionArgs(new String[]{cursorBuilder.getUri().getLastPathSegment()});
        return getBaseRpxAuths(cursorBuilder);
    }
    /**
     * Defaults for rpx_providers; like every getBase method, it leaves any preset tables,
     * projection map or notification URI untouched.
     */
    public Cursor getBaseRpxProviders(QueryBuilder cursorBuilder) {
        if (TextUtils.isEmpty(cursorBuilder.getTables())) {
            cursorBuilder.setTables("rpx_providers");
        }
        if (cursorBuilder.getProjectionMap() == null) {
            cursorBuilder.setProjectionMap(RpxProvidersTable.PROJECTION_MAP);
        }
        if (cursorBuilder.getNotificationUri() == null) {
            cursorBuilder.setNotificationUri(BASE_RPX_PROVIDERS_URI);
        }
        return cursorBuilder.query();
    }

    /**
     * Appends the qualified id condition for rpx_providers, e.g. base_rpx_providers/2 binds "2",
     * and then delegates for the defaults.
     */
    public Cursor getBaseRpxProvidersById(QueryBuilder cursorBuilder) {
        cursorBuilder.appendSelection("rpx_providers._id = ?");
        cursorBuilder.appendSelectionArgs(new String[]{cursorBuilder.getUri().getLastPathSegment()});
        return getBaseRpxProviders(cursorBuilder);
    }
}
