/*
 * Exposes a set of SQLite tables through an Android ContentProvider by mapping each content URI to
 * one table with a UriMatcher code. query wraps the caller's arguments in a QueryBuilder, and
 * handleQuery passes it to a per-table reader that fills in a default table, projection map and
 * notification URI and then runs it. insert, update and delete switch on the same code and call
 * SQLiteDatabase directly. Subclasses supply the database objects: query, insert, update and
 * delete each ask for one by URI before doing anything else, and applyBatch runs a list of
 * operations inside one transaction on the database chosen for the first operation's URI.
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
import com.galvotor.db.gen.BoothsTable;
import com.galvotor.db.gen.CheckInsTable;
import com.galvotor.db.gen.CollateralTable;
import com.galvotor.db.gen.CommentsTable;
import com.galvotor.db.gen.EventsRolesExhibitorsTable;
import com.galvotor.db.gen.EventsRolesUsersTable;
import com.galvotor.db.gen.EventsTable;
import com.galvotor.db.gen.EventsTagsTable;
import com.galvotor.db.gen.ExhibitorsRolesUsersTable;
import com.galvotor.db.gen.ExhibitorsTable;
import com.galvotor.db.gen.ExhibitorsTagsTable;
import com.galvotor.db.gen.FeaturesTable;
import com.galvotor.db.gen.FeedEntriesTable;
import com.galvotor.db.gen.GroupsTable;
import com.galvotor.db.gen.ItemsTable;
import com.galvotor.db.gen.LeaderboardTable;
import com.galvotor.db.gen.LeadsTable;
import com.galvotor.db.gen.MapsTable;
import com.galvotor.db.gen.MenuItemsTable;
import com.galvotor.db.gen.MessageToExhibitorsTable;
import com.galvotor.db.gen.MessageToUsersTable;
import com.galvotor.db.gen.MessagesTable;
import com.galvotor.db.gen.NotesTable;
import com.galvotor.db.gen.NotificationsTable;
import com.galvotor.db.gen.PostersEventsTable;
import com.galvotor.db.gen.PostersGroupsTable;
import com.galvotor.db.gen.PostersRolesUsersTable;
import com.galvotor.db.gen.PostersTable;
import com.galvotor.db.gen.PostersTagsTable;
import com.galvotor.db.gen.SponsorshipsTable;
import com.galvotor.db.gen.SurveysTable;
import com.galvotor.db.gen.SyncResultsTable;
import com.galvotor.db.gen.TagsTable;
import com.galvotor.db.gen.TracksTable;
import com.galvotor.db.gen.UiSectionsTable;
import com.galvotor.db.gen.UsersClientsTable;
import com.galvotor.db.gen.UsersRolesUsersTable;
import com.galvotor.db.gen.UsersTable;
import com.galvotor.db.gen.UsersTagsTable;

import java.util.ArrayList;

/*
 * Methods for direct querying, inserting, updating and deleting rows of the
 * underlying tables.
 */
public abstract class BaseConferenceProvider extends ContentProvider implements ProviderParams {
    /**
     * The authority is the host part of every URI this provider answers. The matcher below
     * registers all its patterns under this same string, so a URI with any other authority gets
     * UriMatcher.NO_MATCH in every entry point. The provider must also be registered under this
     * authority for content resolvers to route calls here.
     */
    public static final String AUTHORITY = "com.galvotor.aapsam2014.contentproviders.ConferenceProvider";
    
    /**
     * The root content URI for the provider, made by putting the content scheme in front of the
     * authority. Every public table URI further down is this root with one path segment added, so
     * changing the authority here changes them all.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + BaseConferenceProvider.AUTHORITY);
    
    
    /**
     * Path segments that name each table in a URI. Each one is the table name with a "base_"
     * prefix, while the SQL statements below use the bare table name. For example, a URI ending in
     * base_check_ins is run against the table check_ins. These strings are used both to build the
     * public URIs and to register the matcher patterns, so a renamed segment stays consistent
     * between the two.
     */
    private static final String PATH_BASE_BOOTHS = "base_booths";
    private static final String PATH_BASE_CHECK_INS = "base_check_ins";
    private static final String PATH_BASE_COLLATERAL = "base_collateral";
    private static final String PATH_BASE_POSTERS_ROLES_USERS = "base_posters_roles_users";
    private static final String PATH_BASE_POSTERS_GROUPS = "base_posters_groups";
    private static final String PATH_BASE_POSTERS_TAGS = "base_posters_tags";
    private static final String PATH_BASE_POSTERS_EVENTS = "base_posters_events";
    private static final String PATH_BASE_POSTERS = "base_posters";
    private static final String PATH_BASE_EVENTS_ROLES_EXHIBITORS = "base_events_roles_exhibitors";
    private static final String PATH_BASE_EVENTS_ROLES_USERS = "base_events_roles_users";
    private static final String PATH_BASE_EVENTS = "base_events";
    private static final String PATH_BASE_EVENTS_TAGS = "base_events_tags";
    private static final String PATH_BASE_EXHIBITORS_ROLES_USERS = "base_exhibitors_roles_users";
    private static final String PATH_BASE_EXHIBITORS = "base_exhibitors";
    private static final String PATH_BASE_EXHIBITORS_TAGS = "base_exhibitors_tags";
    private static final String PATH_BASE_FEATURES = "base_features";
    private static final String PATH_BASE_LEADERBOARD = "base_leaderboard";
    private static final String PATH_BASE_LEADS = "base_leads";
    private static final String PATH_BASE_MAPS = "base_maps";
    private static final String PATH_BASE_MENU_ITEMS = "base_menu_items";
    private static final String PATH_BASE_MESSAGES = "base_messages";
    private static final String PATH_BASE_MESSAGE_TO_EXHIBITORS = "base_message_to_exhibitors";
    private static final String PATH_BASE_MESSAGE_TO_USERS = "base_message_to_users";
    private static final String PATH_BASE_NOTIFICATIONS = "base_notifications";
    private static final String PATH_BASE_SPONSORSHIPS = "base_sponsorships";
    private static final String PATH_BASE_SURVEYS = "base_surveys";
    private static final String PATH_BASE_SYNC_RESULTS = "base_sync_results";
    private static final String PATH_BASE_TAGS = "base_tags";
    private static final String PATH_BASE_TRACKS = "base_tracks";
    private static final String PATH_BASE_GROUPS = "base_groups";
    private static final String PATH_BASE_UI_SECTIONS = "base_ui_sections";
    private static final String PATH_BASE_USERS_CLIENTS = "base_users_clients";
    private static final String PATH_BASE_USERS_ROLES_USERS = "base_users_roles_users";
    private static final String PATH_BASE_USERS = "base_users";
    private static final String PATH_BASE_USERS_TAGS = "base_users_tags";
    private static final String PATH_BASE_FEED_ENTRIES = "base_feed_entries";
    private static final String PATH_BASE_NOTES = "base_notes";
    private static final String PATH_BASE_COMMENTS = "base_comments";
    private static final String PATH_BASE_ITEMS = "base_items";
    
    
    // IDs for the Uri matching
    private static final int BASE_BOOTHS = 100;
    /**
     * Match codes come in blocks of 50 for each table. The list route uses the round number and
     * the single-row route adds one: booths use 100 for the whole table and 101 for one row by
     * _id. The switch statements in query, insert, update and delete rely on these values being
     * distinct. A new table needs a fresh block, and its codes must be added to the matcher and to
     * each switch that should accept them.
     */
    private static final int BASE_BOOTH_ID = 101;
    private static final int BASE_CHECK_INS = 150;
    private static final int BASE_CHECK_IN_ID = 151;
    private static final int BASE_COLLATERAL = 200;
    private static final int BASE_COLLATERAL_ID = 201;
    /**
     * The link tables, such as posters_roles_users, posters_groups, posters_tags and
     * posters_events, get only a list code and no "+1" code. No "/#" pattern is registered for
     * them, so a URI with an id after one of these paths matches nothing. Rows in these tables can
     * only be reached through a selection on their own columns.
     */
    private static final int BASE_POSTERS_ROLES_USERS = 250;
    private static final int BASE_POSTERS_GROUPS = 300;
    private static final int BASE_POSTERS_TAGS = 350;
    private static final int BASE_POSTERS_EVENTS = 400;
    private static final int BASE_POSTERS = 450;
    private static final int BASE_POSTER_ID = 451;
    private static final int BASE_EVENTS_ROLES_EXHIBITORS = 500;
    private static final int BASE_EVENTS_ROLES_USERS = 550;
    private static final int BASE_EVENTS = 600;
    private static final int BASE_EVENT_ID = 601;
    private static final int BASE_EVENTS_TAGS = 650;
    private static final int BASE_EXHIBITORS_ROLES_USERS = 700;
    private static final int BASE_EXHIBITORS = 750;
    private static final int BASE_EXHIBITOR_ID = 751;
    private static final int BASE_EXHIBITORS_TAGS = 800;
    private static final int BASE_FEATURES = 850;
    private static final int BASE_FEATURE_ID = 851;
    private static final int BASE_LEADERBOARD = 900;
    private static final int BASE_LEADERBOARD_ID = 901;
    private static final int BASE_LEADS = 950;
    private static final int BASE_LEAD_ID = 951;
    private static final int BASE_MAPS = 1000;
    private static final int BASE_MAP_ID = 1001;
    private static final int BASE_MENU_ITEMS = 1050;
    private static final int BASE_MENU_ITEM_ID = 1051;
    private static final int BASE_MESSAGES = 1100;
    private static final int BASE_MESSAGE_ID = 1101;
    private static final int BASE_MESSAGE_TO_EXHIBITORS = 1150;
    private static final int BASE_MESSAGE_TO_USERS = 1200;
    private static final int BASE_NOTIFICATIONS = 1250;
    private static final int BASE_NOTIFICATION_ID = 1251;
    private static final int BASE_SPONSORSHIPS = 1300;
    private static final int BASE_SPONSORSHIP_ID = 1301;
    private static final int BASE_SURVEYS = 1350;
    private static final int BASE_SURVEY_ID = 1351;
    private static final int BASE_SYNC_RESULTS = 1400;
    private static final int BASE_SYNC_RESULT_ID = 1401;
    private static final int BASE_TAGS = 1450;
    private static final int BASE_TAG_ID = 1451;
    private static final int BASE_TRACKS = 1500;
    private static final int BASE_TRACK_ID = 1501;
    private static final int BASE_GROUPS = 1550;
    private static final int BASE_GROUP_ID = 1551;
    private static final int BASE_UI_SECTIONS = 1600;
    private static final int BASE_UI_SECTION_ID = 1601;
    private static final int BASE_USERS_CLIENTS = 1650;
    private static final int BASE_USERS_ROLES_USERS = 1700;
    private static final int BASE_USERS = 1750;
    private static final int BASE_USER_ID = 1751;
    private static final int BASE_USERS_TAGS = 1800;
    private static final int BASE_FEED_ENTRIES = 1850;
    private static final int BASE_FEED_ENTRY_ID = 1851;
    private static final int BASE_NOTES = 1900;
    private static final int BASE_NOTE_ID = 1901;
    private static final int BASE_COMMENTS = 1950;
    private static final int BASE_COMMENT_ID = 1951;
    /**
     * The items table also gets only a list code. Requests for a single item by id therefore fall
     * through every switch: query returns null and delete or update return -1.
     */
    private static final int BASE_ITEMS = 2000;
    
    
    /**
     * Public URIs for the list route of each table. Callers append an id with
     * ContentUris.withAppendedId, or a "/" and digits, to reach the single-row route where one is
     * registered. The per-table readers below also use these URIs as the default notification URI.
     * A by-id read ends up with the list URI too, because the by-id readers delegate to the list
     * readers.
     */
    public static final Uri BASE_BOOTHS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_BOOTHS).build();
    public static final Uri BASE_CHECK_INS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_CHECK_INS).build();
    public static final Uri BASE_COLLATERAL_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_COLLATERAL).build();
    public static final Uri BASE_POSTERS_ROLES_USERS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_POSTERS_ROLES_USERS).build();
    public static final Uri BASE_POSTERS_GROUPS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_POSTERS_GROUPS).build();
    public static final Uri BASE_POSTERS_TAGS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_POSTERS_TAGS).build();
    public static final Uri BASE_POSTERS_EVENTS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_POSTERS_EVENTS).build();
    public static final Uri BASE_POSTERS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_POSTERS).build();
    public static final Uri BASE_EVENTS_ROLES_EXHIBITORS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_EVENTS_ROLES_EXHIBITORS).build();
    public static final Uri BASE_EVENTS_ROLES_USERS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_EVENTS_ROLES_USERS).build();
    public static final Uri BASE_EVENTS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_EVENTS).build();
    public static final Uri BASE_EVENTS_TAGS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_EVENTS_TAGS).build();
    public static final Uri BASE_EXHIBITORS_ROLES_USERS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_EXHIBITORS_ROLES_USERS).build();
    public static final Uri BASE_EXHIBITORS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_EXHIBITORS).build();
    public static final Uri BASE_EXHIBITORS_TAGS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_EXHIBITORS_TAGS).build();
    public static final Uri BASE_FEATURES_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_FEATURES).build();
    public static final Uri BASE_LEADERBOARD_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_LEADERBOARD).build();
    public static final Uri BASE_LEADS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_LEADS).build();
    public static final Uri BASE_MAPS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_MAPS).build();
    public static final Uri BASE_MENU_ITEMS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_MENU_ITEMS).build();
    public static final Uri BASE_MESSAGES_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_MESSAGES).build();
    public static final Uri BASE_MESSAGE_TO_EXHIBITORS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_MESSAGE_TO_EXHIBITORS).build();
    public static final Uri BASE_MESSAGE_TO_USERS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_MESSAGE_TO_USERS).build();
    public static final Uri BASE_NOTIFICATIONS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_NOTIFICATIONS).build();
    public static final Uri BASE_SPONSORSHIPS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_SPONSORSHIPS).build();
    public static final Uri BASE_SURVEYS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_SURVEYS).build();
    public static final Uri BASE_SYNC_RESULTS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_SYNC_RESULTS).build();
    public static final Uri BASE_TAGS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_TAGS).build();
    public static final Uri BASE_TRACKS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_TRACKS).build();
    public static final Uri BASE_GROUPS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_GROUPS).build();
    public static final Uri BASE_UI_SECTIONS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_UI_SECTIONS).build();
    public static final Uri BASE_USERS_CLIENTS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_USERS_CLIENTS).build();
    public static final Uri BASE_USERS_ROLES_USERS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_USERS_ROLES_USERS).build();
    public static final Uri BASE_USERS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_USERS).build();
    public static final Uri BASE_USERS_TAGS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_USERS_TAGS).build();
    public static final Uri BASE_FEED_ENTRIES_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_FEED_ENTRIES).build();
    public static final Uri BASE_NOTES_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_NOTES).build();
    public static final Uri BASE_COMMENTS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_COMMENTS).build();
    public static final Uri BASE_ITEMS_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BASE_ITEMS).build();
    
    
    // The column projections
    public static final String[] BASE_BOOTHS_PROJECTION = {
            "_id",
            "feature_id",
            "exhibitor_id",
            "booth_name",
            "building_name",
    };
    
    /**
     * Column-name arrays that callers can pass as the projection argument of query. The readers in
     * this class install each table's PROJECTION_MAP from the db.gen classes instead of these
     * arrays. These arrays only list the names; the per-table map is what the QueryBuilder is
     * given.
     */
    public static final String[] BASE_CHECK_INS_PROJECTION = {
            "_id",
            "user_id",
            "user_full_name",
            "display_value",
            "mode_id",
            "updated_on",
            "location_id",
            "location_type_id",
            "post_to_facebook",
            "post_to_twitter",
            "post_to_linkedin",
    };
    
    public static final String[] BASE_COLLATERAL_PROJECTION = {
            "_id",
            "owner_id",
            "owner_type_id",
            "name",
            "media_type",
            "mime_type",
            "uri",
            "value",
            "thumbnail",
            "meta_json",
            "type",
    };
    
    /**
     * The link-table projections have no "_id" column. This matches the missing "/#" route for
     * those tables, since the single-row route selects on "<table>._id".
     */
    public static final String[] BASE_POSTERS_ROLES_USERS_PROJECTION = {
            "poster_id",
            "role_id",
            "user_id",
            "info",
    };
    
    public static final String[] BASE_POSTERS_GROUPS_PROJECTION = {
            "poster_id",
            "group_id",
    };
    
    public static final String[] BASE_POSTERS_TAGS_PROJECTION = {
            "poster_id",
            "tag_id",
    };
    
    public static final String[] BASE_POSTERS_EVENTS_PROJECTION = {
            "poster_id",
            "event_id",
    };
    
    public static final String[] BASE_POSTERS_PROJECTION = {
            "_id",
            "title",
            "updated_on",
            "institution",
            "group_names",
            "location_id",
            "location",
            "content",
            "icon_uri",
    };
    
    public static final String[] BASE_EVENTS_ROLES_EXHIBITORS_PROJECTION = {
            "event_id",
            "role_id",
            "exhibitor_id",
            "info",
    };
    
    public static final String[] BASE_EVENTS_ROLES_USERS_PROJECTION = {
            "event_id",
            "role_id",
            "user_id",
            "info",
    };
    
    /**
     * The events projection is the widest of the event group. Its link tables,
     * events_roles_exhibitors, events_roles_users and events_tags, refer to it through event_id
     * rather than through an id route of their own.
     */
    public static final String[] BASE_EVENTS_PROJECTION = {
            "_id",
            "title",
            "track_id",
            "start",
            "finish",
            "location_id",
            "location",
            "content",
            "hash_tags",
            "survey_id",
            "parent_id",
            "icon_uri",
            "is_meeting",
            "updated_on",
            "meeting_state",
    };
    
    public static final String[] BASE_EVENTS_TAGS_PROJECTION = {
            "event_id",
            "tag_id",
    };
    
    public static final String[] BASE_EXHIBITORS_ROLES_USERS_PROJECTION = {
            "exhibitor_id",
            "role_id",
            "user_id",
            "info",
    };
    
    /**
     * The exhibitors projection carries both "_id" and a large set of contact columns. Only "_id"
     * takes part in the routing in this class, through the "exhibitors._id = ?" clause used by the
     * single-row route.
     */
    public static final String[] BASE_EXHIBITORS_PROJECTION = {
            "_id",
            "name",
            "sort_name",
            "booth",
            "sponsorship_id",
            "sponsor",
            "exhibitor",
            "content",
            "icon_uri",
            "updated_on",
            "facebook",
            "twitter",
            "linkedin",
            "website",
            "blog",
            "rss",
            "street",
            "street2",
            "city",
            "state",
            "postal_code",
            "country_code",
            "work_number",
            "cell_number",
            "fax_number",
    };
    
    public static final String[] BASE_EXHIBITORS_TAGS_PROJECTION = {
            "exhibitor_id",
            "tag_id",
    };
    
    public static final String[] BASE_FEATURES_PROJECTION = {
            "_id",
            "name",
            "data_source_id",
            "map_id",
    };
    
    public static final String[] BASE_LEADERBOARD_PROJECTION = {
            "_id",
            "user_id",
            "points",
            "rank",
    };
    
    public static final String[] BASE_LEADS_PROJECTION = {
            "_id",
            "user_id",
            "exhibitor_id",
            "first_name",
            "last_name",
            "email",
            "phone",
    };
    
    public static final String[] BASE_MAPS_PROJECTION = {
            "_id",
            "name",
            "facet",
            "json",
            "updated_on",
    };
    
    public static final String[] BASE_MENU_ITEMS_PROJECTION = {
            "_id",
            "path",
            "action_type",
            "label",
            "i18n_key",
            "level",
            "authentication_required",
            "parameters_json",
    };
    
    public static final String[] BASE_MESSAGES_PROJECTION = {
            "_id",
            "from_id",
            "from_type_id",
            "subject",
            "body",
            "state_id",
            "updated_on",
            "sync_state",
    };
    
    public static final String[] BASE_MESSAGE_TO_EXHIBITORS_PROJECTION = {
            "message_id",
            "exhibitor_id",
    };
    
    public static final String[] BASE_MESSAGE_TO_USERS_PROJECTION = {
            "message_id",
            "user_id",
    };
    
    public static final String[] BASE_NOTIFICATIONS_PROJECTION = {
            "_id",
            "notification_type",
            "target_ids_json",
            "action_type",
            "action_time",
            "source",
    };
    
    public static final String[] BASE_SPONSORSHIPS_PROJECTION = {
            "_id",
            "name",
            "position",
    };
    
    public static final String[] BASE_SURVEYS_PROJECTION = {
            "_id",
            "title",
            "link_text",
            "link_url",
            "append_url_variables",
            "is_public",
    };
    
    public static final String[] BASE_SYNC_RESULTS_PROJECTION = {
            "_id",
            "sync_type",
            "args_json",
            "download_count",
            "start",
            "finish",
            "last_updated_record_time",
            "exception",
    };
    
    public static final String[] BASE_TAGS_PROJECTION = {
            "_id",
            "name",
    };
    
    public static final String[] BASE_TRACKS_PROJECTION = {
            "_id",
            "position",
            "name",
            "color",
    };
    
    public static final String[] BASE_GROUPS_PROJECTION = {
            "_id",
            "position",
            "name",
            "color",
    };
    
    public static final String[] BASE_UI_SECTIONS_PROJECTION = {
            "_id",
            "title",
            "type",
            "position",
            "parent_id",
            "parameters_json",
    };
    
    public static final String[] BASE_USERS_CLIENTS_PROJECTION = {
            "user_id",
            "client_id",
    };
    
    public static final String[] BASE_USERS_ROLES_USERS_PROJECTION = {
            "user_id",
            "role_id",
            "target_user_id",
            "info",
    };
    
    /**
     * The users projection is the longest one. Like the other entity tables it starts with "_id",
     * which the single-row route binds from the URI's last segment.
     */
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
            "json",
    };
    
    public static final String[] BASE_USERS_TAGS_PROJECTION = {
            "user_id",
            "tag_id",
    };
    
    public static final String[] BASE_FEED_ENTRIES_PROJECTION = {
            "_id",
            "uri",
            "title",
            "published",
            "summary",
            "content",
            "stylesheet",
    };
    
    public static final String[] BASE_NOTES_PROJECTION = {
            "_id",
            "updated_on",
            "content",
            "about_id",
            "about_type_id",
    };
    
    public static final String[] BASE_COMMENTS_PROJECTION = {
            "_id",
            "path",
            "updated_on",
            "subject",
            "content",
            "author_id",
            "about_id",
            "about_type_id",
            "exhibitor_id",
    };
    
    public static final String[] BASE_ITEMS_PROJECTION = {
            "_id",
            "type_id",
            "display_value",
    };
    
    
    // Uri matcher associates a Uri pattern to a numeric code. The caller then uses
    // this code (via a switch or if) to do the specific work of the detailed operation.
    public static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    
    static {
        // Each table's list path is registered first, and for tables with an "_id" its "/#" form
        // follows. In a UriMatcher pattern "#" matches a segment made only of digits. So
        // base_booths/42 gives code 101, while base_booths/abc gives NO_MATCH, which is -1.
        // Because none of the switches has a default branch, an unmatched URI makes query return
        // null, insert return null, and update or delete return -1.
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_BOOTHS, BASE_BOOTHS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_BOOTHS + "/#", BASE_BOOTH_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_CHECK_INS, BASE_CHECK_INS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_CHECK_INS + "/#", BASE_CHECK_IN_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_COLLATERAL, BASE_COLLATERAL);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_COLLATERAL + "/#", BASE_COLLATERAL_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_POSTERS_ROLES_USERS, BASE_POSTERS_ROLES_USERS);
        // posters_groups, posters_tags and posters_events are registered without a "/#" sibling,
        // in line with their missing "+1" codes.
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_POSTERS_GROUPS, BASE_POSTERS_GROUPS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_POSTERS_TAGS, BASE_POSTERS_TAGS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_POSTERS_EVENTS, BASE_POSTERS_EVENTS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_POSTERS, BASE_POSTERS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_POSTERS + "/#", BASE_POSTER_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_EVENTS_ROLES_EXHIBITORS, BASE_EVENTS_ROLES_EXHIBITORS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_EVENTS_ROLES_USERS, BASE_EVENTS_ROLES_USERS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_EVENTS, BASE_EVENTS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_EVENTS + "/#", BASE_EVENT_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_EVENTS_TAGS, BASE_EVENTS_TAGS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_EXHIBITORS_ROLES_USERS, BASE_EXHIBITORS_ROLES_USERS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_EXHIBITORS, BASE_EXHIBITORS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_EXHIBITORS + "/#", BASE_EXHIBITOR_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_EXHIBITORS_TAGS, BASE_EXHIBITORS_TAGS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_FEATURES, BASE_FEATURES);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_FEATURES + "/#", BASE_FEATURE_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_LEADERBOARD, BASE_LEADERBOARD);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_LEADERBOARD + "/#", BASE_LEADERBOARD_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_LEADS, BASE_LEADS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_LEADS + "/#", BASE_LEAD_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_MAPS, BASE_MAPS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_MAPS + "/#", BASE_MAP_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_MENU_ITEMS, BASE_MENU_ITEMS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_MENU_ITEMS + "/#", BASE_MENU_ITEM_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_MESSAGES, BASE_MESSAGES);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_MESSAGES + "/#", BASE_MESSAGE_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_MESSAGE_TO_EXHIBITORS, BASE_MESSAGE_TO_EXHIBITORS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_MESSAGE_TO_USERS, BASE_MESSAGE_TO_USERS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_NOTIFICATIONS, BASE_NOTIFICATIONS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_NOTIFICATIONS + "/#", BASE_NOTIFICATION_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_SPONSORSHIPS, BASE_SPONSORSHIPS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_SPONSORSHIPS + "/#", BASE_SPONSORSHIP_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_SURVEYS, BASE_SURVEYS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_SURVEYS + "/#", BASE_SURVEY_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_SYNC_RESULTS, BASE_SYNC_RESULTS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_SYNC_RESULTS + "/#", BASE_SYNC_RESULT_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_TAGS, BASE_TAGS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_TAGS + "/#", BASE_TAG_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_TRACKS, BASE_TRACKS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_TRACKS + "/#", BASE_TRACK_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_GROUPS, BASE_GROUPS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_GROUPS + "/#", BASE_GROUP_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_UI_SECTIONS, BASE_UI_SECTIONS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_UI_SECTIONS + "/#", BASE_UI_SECTION_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_USERS_CLIENTS, BASE_USERS_CLIENTS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_USERS_ROLES_USERS, BASE_USERS_ROLES_USERS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_USERS, BASE_USERS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_USERS + "/#", BASE_USER_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_USERS_TAGS, BASE_USERS_TAGS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_FEED_ENTRIES, BASE_FEED_ENTRIES);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_FEED_ENTRIES + "/#", BASE_FEED_ENTRY_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_NOTES, BASE_NOTES);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_NOTES + "/#", BASE_NOTE_ID);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_COMMENTS, BASE_COMMENTS);
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_COMMENTS + "/#", BASE_COMMENT_ID);
        // items is registered last and only as a list path, so base_items/5 does not match any
        // pattern.
        sURIMatcher.addURI(AUTHORITY, PATH_BASE_ITEMS, BASE_ITEMS);
    }	
    
    
    /**
     * Startup does no database work and reports success. The database is obtained lazily on each
     * call through the abstract getters at the end of the class.
     */
    @Override
    public boolean onCreate() {
        // Returning true tells the platform the provider loaded. Any failure to open a database
        // shows up later, at the first query or write.
        return true;
    } 
    
    /**
     * Runs a batch of operations as one unit. The transaction is opened on the database returned
     * for the first operation's URI. Each operation is then applied through this provider, which
     * sends it back into insert, update, delete or query. Those methods look up the database for
     * their own URI. If any operation throws, the exception leaves the loop before the success
     * mark is set, and the finally block ends the transaction so SQLite rolls it back. The
     * exception then reaches the caller.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // For a null or empty list the method returns null without touching any database, so
        // callers must allow for a null array as well as a filled one.
        ContentProviderResult[] results = null;

        if (operations != null && !operations.isEmpty()) {
            ContentProviderOperation operation = operations.get(0);
            // The first operation's URI is the only one used to pick the transaction's database. A
            // batch of three writes to base_tags, base_users and base_notes opens its transaction
            // on whatever getWritableDatabase returns for base_tags.
            SQLiteDatabase db = getWritableDatabase(operation.getUri());
            // The transaction is started before any operation runs. Writes made through the same
            // database object join it, so they become visible together or not at all.
            db.beginTransaction();

            try {
                // The results array is sized to the batch before the loop. Each operation can then
                // read the results of the operations ahead of it through the array passed to
                // apply.
                int numOperations = operations.size();
                results = new ContentProviderResult[numOperations];

                for (int i = 0; i < numOperations; i++) {
                    ContentProviderOperation op = operations.get(i);
                    // Passing the partly filled results array and the current index lets an
                    // operation use an earlier result as a back reference. For example, operation
                    // 1 can take the row id inserted by operation 0 as a value. Only indices below
                    // i are filled at this point.
                    results[i] = op.apply(this, results, i);
                }

                // This is reached only when every operation returned normally. Without it,
                // endTransaction would roll back even a fully successful batch.
                db.setTransactionSuccessful();
            }
            finally {
                // endTransaction runs on both the normal and the exception path. It commits when
                // the success mark is set and rolls back otherwise, so the database is never left
                // inside an open transaction.
                db.endTransaction();
            }
        }

        // Holds one result for each operation, in the same order as the list, or null for a null
        // or empty list.
        return results;
    }

    /**
     * Read entry point. It gets a readable database for the URI, resolves the match code, packs
     * every caller argument into a QueryBuilder, and hands both to handleQuery. The caller's
     * projection, selection, arguments and sort order are passed through unchanged, and the table
     * readers add only what is still missing.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The database is fetched before the URI is matched, so the subclass is asked for a
        // database even when the URI turns out to match nothing.
        SQLiteDatabase db = getReadableDatabase(uri);

        // Gives -1 for a URI that matches no registered pattern. handleQuery then returns a null
        // cursor instead of throwing.
        int uriMatchCode = sURIMatcher.match(uri);
        // The builder is given the URI itself so the single-row readers can read the id from its
        // last path segment later.
        QueryBuilder qb = new QueryBuilder(getContext(), db, uri, projection, selection, selectionArgs, sortOrder);

        return handleQuery(uriMatchCode, qb);
    }
    
    /**
     * Chooses a table reader from a match code and a prepared QueryBuilder. It is public, so a
     * subclass can build its own QueryBuilder, for example with a joined table string or its own
     * projection map, and still reuse the same dispatch. The builder's preset values are kept
     * because each reader fills in only what is empty or null. The result is whatever the chosen
     * reader's qb.query() returns.
     */
    public Cursor handleQuery(int uriMatchCode, QueryBuilder qb) {
        // Stays null when the code is NO_MATCH, because there is no default branch to replace it.
        Cursor cursor = null;

        // Codes ending in 1 go to a "ById" reader, which adds an id clause and then calls the
        // matching list reader. The other codes go straight to the list reader.
        switch (uriMatchCode) {
        case BASE_BOOTHS:
            cursor = getBaseBooths(qb);
            break;
        case BASE_BOOTH_ID:
            cursor = getBaseBoothsById(qb);
            break;
        case BASE_CHECK_INS:
            cursor = getBaseCheckIns(qb);
            break;
        case BASE_CHECK_IN_ID:
            cursor = getBaseCheckInsById(qb);
            break;
        case BASE_COLLATERAL:
            cursor = getBaseCollateral(qb);
            break;
        case BASE_COLLATERAL_ID:
            cursor = getBaseCollateralById(qb);
            break;
        // The link-table codes have list readers only, in line with their missing "/#" patterns.
        case BASE_POSTERS_ROLES_USERS:
            cursor = getBasePostersRolesUsers(qb);
            break;
        case BASE_POSTERS_GROUPS:
            cursor = getBasePostersGroups(qb);
            break;
        case BASE_POSTERS_TAGS:
            cursor = getBasePostersTags(qb);
            break;
        case BASE_POSTERS_EVENTS:
            cursor = getBasePostersEvents(qb);
            break;
        case BASE_POSTERS:
            cursor = getBasePosters(qb);
            break;
        case BASE_POSTER_ID:
            cursor = getBasePostersById(qb);
            break;
        case BASE_EVENTS_ROLES_EXHIBITORS:
            cursor = getBaseEventsRolesExhibitors(qb);
            break;
        case BASE_EVENTS_ROLES_USERS:
            cursor = getBaseEventsRolesUsers(qb);
            break;
        case BASE_EVENTS:
            cursor = getBaseEvents(qb);
            break;
        case BASE_EVENT_ID:
            cursor = getBaseEventsById(qb);
            break;
        case BASE_EVENTS_TAGS:
            cursor = getBaseEventsTags(qb);
            break;
        case BASE_EXHIBITORS_ROLES_USERS:
            cursor = getBaseExhibitorsRolesUsers(qb);
            break;
        case BASE_EXHIBITORS:
            cursor = getBaseExhibitors(qb);
            break;
        case BASE_EXHIBITOR_ID:
            cursor = getBaseExhibitorsById(qb);
            break;
        case BASE_EXHIBITORS_TAGS:
            cursor = getBaseExhibitorsTags(qb);
            break;
        case BASE_FEATURES:
            cursor = getBaseFeatures(qb);
            break;
        case BASE_FEATURE_ID:
            cursor = getBaseFeaturesById(qb);
            break;
        case BASE_LEADERBOARD:
            cursor = getBaseLeaderboard(qb);
            break;
        case BASE_LEADERBOARD_ID:
            cursor = getBaseLeaderboardById(qb);
            break;
        case BASE_LEADS:
            cursor = getBaseLeads(qb);
            break;
        case BASE_LEAD_ID:
            cursor = getBaseLeadsById(qb);
            break;
        case BASE_MAPS:
            cursor = getBaseMaps(qb);
            break;
        case BASE_MAP_ID:
            cursor = getBaseMapsById(qb);
            break;
        case BASE_MENU_ITEMS:
            cursor = getBaseMenuItems(qb);
            break;
        case BASE_MENU_ITEM_ID:
            cursor = getBaseMenuItemsById(qb);
            break;
        case BASE_MESSAGES:
            cursor = getBaseMessages(qb);
            break;
        case BASE_MESSAGE_ID:
            cursor = getBaseMessagesById(qb);
            break;
        case BASE_MESSAGE_TO_EXHIBITORS:
            cursor = getBaseMessageToExhibitors(qb);
            break;
        case BASE_MESSAGE_TO_USERS:
            cursor = getBaseMessageToUsers(qb);
            break;
        case BASE_NOTIFICATIONS:
            cursor = getBaseNotifications(qb);
            break;
        case BASE_NOTIFICATION_ID:
            cursor = getBaseNotificationsById(qb);
            break;
        case BASE_SPONSORSHIPS:
            cursor = getBaseSponsorships(qb);
            break;
        case BASE_SPONSORSHIP_ID:
            cursor = getBaseSponsorshipsById(qb);
            break;
        case BASE_SURVEYS:
            cursor = getBaseSurveys(qb);
            break;
        case BASE_SURVEY_ID:
            cursor = getBaseSurveysById(qb);
            break;
        case BASE_SYNC_RESULTS:
            cursor = getBaseSyncResults(qb);
            break;
        case BASE_SYNC_RESULT_ID:
            cursor = getBaseSyncResultsById(qb);
            break;
        case BASE_TAGS:
            cursor = getBaseTags(qb);
            break;
        case BASE_TAG_ID:
            cursor = getBaseTagsById(qb);
            break;
        case BASE_TRACKS:
            cursor = getBaseTracks(qb);
            break;
        case BASE_TRACK_ID:
            cursor = getBaseTracksById(qb);
            break;
        case BASE_GROUPS:
            cursor = getBaseGroups(qb);
            break;
        case BASE_GROUP_ID:
            cursor = getBaseGroupsById(qb);
            break;
        case BASE_UI_SECTIONS:
            cursor = getBaseUiSections(qb);
            break;
        case BASE_UI_SECTION_ID:
            cursor = getBaseUiSectionsById(qb);
            break;
        case BASE_USERS_CLIENTS:
            cursor = getBaseUsersClients(qb);
            break;
        case BASE_USERS_ROLES_USERS:
            cursor = getBaseUsersRolesUsers(qb);
            break;
        case BASE_USERS:
            cursor = getBaseUsers(qb);
            break;
        case BASE_USER_ID:
            cursor = getBaseUsersById(qb);
            break;
        case BASE_USERS_TAGS:
            cursor = getBaseUsersTags(qb);
            break;
        case BASE_FEED_ENTRIES:
            cursor = getBaseFeedEntries(qb);
            break;
        case BASE_FEED_ENTRY_ID:
            cursor = getBaseFeedEntriesById(qb);
            break;
        case BASE_NOTES:
            cursor = getBaseNotes(qb);
            break;
        case BASE_NOTE_ID:
            cursor = getBaseNotesById(qb);
            break;
        case BASE_COMMENTS:
            cursor = getBaseComments(qb);
            break;
        case BASE_COMMENT_ID:
            cursor = getBaseCommentsById(qb);
            break;
        // BASE_ITEMS is the last case. It has no by-id counterpart, so an item can only be picked
        // out through the caller's selection.
        case BASE_ITEMS:
            cursor = getBaseItems(qb);
            break;
        }

        return cursor;
    }

    /**
     * Write entry point for new rows. Only list codes have a case here, so posting to a single-row
     * URI such as base_tags/7 inserts nothing and returns null. Each case calls replaceOrThrow, so
     * a row that clashes on a unique or primary key replaces the existing row instead of failing.
     * On success the returned URI is the request URI with the new row id appended.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase(uri);

        // The match code decides the target table. Table names here are the bare SQL names, not
        // the "base_" path segments.
        int uriMatchCode = sURIMatcher.match(uri);
        // -1 is the marker for "nothing was inserted". It is left unchanged when the code has no
        // case here, which covers both unmatched URIs and the single-row codes.
        long insertId = -1;

        switch (uriMatchCode) {
        case BASE_BOOTHS:
            // replaceOrThrow runs an INSERT OR REPLACE. When the values conflict with an existing
            // key, SQLite deletes the old row and inserts the new one, which can give it a new
            // rowid. Database errors are raised as an SQLException rather than returned as -1, so
            // they propagate to the caller or abort an enclosing applyBatch.
            insertId = db.replaceOrThrow("booths", null, values);
            break;
        case BASE_CHECK_INS:
            insertId = db.replaceOrThrow("check_ins", null, values);
            break;
        case BASE_COLLATERAL:
            insertId = db.replaceOrThrow("collateral", null, values);
            break;
        // The link tables are written the same way. Whether a repeated pair replaces an existing
        // row or is added as a duplicate depends on the keys declared on those tables, since
        // replace only acts on constraint conflicts.
        case BASE_POSTERS_ROLES_USERS:
            insertId = db.replaceOrThrow("posters_roles_users", null, values);
            break;
        case BASE_POSTERS_GROUPS:
            insertId = db.replaceOrThrow("posters_groups", null, values);
            break;
        case BASE_POSTERS_TAGS:
            insertId = db.replaceOrThrow("posters_tags", null, values);
            break;
        case BASE_POSTERS_EVENTS:
            insertId = db.replaceOrThrow("posters_events", null, values);
            break;
        case BASE_POSTERS:
            insertId = db.replaceOrThrow("posters", null, values);
            break;
        case BASE_EVENTS_ROLES_EXHIBITORS:
            insertId = db.replaceOrThrow("events_roles_exhibitors", null, values);
            break;
        case BASE_EVENTS_ROLES_USERS:
            insertId = db.replaceOrThrow("events_roles_users", null, values);
            break;
        case BASE_EVENTS:
            insertId = db.replaceOrThrow("events", null, values);
            break;
        case BASE_EVENTS_TAGS:
            insertId = db.replaceOrThrow("events_tags", null, values);
            break;
        case BASE_EXHIBITORS_ROLES_USERS:
            insertId = db.replaceOrThrow("exhibitors_roles_users", null, values);
            break;
        case BASE_EXHIBITORS:
            insertId = db.replaceOrThrow("exhibitors", null, values);
            break;
        case BASE_EXHIBITORS_TAGS:
            insertId = db.replaceOrThrow("exhibitors_tags", null, values);
            break;
        case BASE_FEATURES:
            insertId = db.replaceOrThrow("features", null, values);
            break;
        case BASE_LEADERBOARD:
            insertId = db.replaceOrThrow("leaderboard", null, values);
            break;
        case BASE_LEADS:
            insertId = db.replaceOrThrow("leads", null, values);
            break;
        case BASE_MAPS:
            insertId = db.replaceOrThrow("maps", null, values);
            break;
        case BASE_MENU_ITEMS:
            insertId = db.replaceOrThrow("menu_items", null, values);
            break;
        case BASE_MESSAGES:
            insertId = db.replaceOrThrow("messages", null, values);
            break;
        case BASE_MESSAGE_TO_EXHIBITORS:
            insertId = db.replaceOrThrow("message_to_exhibitors", null, values);
            break;
        case BASE_MESSAGE_TO_USERS:
            insertId = db.replaceOrThrow("message_to_users", null, values);
            break;
        case BASE_NOTIFICATIONS:
            insertId = db.replaceOrThrow("notifications", null, values);
            break;
        case BASE_SPONSORSHIPS:
            insertId = db.replaceOrThrow("sponsorships", null, values);
            break;
        case BASE_SURVEYS:
            insertId = db.replaceOrThrow("surveys", null, values);
            break;
        case BASE_SYNC_RESULTS:
            insertId = db.replaceOrThrow("sync_results", null, values);
            break;
        case BASE_TAGS:
            insertId = db.replaceOrThrow("tags", null, values);
            break;
        case BASE_TRACKS:
            insertId = db.replaceOrThrow("tracks", null, values);
            break;
        case BASE_GROUPS:
            insertId = db.replaceOrThrow("groups", null, values);
            break;
        case BASE_UI_SECTIONS:
            insertId = db.replaceOrThrow("ui_sections", null, values);
            break;
        case BASE_USERS_CLIENTS:
            insertId = db.replaceOrThrow("users_clients", null, values);
            break;
        case BASE_USERS_ROLES_USERS:
            insertId = db.replaceOrThrow("users_roles_users", null, values);
            break;
        case BASE_USERS:
            insertId = db.replaceOrThrow("users", null, values);
            break;
        case BASE_USERS_TAGS:
            insertId = db.replaceOrThrow("users_tags", null, values);
            break;
        case BASE_FEED_ENTRIES:
            insertId = db.replaceOrThrow("feed_entries", null, values);
            break;
        case BASE_NOTES:
            insertId = db.replaceOrThrow("notes", null, values);
            break;
        case BASE_COMMENTS:
            insertId = db.replaceOrThrow("comments", null, values);
            break;
        case BASE_ITEMS:
            insertId = db.replaceOrThrow("items", null, values);
            break;
        }
        
        // Stays null unless a case ran and returned a row id.
        Uri insertUri = null;

        // The marker test separates "no case matched" from a real row id. Row ids returned by
        // replaceOrThrow are not -1.
        if (insertId != -1) {
            // The id is appended to the request URI, not to a fresh one. Inserting into
            // BASE_TAGS_URI with SQLite assigning rowid 7 gives BASE_TAGS_URI plus "/7". That URI
            // matches code 1451 and can be passed straight to query, update or delete.
            insertUri = ContentUris.withAppendedId(uri, insertId);
        }

        return insertUri;
    }
    
    /**
     * Removes rows. List codes pass the caller's selection and arguments through to
     * SQLiteDatabase.delete. Single-row codes build their own "<table>._id = ?" clause from the
     * URI and do not use the caller's selection at all. The return value is the number of rows
     * removed, or -1 when the URI matched nothing.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Getting the database comes first. This is needed even for URIs that then fall through
        // the switch.
        SQLiteDatabase db = getWritableDatabase(uri);

        int uriMatchCode = sURIMatcher.match(uri);
        // -1 is kept as the "unmatched URI" result so callers can tell it apart from a valid
        // delete that removed zero rows.
        int recordsDeleted = -1;
        // These two locals are shared by all single-row cases and assigned only inside them.
        String id;
        String[] idSelectionArgs;

        switch (uriMatchCode) {
        // A null selection on a list URI passes a null where-clause to SQLite, which deletes every
        // row in the table. Callers that mean to clear only part of a table must pass a selection.
        case BASE_BOOTHS:
            recordsDeleted = db.delete("booths", selection, selectionArgs);
            break;
        case BASE_BOOTH_ID:
            // The "/#" pattern has already guaranteed this segment is all digits. For
            // base_booths/42 it is "42", which is bound as the single argument.
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            // The id is bound through "?" instead of being joined into the SQL text. The
            // table-qualified column name matches the form used by the single-row readers further
            // down.
            recordsDeleted = db.delete("booths", "booths._id = ?", idSelectionArgs);
            break;
        case BASE_CHECK_INS:
            recordsDeleted = db.delete("check_ins", selection, selectionArgs);
            break;
        case BASE_CHECK_IN_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("check_ins", "check_ins._id = ?", idSelectionArgs);
            break;
        case BASE_COLLATERAL:
            recordsDeleted = db.delete("collateral", selection, selectionArgs);
            break;
        case BASE_COLLATERAL_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("collateral", "collateral._id = ?", idSelectionArgs);
            break;
        case BASE_POSTERS_ROLES_USERS:
            // Link tables have no id route, so removing one pairing needs a selection on both key
            // columns, for example poster_id and tag_id.
            recordsDeleted = db.delete("posters_roles_users", selection, selectionArgs);
            break;
        case BASE_POSTERS_GROUPS:
            recordsDeleted = db.delete("posters_groups", selection, selectionArgs);
            break;
        case BASE_POSTERS_TAGS:
            recordsDeleted = db.delete("posters_tags", selection, selectionArgs);
            break;
        case BASE_POSTERS_EVENTS:
            recordsDeleted = db.delete("posters_events", selection, selectionArgs);
            break;
        case BASE_POSTERS:
            recordsDeleted = db.delete("posters", selection, selectionArgs);
            break;
        case BASE_POSTER_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("posters", "posters._id = ?", idSelectionArgs);
            break;
        case BASE_EVENTS_ROLES_EXHIBITORS:
            recordsDeleted = db.delete("events_roles_exhibitors", selection, selectionArgs);
            break;
        case BASE_EVENTS_ROLES_USERS:
            recordsDeleted = db.delete("events_roles_users", selection, selectionArgs);
            break;
        case BASE_EVENTS:
            recordsDeleted = db.delete("events", selection, selectionArgs);
            break;
        case BASE_EVENT_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("events", "events._id = ?", idSelectionArgs);
            break;
        case BASE_EVENTS_TAGS:
            recordsDeleted = db.delete("events_tags", selection, selectionArgs);
            break;
        case BASE_EXHIBITORS_ROLES_USERS:
            recordsDeleted = db.delete("exhibitors_roles_users", selection, selectionArgs);
            break;
        case BASE_EXHIBITORS:
            recordsDeleted = db.delete("exhibitors", selection, selectionArgs);
            break;
        case BASE_EXHIBITOR_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("exhibitors", "exhibitors._id = ?", idSelectionArgs);
            break;
        case BASE_EXHIBITORS_TAGS:
            recordsDeleted = db.delete("exhibitors_tags", selection, selectionArgs);
            break;
        case BASE_FEATURES:
            recordsDeleted = db.delete("features", selection, selectionArgs);
            break;
        case BASE_FEATURE_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("features", "features._id = ?", idSelectionArgs);
            break;
        case BASE_LEADERBOARD:
            recordsDeleted = db.delete("leaderboard", selection, selectionArgs);
            break;
        case BASE_LEADERBOARD_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("leaderboard", "leaderboard._id = ?", idSelectionArgs);
            break;
        case BASE_LEADS:
            recordsDeleted = db.delete("leads", selection, selectionArgs);
            break;
        case BASE_LEAD_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("leads", "leads._id = ?", idSelectionArgs);
            break;
        case BASE_MAPS:
            recordsDeleted = db.delete("maps", selection, selectionArgs);
            break;
        case BASE_MAP_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("maps", "maps._id = ?", idSelectionArgs);
            break;
        case BASE_MENU_ITEMS:
            recordsDeleted = db.delete("menu_items", selection, selectionArgs);
            break;
        case BASE_MENU_ITEM_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("menu_items", "menu_items._id = ?", idSelectionArgs);
            break;
        case BASE_MESSAGES:
            recordsDeleted = db.delete("messages", selection, selectionArgs);
            break;
        case BASE_MESSAGE_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("messages", "messages._id = ?", idSelectionArgs);
            break;
        case BASE_MESSAGE_TO_EXHIBITORS:
            recordsDeleted = db.delete("message_to_exhibitors", selection, selectionArgs);
            break;
        case BASE_MESSAGE_TO_USERS:
            recordsDeleted = db.delete("message_to_users", selection, selectionArgs);
            break;
        case BASE_NOTIFICATIONS:
            recordsDeleted = db.delete("notifications", selection, selectionArgs);
            break;
        case BASE_NOTIFICATION_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("notifications", "notifications._id = ?", idSelectionArgs);
            break;
        case BASE_SPONSORSHIPS:
            recordsDeleted = db.delete("sponsorships", selection, selectionArgs);
            break;
        case BASE_SPONSORSHIP_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("sponsorships", "sponsorships._id = ?", idSelectionArgs);
            break;
        case BASE_SURVEYS:
            recordsDeleted = db.delete("surveys", selection, selectionArgs);
            break;
        case BASE_SURVEY_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("surveys", "surveys._id = ?", idSelectionArgs);
            break;
        case BASE_SYNC_RESULTS:
            recordsDeleted = db.delete("sync_results", selection, selectionArgs);
            break;
        case BASE_SYNC_RESULT_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("sync_results", "sync_results._id = ?", idSelectionArgs);
            break;
        case BASE_TAGS:
            recordsDeleted = db.delete("tags", selection, selectionArgs);
            break;
        case BASE_TAG_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("tags", "tags._id = ?", idSelectionArgs);
            break;
        case BASE_TRACKS:
            recordsDeleted = db.delete("tracks", selection, selectionArgs);
            break;
        case BASE_TRACK_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("tracks", "tracks._id = ?", idSelectionArgs);
            break;
        case BASE_GROUPS:
            recordsDeleted = db.delete("groups", selection, selectionArgs);
            break;
        case BASE_GROUP_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("groups", "groups._id = ?", idSelectionArgs);
            break;
        case BASE_UI_SECTIONS:
            recordsDeleted = db.delete("ui_sections", selection, selectionArgs);
            break;
        case BASE_UI_SECTION_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("ui_sections", "ui_sections._id = ?", idSelectionArgs);
            break;
        case BASE_USERS_CLIENTS:
            recordsDeleted = db.delete("users_clients", selection, selectionArgs);
            break;
        case BASE_USERS_ROLES_USERS:
            recordsDeleted = db.delete("users_roles_users", selection, selectionArgs);
            break;
        case BASE_USERS:
            recordsDeleted = db.delete("users", selection, selectionArgs);
            break;
        case BASE_USER_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("users", "users._id = ?", idSelectionArgs);
            break;
        case BASE_USERS_TAGS:
            recordsDeleted = db.delete("users_tags", selection, selectionArgs);
            break;
        case BASE_FEED_ENTRIES:
            recordsDeleted = db.delete("feed_entries", selection, selectionArgs);
            break;
        case BASE_FEED_ENTRY_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("feed_entries", "feed_entries._id = ?", idSelectionArgs);
            break;
        case BASE_NOTES:
            recordsDeleted = db.delete("notes", selection, selectionArgs);
            break;
        case BASE_NOTE_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("notes", "notes._id = ?", idSelectionArgs);
            break;
        case BASE_COMMENTS:
            recordsDeleted = db.delete("comments", selection, selectionArgs);
            break;
        case BASE_COMMENT_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsDeleted = db.delete("comments", "comments._id = ?", idSelectionArgs);
            break;
        case BASE_ITEMS:
            // items is deleted only through the list route, since no "/#" pattern exists for it.
            recordsDeleted = db.delete("items", selection, selectionArgs);
            break;
        }

        return recordsDeleted;
    }
    
    /**
     * Changes rows using the same routing as delete. List codes pass the caller's selection
     * through, and single-row codes use only the id taken from the URI. values holds the new
     * column values for each matched row. The result is the number of rows changed, or -1 when the
     * URI matched nothing.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The writable database is fetched before the switch, just as in insert and delete.
        SQLiteDatabase db = getWritableDatabase(uri);

        int uriMatchCode = sURIMatcher.match(uri);
        // Same -1 marker as in delete. A real update that matches no rows returns 0, not -1.
        int recordsUpdated = -1;
        String id;
        String[] idSelectionArgs;

        switch (uriMatchCode) {
        case BASE_BOOTHS:
            // A null selection updates every row of the table with the given values.
            recordsUpdated = db.update("booths", values, selection, selectionArgs);
            break;
        case BASE_BOOTH_ID:
            // For base_booths/42 the update is limited to the row whose _id is 42. Any selection
            // the caller passed alongside a single-row URI has no effect.
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("booths", values, "booths._id = ?", idSelectionArgs);
            break;
        case BASE_CHECK_INS:
            recordsUpdated = db.update("check_ins", values, selection, selectionArgs);
            break;
        case BASE_CHECK_IN_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("check_ins", values, "check_ins._id = ?", idSelectionArgs);
            break;
        case BASE_COLLATERAL:
            recordsUpdated = db.update("collateral", values, selection, selectionArgs);
            break;
        case BASE_COLLATERAL_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("collateral", values, "collateral._id = ?", idSelectionArgs);
            break;
        case BASE_POSTERS_ROLES_USERS:
            // Link-table rows can only be targeted by a selection on their key columns, since no
            // single-row route exists for them.
            recordsUpdated = db.update("posters_roles_users", values, selection, selectionArgs);
            break;
        case BASE_POSTERS_GROUPS:
            recordsUpdated = db.update("posters_groups", values, selection, selectionArgs);
            break;
        case BASE_POSTERS_TAGS:
            recordsUpdated = db.update("posters_tags", values, selection, selectionArgs);
            break;
        case BASE_POSTERS_EVENTS:
            recordsUpdated = db.update("posters_events", values, selection, selectionArgs);
            break;
        case BASE_POSTERS:
            recordsUpdated = db.update("posters", values, selection, selectionArgs);
            break;
        case BASE_POSTER_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("posters", values, "posters._id = ?", idSelectionArgs);
            break;
        case BASE_EVENTS_ROLES_EXHIBITORS:
            recordsUpdated = db.update("events_roles_exhibitors", values, selection, selectionArgs);
            break;
        case BASE_EVENTS_ROLES_USERS:
            recordsUpdated = db.update("events_roles_users", values, selection, selectionArgs);
            break;
        case BASE_EVENTS:
            recordsUpdated = db.update("events", values, selection, selectionArgs);
            break;
        case BASE_EVENT_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("events", values, "events._id = ?", idSelectionArgs);
            break;
        case BASE_EVENTS_TAGS:
            recordsUpdated = db.update("events_tags", values, selection, selectionArgs);
            break;
        case BASE_EXHIBITORS_ROLES_USERS:
            recordsUpdated = db.update("exhibitors_roles_users", values, selection, selectionArgs);
            break;
        case BASE_EXHIBITORS:
            recordsUpdated = db.update("exhibitors", values, selection, selectionArgs);
            break;
        case BASE_EXHIBITOR_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("exhibitors", values, "exhibitors._id = ?", idSelectionArgs);
            break;
        case BASE_EXHIBITORS_TAGS:
            recordsUpdated = db.update("exhibitors_tags", values, selection, selectionArgs);
            break;
        case BASE_FEATURES:
            recordsUpdated = db.update("features", values, selection, selectionArgs);
            break;
        case BASE_FEATURE_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("features", values, "features._id = ?", idSelectionArgs);
            break;
        case BASE_LEADERBOARD:
            recordsUpdated = db.update("leaderboard", values, selection, selectionArgs);
            break;
        case BASE_LEADERBOARD_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("leaderboard", values, "leaderboard._id = ?", idSelectionArgs);
            break;
        case BASE_LEADS:
            recordsUpdated = db.update("leads", values, selection, selectionArgs);
            break;
        case BASE_LEAD_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("leads", values, "leads._id = ?", idSelectionArgs);
            break;
        case BASE_MAPS:
            recordsUpdated = db.update("maps", values, selection, selectionArgs);
            break;
        case BASE_MAP_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("maps", values, "maps._id = ?", idSelectionArgs);
            break;
        case BASE_MENU_ITEMS:
            recordsUpdated = db.update("menu_items", values, selection, selectionArgs);
            break;
        case BASE_MENU_ITEM_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("menu_items", values, "menu_items._id = ?", idSelectionArgs);
            break;
        case BASE_MESSAGES:
            recordsUpdated = db.update("messages", values, selection, selectionArgs);
            break;
        case BASE_MESSAGE_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("messages", values, "messages._id = ?", idSelectionArgs);
            break;
        case BASE_MESSAGE_TO_EXHIBITORS:
            recordsUpdated = db.update("message_to_exhibitors", values, selection, selectionArgs);
            break;
        case BASE_MESSAGE_TO_USERS:
            recordsUpdated = db.update("message_to_users", values, selection, selectionArgs);
            break;
        case BASE_NOTIFICATIONS:
            recordsUpdated = db.update("notifications", values, selection, selectionArgs);
            break;
        case BASE_NOTIFICATION_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("notifications", values, "notifications._id = ?", idSelectionArgs);
            break;
        case BASE_SPONSORSHIPS:
            recordsUpdated = db.update("sponsorships", values, selection, selectionArgs);
            break;
        case BASE_SPONSORSHIP_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("sponsorships", values, "sponsorships._id = ?", idSelectionArgs);
            break;
        case BASE_SURVEYS:
            recordsUpdated = db.update("surveys", values, selection, selectionArgs);
            break;
        case BASE_SURVEY_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("surveys", values, "surveys._id = ?", idSelectionArgs);
            break;
        case BASE_SYNC_RESULTS:
            recordsUpdated = db.update("sync_results", values, selection, selectionArgs);
            break;
        case BASE_SYNC_RESULT_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("sync_results", values, "sync_results._id = ?", idSelectionArgs);
            break;
        case BASE_TAGS:
            recordsUpdated = db.update("tags", values, selection, selectionArgs);
            break;
        case BASE_TAG_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("tags", values, "tags._id = ?", idSelectionArgs);
            break;
        case BASE_TRACKS:
            recordsUpdated = db.update("tracks", values, selection, selectionArgs);
            break;
        case BASE_TRACK_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("tracks", values, "tracks._id = ?", idSelectionArgs);
            break;
        case BASE_GROUPS:
            recordsUpdated = db.update("groups", values, selection, selectionArgs);
            break;
        case BASE_GROUP_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("groups", values, "groups._id = ?", idSelectionArgs);
            break;
        case BASE_UI_SECTIONS:
            recordsUpdated = db.update("ui_sections", values, selection, selectionArgs);
            break;
        case BASE_UI_SECTION_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("ui_sections", values, "ui_sections._id = ?", idSelectionArgs);
            break;
        case BASE_USERS_CLIENTS:
            recordsUpdated = db.update("users_clients", values, selection, selectionArgs);
            break;
        case BASE_USERS_ROLES_USERS:
            recordsUpdated = db.update("users_roles_users", values, selection, selectionArgs);
            break;
        case BASE_USERS:
            recordsUpdated = db.update("users", values, selection, selectionArgs);
            break;
        case BASE_USER_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("users", values, "users._id = ?", idSelectionArgs);
            break;
        case BASE_USERS_TAGS:
            recordsUpdated = db.update("users_tags", values, selection, selectionArgs);
            break;
        case BASE_FEED_ENTRIES:
            recordsUpdated = db.update("feed_entries", values, selection, selectionArgs);
            break;
        case BASE_FEED_ENTRY_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("feed_entries", values, "feed_entries._id = ?", idSelectionArgs);
            break;
        case BASE_NOTES:
            recordsUpdated = db.update("notes", values, selection, selectionArgs);
            break;
        case BASE_NOTE_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("notes", values, "notes._id = ?", idSelectionArgs);
            break;
        case BASE_COMMENTS:
            recordsUpdated = db.update("comments", values, selection, selectionArgs);
            break;
        case BASE_COMMENT_ID:
            id = uri.getLastPathSegment();
            idSelectionArgs = new String[] { id };
            recordsUpdated = db.update("comments", values, "comments._id = ?", idSelectionArgs);
            break;
        case BASE_ITEMS:
            // items is updated only through the list route with a caller selection.
            recordsUpdated = db.update("items", values, selection, selectionArgs);
            break;
        }

        return recordsUpdated;
    }
    
    /**
     * Reader for the booths table, and the pattern every list reader below follows. It sets the
     * table name, the projection map from BoothsTable and the list URI as the notification URI,
     * but each only when the builder does not already have one. It then returns qb.query(). A
     * subclass that preset a joined table string or its own map keeps them, and this method only
     * supplies what is missing.
     */
    public Cursor getBaseBooths(QueryBuilder qb) {
        // TextUtils.isEmpty treats both null and "" as unset. A builder whose tables field is an
        // empty string therefore still gets "booths".
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("booths");
        }

        // The projection map comes from the generated table class rather than the string array
        // declared above. A caller-supplied map is kept as it is.
        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(BoothsTable.PROJECTION_MAP);
        }

        // A by-id read reaches this line too, so it also gets the list URI, BASE_BOOTHS_URI,
        // rather than the single-row URI.
        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_BOOTHS_URI);
        }

        // Selection, arguments and sort order are still the ones passed to query, plus any id
        // clause added by getBaseBoothsById.
        return qb.query();
    }

    /**
     * Single-row reader. It adds "booths._id = ?" with the URI's last path segment as its
     * argument, then hands the builder to the list reader so table, map and notification defaults
     * are shared. For base_booths/42 the added argument is "42". The id is read from the builder's
     * URI, so a builder created by a subclass must carry a URI that ends in the id.
     */
    public Cursor getBaseBoothsById(QueryBuilder qb) {
        // The column is qualified with the table name, so the clause stays unambiguous if a
        // subclass presets a join that also has an _id column.
        qb.appendSelection("booths._id = ?");
        // The argument array holds exactly one element to match the single "?" in the clause
        // above.
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        // The id clause has to be added before the list reader runs, because the list reader calls
        // qb.query() straight away.
        return getBaseBooths(qb);
    }
    
    /**
     * Reader for check_ins. It follows the booths pattern: defaults are filled in only when unset,
     * and BASE_CHECK_INS_URI is the fallback notification URI.
     */
    public Cursor getBaseCheckIns(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("check_ins");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(CheckInsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_CHECK_INS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for check_ins. It binds the last path segment to "check_ins._id = ?" and then
     * reuses getBaseCheckIns for the defaults and the query.
     */
    public Cursor getBaseCheckInsById(QueryBuilder qb) {
        qb.appendSelection("check_ins._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseCheckIns(qb);
    }
    
    /**
     * Reader for collateral. Its table name and path segment differ only by the "base_" prefix,
     * and its defaults are set only when missing.
     */
    public Cursor getBaseCollateral(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("collateral");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(CollateralTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_COLLATERAL_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for collateral. For base_collateral/3 it adds "collateral._id = ?" with "3" and
     * runs the list reader.
     */
    public Cursor getBaseCollateralById(QueryBuilder qb) {
        qb.appendSelection("collateral._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseCollateral(qb);
    }
    
    /**
     * Reader for the posters_roles_users link table. There is no by-id reader to go with it
     * because no "/#" route is registered.
     */
    public Cursor getBasePostersRolesUsers(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("posters_roles_users");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(PostersRolesUsersTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_POSTERS_ROLES_USERS_URI);
        }

        return qb.query();
    }
    
    /**
     * Reader for the posters_groups link table, reached only through its list URI.
     */
    public Cursor getBasePostersGroups(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("posters_groups");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(PostersGroupsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_POSTERS_GROUPS_URI);
        }

        return qb.query();
    }
    
    /**
     * Reader for the posters_tags link table. A caller filters it by poster_id or tag_id through
     * the selection passed to query.
     */
    public Cursor getBasePostersTags(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("posters_tags");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(PostersTagsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_POSTERS_TAGS_URI);
        }

        return qb.query();
    }
    
    /**
     * Reader for the posters_events link table, with the same default-only setup as the other
     * readers.
     */
    public Cursor getBasePostersEvents(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("posters_events");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(PostersEventsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_POSTERS_EVENTS_URI);
        }

        return qb.query();
    }
    
    /**
     * Reader for posters. A subclass can preset a table string that joins the posters link tables,
     * and this method will leave it in place.
     */
    public Cursor getBasePosters(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("posters");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(PostersTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_POSTERS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for posters. It binds the URI's id to "posters._id = ?" and then runs
     * getBasePosters.
     */
    public Cursor getBasePostersById(QueryBuilder qb) {
        qb.appendSelection("posters._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBasePosters(qb);
    }
    
    /**
     * Reader for events_roles_exhibitors. This is a link table with a list route only.
     */
    public Cursor getBaseEventsRolesExhibitors(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("events_roles_exhibitors");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(EventsRolesExhibitorsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_EVENTS_ROLES_EXHIBITORS_URI);
        }

        return qb.query();
    }
    
    /**
     * Reader for events_roles_users. This is a link table with a list route only.
     */
    public Cursor getBaseEventsRolesUsers(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("events_roles_users");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(EventsRolesUsersTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_EVENTS_ROLES_USERS_URI);
        }

        return qb.query();
    }
    
    /**
     * Reader for events. Its defaults are the events table, EventsTable.PROJECTION_MAP and
     * BASE_EVENTS_URI, each applied only when unset.
     */
    public Cursor getBaseEvents(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("events");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(EventsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_EVENTS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for events. For base_events/12 the query is limited to the row where events._id
     * is "12".
     */
    public Cursor getBaseEventsById(QueryBuilder qb) {
        qb.appendSelection("events._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseEvents(qb);
    }
    
    /**
     * Reader for events_tags. This is a link table with a list route only.
     */
    public Cursor getBaseEventsTags(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("events_tags");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(EventsTagsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_EVENTS_TAGS_URI);
        }

        return qb.query();
    }
    
    /**
     * Reader for exhibitors_roles_users. This is a link table with a list route only.
     */
    public Cursor getBaseExhibitorsRolesUsers(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("exhibitors_roles_users");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(ExhibitorsRolesUsersTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_EXHIBITORS_ROLES_USERS_URI);
        }

        return qb.query();
    }
    
    /**
     * Reader for exhibitors, following the same default-only setup.
     */
    public Cursor getBaseExhibitors(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("exhibitors");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(ExhibitorsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_EXHIBITORS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for exhibitors. It adds the qualified id clause and delegates to
     * getBaseExhibitors.
     */
    public Cursor getBaseExhibitorsById(QueryBuilder qb) {
        qb.appendSelection("exhibitors._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseExhibitors(qb);
    }
    
    /**
     * Reader for exhibitors_tags. This is a link table with a list route only.
     */
    public Cursor getBaseExhibitorsTags(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("exhibitors_tags");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(ExhibitorsTagsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_EXHIBITORS_TAGS_URI);
        }

        return qb.query();
    }

    /**
     * Reader for features. Its fallback notification URI is BASE_FEATURES_URI.
     */
    public Cursor getBaseFeatures(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("features");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(FeaturesTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_FEATURES_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for features. It binds the last path segment to "features._id = ?".
     */
    public Cursor getBaseFeaturesById(QueryBuilder qb) {
        qb.appendSelection("features._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseFeatures(qb);
    }
    
    /**
     * Reader for leaderboard. Any sort order, for example by rank, comes from the caller through
     * query.
     */
    public Cursor getBaseLeaderboard(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("leaderboard");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(LeaderboardTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_LEADERBOARD_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for leaderboard. It selects by _id, not by user_id.
     */
    public Cursor getBaseLeaderboardById(QueryBuilder qb) {
        qb.appendSelection("leaderboard._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseLeaderboard(qb);
    }
    
    /**
     * Reader for leads, with defaults set only when missing.
     */
    public Cursor getBaseLeads(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("leads");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(LeadsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_LEADS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for leads. It adds "leads._id = ?" and delegates to getBaseLeads.
     */
    public Cursor getBaseLeadsById(QueryBuilder qb) {
        qb.appendSelection("leads._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseLeads(qb);
    }
    
    /**
     * Reader for maps. Its fallback notification URI is BASE_MAPS_URI.
     */
    public Cursor getBaseMaps(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("maps");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(MapsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_MAPS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for maps. It binds the URI's id and runs the list reader.
     */
    public Cursor getBaseMapsById(QueryBuilder qb) {
        qb.appendSelection("maps._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseMaps(qb);
    }
    
    /**
     * Reader for menu_items, following the same default-only setup.
     */
    public Cursor getBaseMenuItems(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("menu_items");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(MenuItemsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_MENU_ITEMS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for menu_items. It binds the URI's id to the qualified _id column.
     */
    public Cursor getBaseMenuItemsById(QueryBuilder qb) {
        qb.appendSelection("menu_items._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseMenuItems(qb);
    }
    
    /**
     * Reader for messages. Its recipients are held in message_to_exhibitors and message_to_users,
     * which have readers of their own.
     */
    public Cursor getBaseMessages(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("messages");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(MessagesTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_MESSAGES_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for messages. It adds "messages._id = ?" and delegates to getBaseMessages.
     */
    public Cursor getBaseMessagesById(QueryBuilder qb) {
        qb.appendSelection("messages._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseMessages(qb);
    }
    
    /**
     * Reader for the message_to_exhibitors link table, reached only through its list route.
     */
    public Cursor getBaseMessageToExhibitors(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("message_to_exhibitors");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(MessageToExhibitorsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_MESSAGE_TO_EXHIBITORS_URI);
        }

        return qb.query();
    }
    
    /**
     * Reader for the message_to_users link table, reached only through its list route.
     */
    public Cursor getBaseMessageToUsers(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("message_to_users");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(MessageToUsersTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_MESSAGE_TO_USERS_URI);
        }

        return qb.query();
    }
    
    /**
     * Reader for notifications, with defaults applied only when unset.
     */
    public Cursor getBaseNotifications(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("notifications");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(NotificationsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_NOTIFICATIONS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for notifications. It binds the URI's id and runs the list reader.
     */
    public Cursor getBaseNotificationsById(QueryBuilder qb) {
        qb.appendSelection("notifications._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseNotifications(qb);
    }
    
    /**
     * Reader for sponsorships. Its fallback notification URI is BASE_SPONSORSHIPS_URI.
     */
    public Cursor getBaseSponsorships(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("sponsorships");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(SponsorshipsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_SPONSORSHIPS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for sponsorships. It adds "sponsorships._id = ?".
     */
    public Cursor getBaseSponsorshipsById(QueryBuilder qb) {
        qb.appendSelection("sponsorships._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseSponsorships(qb);
    }
    
    /**
     * Reader for surveys, following the same default-only setup.
     */
    public Cursor getBaseSurveys(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("surveys");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(SurveysTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_SURVEYS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for surveys. It binds the URI's id and delegates to getBaseSurveys.
     */
    public Cursor getBaseSurveysById(QueryBuilder qb) {
        qb.appendSelection("surveys._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseSurveys(qb);
    }
    
    /**
     * Reader for sync_results. Its defaults are set only when the builder lacks them.
     */
    public Cursor getBaseSyncResults(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("sync_results");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(SyncResultsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_SYNC_RESULTS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for sync_results. For base_sync_results/5 it selects the row with _id "5".
     */
    public Cursor getBaseSyncResultsById(QueryBuilder qb) {
        qb.appendSelection("sync_results._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseSyncResults(qb);
    }
    
    /**
     * Reader for tags. This is the target of the tag_id columns in the various link tables.
     */
    public Cursor getBaseTags(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("tags");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(TagsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_TAGS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for tags. It adds "tags._id = ?" and delegates to getBaseTags.
     */
    public Cursor getBaseTagsById(QueryBuilder qb) {
        qb.appendSelection("tags._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseTags(qb);
    }
    
    /**
     * Reader for tracks. Its fallback notification URI is BASE_TRACKS_URI.
     */
    public Cursor getBaseTracks(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("tracks");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(TracksTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_TRACKS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for tracks. It binds the URI's id and runs the list reader.
     */
    public Cursor getBaseTracksById(QueryBuilder qb) {
        qb.appendSelection("tracks._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseTracks(qb);
    }
    
    /**
     * Reader for groups. The table name is used as given inside the qualified id clause and as the
     * default table string.
     */
    public Cursor getBaseGroups(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("groups");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(GroupsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_GROUPS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for groups. It adds "groups._id = ?" with the last path segment.
     */
    public Cursor getBaseGroupsById(QueryBuilder qb) {
        qb.appendSelection("groups._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseGroups(qb);
    }
    
    /**
     * Reader for ui_sections, with defaults set only when missing.
     */
    public Cursor getBaseUiSections(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("ui_sections");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(UiSectionsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_UI_SECTIONS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for ui_sections. It binds the URI's id and delegates to getBaseUiSections.
     */
    public Cursor getBaseUiSectionsById(QueryBuilder qb) {
        qb.appendSelection("ui_sections._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseUiSections(qb);
    }
    
    /**
     * Reader for the users_clients link table, reached only through its list route.
     */
    public Cursor getBaseUsersClients(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("users_clients");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(UsersClientsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_USERS_CLIENTS_URI);
        }

        return qb.query();
    }
    
    /**
     * Reader for the users_roles_users link table, reached only through its list route.
     */
    public Cursor getBaseUsersRolesUsers(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("users_roles_users");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(UsersRolesUsersTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_USERS_ROLES_USERS_URI);
        }

        return qb.query();
    }

    /**
     * Reader for users. Its defaults are the users table, UsersTable.PROJECTION_MAP and
     * BASE_USERS_URI.
     */
    public Cursor getBaseUsers(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("users");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(UsersTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_USERS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for users. For base_users/9 it adds "users._id = ?" with "9" and runs
     * getBaseUsers.
     */
    public Cursor getBaseUsersById(QueryBuilder qb) {
        qb.appendSelection("users._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseUsers(qb);
    }
    
    /**
     * Reader for the users_tags link table, reached only through its list route.
     */
    public Cursor getBaseUsersTags(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("users_tags");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(UsersTagsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_USERS_TAGS_URI);
        }

        return qb.query();
    }
    
    /**
     * Reader for feed_entries, with defaults applied only when unset.
     */
    public Cursor getBaseFeedEntries(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("feed_entries");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(FeedEntriesTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_FEED_ENTRIES_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for feed_entries. It binds the URI's id to the qualified _id column.
     */
    public Cursor getBaseFeedEntriesById(QueryBuilder qb) {
        qb.appendSelection("feed_entries._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseFeedEntries(qb);
    }
    
    /**
     * Reader for notes. Its fallback notification URI is BASE_NOTES_URI.
     */
    public Cursor getBaseNotes(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("notes");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(NotesTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_NOTES_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for notes. It adds "notes._id = ?" and delegates to getBaseNotes.
     */
    public Cursor getBaseNotesById(QueryBuilder qb) {
        qb.appendSelection("notes._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseNotes(qb);
    }
    
    /**
     * Reader for comments, following the same default-only setup.
     */
    public Cursor getBaseComments(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("comments");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(CommentsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_COMMENTS_URI);
        }

        return qb.query();
    }

    /**
     * By-id reader for comments. It binds the last path segment and runs getBaseComments.
     */
    public Cursor getBaseCommentsById(QueryBuilder qb) {
        qb.appendSelection("comments._id = ?");
        qb.appendSelectionArgs(new String[] { qb.getUri().getLastPathSegment() });

        return getBaseComments(qb);
    }
    
    /**
     * Reader for items. This is the only entity reader here without a by-id counterpart, since no
     * "/#" route is registered for items.
     */
    public Cursor getBaseItems(QueryBuilder qb) {
        if (TextUtils.isEmpty(qb.getTables())) {
            qb.setTables("items");
        }

        if (qb.getProjectionMap() == null) {
            qb.setProjectionMap(ItemsTable.PROJECTION_MAP);
        }

        if (qb.getNotificationUri() == null) {
            qb.setNotificationUri(BASE_ITEMS_URI);
        }

        return qb.query();
    }

    // These shall be overridden
    public abstract SQLiteDatabase getReadableDatabase(Uri uri);
    /**
     * Subclasses return the database for a given request URI. getReadableDatabase serves query,
     * and getWritableDatabase serves insert, update, delete and the transaction in applyBatch. The
     * URI argument lets one provider spread tables across several databases, but applyBatch asks
     * only for the first operation's URI. Operations in a batch therefore join its transaction
     * only when their own URIs resolve to the same database object.
     */
    public abstract SQLiteDatabase getWritableDatabase(Uri uri);
}
