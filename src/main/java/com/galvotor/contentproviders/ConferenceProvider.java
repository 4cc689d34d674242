/*
 * Serves the screens' queries over a conference's SQLite database, which is chosen per call from
 * the URI. A static block adds the extra paths to the base class's shared matcher. handleQuery
 * then turns each match code into a join from Tables, fixed selections and URI-parameter filters
 * on a QueryBuilder, before passing it to a getBase… reader of the base provider. The user id is
 * read from Config on each query, and the per-user joins are built with it. The private helpers
 * add the common filters: exact matches, LIKE searches, tag sets and "not finished yet".
 */
package com.galvotor.contentproviders;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.gen.BaseConferenceProvider;
import com.galvotor.db.ConferenceDatabase;
import com.galvotor.db.Tables;
import com.galvotor.db.gen.CheckInsTable;
import com.galvotor.db.gen.CommentsTable;
import com.galvotor.db.gen.EventsRolesExhibitorsTable;
import com.galvotor.db.gen.EventsRolesUsersTable;
import com.galvotor.db.gen.ExhibitorsTable;
import com.galvotor.db.gen.MessagesTable;
import com.galvotor.db.gen.NotesTable;
import com.galvotor.db.gen.PostersTable;
import com.galvotor.util.DateUtils;

import java.util.Set;

/**
 * Adds the list and detail routes of the screens to the generated base provider: joins from
 * Tables for the signed-in user, narrowed by the filter parameters of the URI. The database is
 * the one named by the URI's db_name parameter. Every other match code falls through to super.
 */
public class ConferenceProvider extends BaseConferenceProvider {
    /**
     * The base provider uses codes 100 to 2001, so these start at 3000. An item route is its list
     * code plus one.
     */
    private static final int SESSIONS = 3000;
    private static final int SESSION_ID = 3001;
    private static final int PARENT_SESSIONS = 3010;
    private static final int CHILD_SESSIONS = 3020;
    private static final int UPCOMING_SESSIONS = 3030;
    private static final int DISCOVER_SESSIONS = 3040;
    private static final int SCHEDULE = 3050;
    private static final int UPCOMING_SCHEDULE = 3060;
    private static final int SPEAKER_EVENTS = 3070;
    private static final int POSTER_SESSIONS = 3080;
    private static final int MEETINGS = 3090;
    private static final int UPCOMING_MEETINGS = 3100;
    private static final int EVENTS_ROLES_USERS = 3110;
    private static final int EVENTS_ROLES_EXHIBITORS = 3120;
    private static final int EXHIBITORS = 3130;
    private static final int SPONSORS = 3140;
    private static final int MY_EXHIBITORS = 3150;
    private static final int DISCOVER_EXHIBITORS = 3160;
    /**
     * Only the item path "all_exhibitors/#" is registered, so no list code exists for this route.
     */
    private static final int ALL_EXHIBITOR_ID = 3171;
    private static final int POSTERS = 3180;
    private static final int POSTER_ID = 3181;
    private static final int EVENT_POSTERS = 3190;
    private static final int INSTITUTIONS = 3200;
    private static final int GROUPS = 3210;
    private static final int ATTENDEES = 3220;
    private static final int ATTENDEE_ID = 3221;
    private static final int MY_CONTACTS = 3230;
    private static final int DISCOVER_USERS = 3240;
    private static final int EXHIBITOR_EMPLOYEES = 3250;
    private static final int LEADS = 3260;
    private static final int LEAD_ID = 3261;
    private static final int LEADERBOARD = 3270;
    private static final int CHECK_INS = 3280;
    private static final int CHATTER = 3290;
    private static final int ALL_CHECK_INS = 3300;
    private static final int COMMENTS = 3310;
    private static final int COMMENT_ID = 3311;
    private static final int NOTES = 3320;
    private static final int INBOX = 3330;
    private static final int SENT = 3340;
    private static final int ARCHIVED = 3350;
    private static final int UI_SECTIONS = 3360;
    private static final int UI_SECTION_ID = 3361;
    private static final int USER_IDS_FOR_SYNC = 3370;
    private static final int SPEAKERS = 3380;
    private static final int MY_SPONSORS = 3390;
    private static final int DISCOVER_SPONSORS = 3400;
    private static final int MY_POSTERS = 3410;
    private static final int DISCOVER_POSTERS = 3420;
    /**
     * Registered under "base_recommendations", the same path that tableUri("recommendations")
     * builds.
     */
    private static final int RECOMMENDATIONS = 3430;

    /**
     * Each URI is BASE_CONTENT_URI plus one path segment. The static block registers the same
     * segment, e.g. SESSIONS_URI ends in /sessions.
     */
    public static final Uri SESSIONS_URI = route("sessions");
    public static final Uri PARENT_SESSIONS_URI = route("parent_sessions");
    public static final Uri CHILD_SESSIONS_URI = route("child_sessions");
    public static final Uri UPCOMING_SESSIONS_URI = route("upcoming_sessions");
    public static final Uri DISCOVER_SESSIONS_URI = route("discover_sessions");
    public static final Uri SCHEDULE_URI = route("schedule");
    public static final Uri UPCOMING_SCHEDULE_URI = route("upcoming_schedule");
    public static final Uri SPEAKER_EVENTS_URI = route("speaker_events");
    public static final Uri POSTER_SESSIONS_URI = route("poster_sessions");
    public static final Uri MEETINGS_URI = route("meetings");
    public static final Uri UPCOMING_MEETINGS_URI = route("upcoming_meetings");
    public static final Uri EVENTS_ROLES_USERS_URI = route("events_roles_users");
    public static final Uri EVENTS_ROLES_EXHIBITORS_URI = route("events_roles_exhibitors");
    public static final Uri EXHIBITORS_URI = route("exhibitors");
    public static final Uri SPONSORS_URI = route("sponsors");
    public static final Uri MY_EXHIBITORS_URI = route("my_exhibitors");
    public static final Uri DISCOVER_EXHIBITORS_URI = route("discover_exhibitors");
    /**
     * The bare URI matches no route here; only an id appended to it matches ALL_EXHIBITOR_ID.
     */
    public static final Uri ALL_EXHIBITORS_URI = route("all_exhibitors");
    public static final Uri POSTERS_URI = route("posters");
    public static final Uri EVENT_POSTERS_URI = route("event_posters");
    public static final Uri INSTITUTIONS_URI = route("institutions");
    public static final Uri GROUPS_URI = route("groups");
    public static final Uri ATTENDEES_URI = route("attendees");
    public static final Uri MY_CONTACTS_URI = route("my_contacts");
    public static final Uri DISCOVER_USERS_URI = route("discover_users");
    public static final Uri EXHIBITOR_EMPLOYEES_URI = route("exhibitor_employees");
    public static final Uri LEADS_URI = route("leads");
    public static final Uri LEADERBOARD_URI = route("leaderboard");
    public static final Uri CHECK_INS_URI = route("check_ins");
    public static final Uri CHATTER_URI = route("chatter");
    public static final Uri ALL_CHECK_INS_URI = route("all_check_ins");
    public static final Uri COMMENTS_URI = route("comments");
    public static final Uri NOTES_URI = route("notes");
    public static final Uri INBOX_URI = route("inbox");
    public static final Uri SENT_URI = route("sent");
    public static final Uri ARCHIVED_URI = route("archived");
    public static final Uri UI_SECTIONS_URI = route("ui_sections");
    public static final Uri USER_IDS_FOR_SYNC_URI = route("user_ids_for_sync");
    public static final Uri SPEAKERS_URI = route("speakers");
    public static final Uri MY_SPONSORS_URI = route("my_sponsors");
    public static final Uri DISCOVER_SPONSORS_URI = route("discover_sponsors");
    public static final Uri MY_POSTERS_URI = route("my_posters");
    public static final Uri DISCOVER_POSTERS_URI = route("discover_posters");
    /**
     * Only a prefix for the launch screen URLs kept in the conference prefs; it has no route.
     */
    public static final Uri CREATIVES_URI = route("creatives");

    /**
     * The schedule and meeting routes do not join surveys, so this list has no survey_* keys.
     */
    public static final String[] SESSIONS_PROJECTION = {"_id", "title", "track_id", "start", "finish",
            "location_id", "location", "content", "hash_tags", "survey_id", "parent_id", "icon_uri", "is_meeting",
            "updated_on", "meeting_state", "attendee_state", "is_my_event", "track", "track_color", "map_id"};
    /**
     * The list columns followed by the five survey columns, in that order.
     */
    public static final String[] SESSION_PROJECTION = concat(SESSIONS_PROJECTION, "survey_title", "survey_link_text",
            "survey_link_url", "survey_append_url_variables", "survey_is_public");
    /**
     * Meetings reuse the session list columns as the same array instance.
     */
    public static final String[] MEETING_PROJECTION = SESSIONS_PROJECTION;
    /**
     * Plain events columns, for queries on BASE_EVENTS_URI.
     */
    public static final String[] SIMPLE_EVENT_PROJECTION = BASE_EVENTS_PROJECTION;
    /**
     * keys copies the generated projection map's key set in its iteration order, so the column
     * order follows that map.
     */
    public static final String[] EVENTS_ROLES_USERS_PROJECTION = keys(EventsRolesUsersTable.PROJECTION_MAP.keySet());
    public static final String[] EVENTS_ROLES_EXHIBITORS_PROJECTION = keys(EventsRolesExhibitorsTable.PROJECTION_MAP.keySet());
    public static final String[] EXHIBITORS_PROJECTION = keys(ExhibitorsTable.PROJECTION_MAP.keySet());
    public static final String[] POSTERS_PROJECTION = keys(PostersTable.PROJECTION_MAP.keySet());
    /**
     * concat keeps the base user columns first and adds is_contact last, so n base columns give n
     * + 1.
     */
    public static final String[] ATTENDEE_LIST_PROJECTION = concat(BASE_USERS_PROJECTION, "is_contact");
    public static final String[] LEAD_LIST_PROJECTION = concat(BASE_USERS_PROJECTION, "lead_email", "lead_phone",
            "lead_full_name", "is_contact");
    public static final String[] LEAD_PROJECTION = LEAD_LIST_PROJECTION;
    public static final String[] LEADERBOARD_LIST_PROJECTION = concat(BASE_USERS_PROJECTION, "leaderboard_rank",
            "leaderboard_points", "is_contact");
    public static final String[] CHECK_INS_PROJECTION = keys(CheckInsTable.PROJECTION_MAP.keySet());
    public static final String[] COMMENTS_PROJECTION = keys(CommentsTable.PROJECTION_MAP.keySet());
    public static final String[] NOTES_PROJECTION = keys(NotesTable.PROJECTION_MAP.keySet());
    public static final String[] MESSAGES_PROJECTION = keys(MessagesTable.PROJECTION_MAP.keySet());

    /**
     * Comments with their author and, for comments about a user, that user. Without an about id
     * the joins are outer, so every comment is listed.
     */
    private static final String COMMENTS_JOIN_USERS = "comments LEFT OUTER JOIN users AS authors ON authors._id = comments.author_id LEFT OUTER JOIN users AS about_users ON about_users._id = comments.about_id AND comments.about_type_id = 2";
    /**
     * Aliases the joined copy as parent, so the UI_SECTIONS route can filter on parent.type.
     */
    private static final String UI_SECTIONS_JOIN_PARENT = "ui_sections JOIN ui_sections parent ON parent._id = ui_sections.parent_id";
    /**
     * Users that check-ins and messages name but that are not stored yet. from_type_id 2 is a
     * user.
     */
    private static final String REFERENCED_USER_IDS = "(SELECT check_ins.user_id AS _id FROM check_ins UNION SELECT messages.from_id FROM messages WHERE messages.from_type_id = 2 UNION SELECT message_to_users.user_id FROM message_to_users)";
    /**
     * Message.STATES.ARCHIVED and CheckIn.MODES ordinals.
     */
    private static final String STATE_ARCHIVED = "2";
    /**
     * Kept as strings because they are bound as selection arguments.
     */
    private static final String MODE_CHECK_IN = "0";
    private static final String MODE_CHATTER = "1";
    private static final String MODE_TWITTER = "2";

    /**
     * Created once in onCreate and asked for the user and exhibitor ids on each query, so a new
     * sign-in is seen without recreating the provider.
     */
    protected Config mConfig;

    static {
        // Adds these routes to the base class's static matcher when the class loads, before any
        // query can be matched.
        sURIMatcher.addURI(AUTHORITY, "sessions", SESSIONS);
        sURIMatcher.addURI(AUTHORITY, "sessions/#", SESSION_ID);
        sURIMatcher.addURI(AUTHORITY, "parent_sessions", PARENT_SESSIONS);
        sURIMatcher.addURI(AUTHORITY, "child_sessions", CHILD_SESSIONS);
        sURIMatcher.addURI(AUTHORITY, "upcoming_sessions", UPCOMING_SESSIONS);
        sURIMatcher.addURI(AUTHORITY, "discover_sessions", DISCOVER_SESSIONS);
        sURIMatcher.addURI(AUTHORITY, "schedule", SCHEDULE);
        sURIMatcher.addURI(AUTHORITY, "upcoming_schedule", UPCOMING_SCHEDULE);
        sURIMatcher.addURI(AUTHORITY, "speaker_events", SPEAKER_EVENTS);
        sURIMatcher.addURI(AUTHORITY, "poster_sessions", POSTER_SESSIONS);
        sURIMatcher.addURI(AUTHORITY, "meetings", MEETINGS);
        sURIMatcher.addURI(AUTHORITY, "upcoming_meetings", UPCOMING_MEETINGS);
        sURIMatcher.addURI(AUTHORITY, "events_roles_users", EVENTS_ROLES_USERS);
        sURIMatcher.addURI(AUTHORITY, "events_roles_exhibitors", EVENTS_ROLES_EXHIBITORS);
        sURIMatcher.addURI(AUTHORITY, "exhibitors", EXHIBITORS);
        sURIMatcher.addURI(AUTHORITY, "sponsors", SPONSORS);
        sURIMatcher.addURI(AUTHORITY, "my_exhibitors", MY_EXHIBITORS);
        sURIMatcher.addURI(AUTHORITY, "discover_exhibitors", DISCOVER_EXHIBITORS);
        // Only the item form is registered, so a bare all_exhibitors path does not match here.
        sURIMatcher.addURI(AUTHORITY, "all_exhibitors/#", ALL_EXHIBITOR_ID);
        sURIMatcher.addURI(AUTHORITY, "posters", POSTERS);
        sURIMatcher.addURI(AUTHORITY, "posters/#", POSTER_ID);
        sURIMatcher.addURI(AUTHORITY, "event_posters", EVENT_POSTERS);
        sURIMatcher.addURI(AUTHORITY, "institutions", INSTITUTIONS);
        sURIMatcher.addURI(AUTHORITY, "groups", GROUPS);
        sURIMatcher.addURI(AUTHORITY, "attendees", ATTENDEES);
        sURIMatcher.addURI(AUTHORITY, "attendees/#", ATTENDEE_ID);
        sURIMatcher.addURI(AUTHORITY, "my_contacts", MY_CONTACTS);
        sURIMatcher.addURI(AUTHORITY, "discover_users", DISCOVER_USERS);
        sURIMatcher.addURI(AUTHORITY, "exhibitor_employees", EXHIBITOR_EMPLOYEES);
        sURIMatcher.addURI(AUTHORITY, "leads", LEADS);
        sURIMatcher.addURI(AUTHORITY, "leads/#", LEAD_ID);
        sURIMatcher.addURI(AUTHORITY, "leaderboard", LEADERBOARD);
        sURIMatcher.addURI(AUTHORITY, "check_ins", CHECK_INS);
        sURIMatcher.addURI(AUTHORITY, "chatter", CHATTER);
        sURIMatcher.addURI(AUTHORITY, "all_check_ins", ALL_CHECK_INS);
        sURIMatcher.addURI(AUTHORITY, "comments", COMMENTS);
        sURIMatcher.addURI(AUTHORITY, "comments/#", COMMENT_ID);
        sURIMatcher.addURI(AUTHORITY, "notes", NOTES);
        sURIMatcher.addURI(AUTHORITY, "inbox", INBOX);
        sURIMatcher.addURI(AUTHORITY, "sent", SENT);
        sURIMatcher.addURI(AUTHORITY, "archived", ARCHIVED);
        sURIMatcher.addURI(AUTHORITY, "ui_sections", UI_SECTIONS);
        sURIMatcher.addURI(AUTHORITY, "ui_sections/#", UI_SECTION_ID);
        sURIMatcher.addURI(AUTHORITY, "user_ids_for_sync", USER_IDS_FOR_SYNC);
        sURIMatcher.addURI(AUTHORITY, "speakers", SPEAKERS);
        sURIMatcher.addURI(AUTHORITY, "my_sponsors", MY_SPONSORS);
        sURIMatcher.addURI(AUTHORITY, "discover_sponsors", DISCOVER_SPONSORS);
        sURIMatcher.addURI(AUTHORITY, "my_posters", MY_POSTERS);
        sURIMatcher.addURI(AUTHORITY, "discover_posters", DISCOVER_POSTERS);
        // The path carries the base_ prefix, unlike the other screen routes.
        sURIMatcher.addURI(AUTHORITY, "base_recommendations", RECOMMENDATIONS);
    }

    private static Uri route(String path) {
        return BASE_CONTENT_URI.buildUpon().appendPath(path).build();
    }

    private static String[] keys(Set<String> keys) {
        return keys.toArray(new String[keys.size()]);
    }

    private static String[] concat(String[] columns, String... more) {
        // e.g. concat({"a", "b"}, "c") gives {"a", "b", "c"}. Neither input array is changed.
        String[] result = new String[columns.length + more.length];
        System.arraycopy(columns, 0, result, 0, columns.length);
        System.arraycopy(more, 0, result, columns.length, more.length);
        return result;
    }

    /**
     * The base route of a table, e.g. tableUri("notes") is BASE_NOTES_URI.
     */
    public static Uri tableUri(String table) {
        // The result has no db_name parameter. Add one with the two-argument form or
        // Config.buildUri before querying.
        return route("base_" + table);
    }

    public static Uri tableUri(String dbId, String table) {
        // dbId is the database file name that Config.getDbName builds, e.g. conference_42.db.
        return tableUri(table).buildUpon().appendQueryParameter(DB_NAME_PARAM, dbId).build();
    }

    @Override
    public boolean onCreate() {
        // This Config is only read for the user and exhibitor ids. The database always comes from
        // each URI, so one provider serves every conference.
        this.mConfig = new Config(getContext());
        return true;
    }

    public SQLiteDatabase getReadableDatabase(Uri uri) {
        // The database is resolved from the URI on every call, so every URI sent here must carry
        // db_name.
        return ConferenceDatabase.getInstance(getContext(), uri.getQueryParameter(DB_NAME_PARAM)).getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase(Uri uri) {
        return ConferenceDatabase.getInstance(getContext(), uri.getQueryParameter(DB_NAME_PARAM)).getWritableDatabase();
    }

    /**
     * No MIME type is reported for any URI.
     */
    public String getType(Uri uri) {
        // Callers must not rely on a type for any route.
        return null;
    }

    @Override
    public Cursor handleQuery(int uriMatchCode, QueryBuilder qb) {
        // -1 when nobody is signed in, so the user's joins match no row.
        long userId = orDefault(mConfig.getUserId());

        switch (uriMatchCode) {
            case SESSION_ID:
                // Uses the same per-user join as the lists, so the detail row carries the same
                // schedule columns.
                qb.setTables(Tables.getEventsTables(userId));
                return getBaseEventsById(qb);
            case SESSIONS:
                qb.setTables(Tables.getEventsTables(userId));
                // Meetings share the events table; is_meeting = 0 keeps them out of the session
                // lists.
                qb.appendSelection("events.is_meeting = 0");
                return getEvents(qb);
            case PARENT_SESSIONS:
                qb.setTables(Tables.getEventsTables(userId));
                // Top-level sessions only. Their children are listed through CHILD_SESSIONS with
                // the parent id.
                qb.appendSelection("events.is_meeting = 0 AND events.parent_id IS NULL");
                return getEvents(qb);
            case CHILD_SESSIONS:
                qb.setTables(Tables.getEventsTables(userId));
                // Without a parent id parameter, this route adds no filter of its own.
                appendParam(qb, PARENT_ID_PARAM, "events.parent_id = ?");
                return getEvents(qb);
            case UPCOMING_SESSIONS:
                qb.setTables(Tables.getEventsTables(userId));
                qb.appendSelection("events.is_meeting = 0");
                // The filter is on finish, so a session already under way still counts as
                // upcoming.
                appendUpcoming(qb);
                return getEvents(qb);
            case DISCOVER_SESSIONS:
                // Sessions that are not on the user's schedule yet.
                qb.setTables(Tables.getEventsTables(userId));
                qb.appendSelection("events.is_meeting = 0 AND events_roles_users.user_id IS NULL");
                return getEvents(qb);
            case SCHEDULE:
                // Uses the schedule join, which limits the rows to the user's own events.
                qb.setTables(Tables.getScheduleTables(userId));
                return getEvents(qb);
            case UPCOMING_SCHEDULE:
                qb.setTables(Tables.getScheduleTables(userId));
                appendUpcoming(qb);
                return getEvents(qb);
            case SPEAKER_EVENTS:
                // longParam gives -1 when the speaker id parameter is missing or empty, since
                // there is no fallback.
                qb.setTables(Tables.getSpeakerEventsTables(userId, longParam(qb, SPEAKER_USER_ID_PARAM, null)));
                return getEvents(qb);
            case POSTER_SESSIONS:
                qb.setTables(Tables.getPosterEventsTables(userId, longParam(qb, POSTER_ID_PARAM, null)));
                return getEvents(qb);
            case MEETINGS:
                // Meetings the user takes part in; the schedule join holds the participant rows.
                qb.setTables(Tables.getScheduleTables(userId));
                qb.appendSelection("events.is_meeting = 1");
                return getEvents(qb);
            case UPCOMING_MEETINGS:
                qb.setTables(Tables.getScheduleTables(userId));
                qb.appendSelection("events.is_meeting = 1");
                appendUpcoming(qb);
                return getEvents(qb);
            case EVENTS_ROLES_USERS:
                // Not tied to the current user. Rows are narrowed only by the caller's selection.
                qb.setTables(Tables.EVENTS_ROLES_USERS_JOIN_USERS);
                return getBaseEventsRolesUsers(qb);
            case EVENTS_ROLES_EXHIBITORS:
                qb.setTables(Tables.EVENTS_ROLES_EXHIBITORS_JOIN_EXHIBITORS);
                return getBaseEventsRolesExhibitors(qb);
            case EXHIBITORS:
                qb.setTables(Tables.getExhibitorsTables(userId));
                // The exhibitors table holds both exhibitors and sponsors, told apart by these
                // flags.
                qb.appendSelection("exhibitors.exhibitor = 1");
                return getExhibitors(qb);
            case SPONSORS:
                qb.setTables(Tables.getExhibitorsTables(userId));
                qb.appendSelection("exhibitors.sponsor = 1");
                return getExhibitors(qb);
            case MY_EXHIBITORS:
                qb.setTables(Tables.getMyExhibitorsTables(userId));
                return getExhibitors(qb);
            case MY_SPONSORS:
                qb.setTables(Tables.getMyExhibitorsTables(userId));
                qb.appendSelection("exhibitors.sponsor = 1");
                return getExhibitors(qb);
            case DISCOVER_SPONSORS:
                qb.setTables(Tables.getExhibitorsTables(userId));
                // The roles join is built for the current user, so a null user_id means the user
                // has no row for that sponsor.
                qb.appendSelection("exhibitors.sponsor = 1 AND exhibitors_roles_users.user_id IS NULL");
                return getExhibitors(qb);
            case DISCOVER_EXHIBITORS:
                // Exhibitors the user does not follow yet.
                qb.setTables(Tables.getExhibitorsTables(userId));
                qb.appendSelection("exhibitors.exhibitor = 1 AND exhibitors_roles_users.user_id IS NULL");
                return getExhibitors(qb);
            case ALL_EXHIBITOR_ID:
                qb.setTables(Tables.getExhibitorTables(userId));
                return getBaseExhibitorsById(qb);
            case POSTER_ID:
                qb.setTables(Tables.getPostersTables(userId));
                return getBasePostersById(qb);
            case POSTERS:
                qb.setTables(Tables.getPostersTables(userId));
                return getPosters(qb);
            case MY_POSTERS:
                qb.setTables(Tables.getMyPostersTables(userId));
                return getPosters(qb);
            case DISCOVER_POSTERS:
                // Posters the user has not added yet.
                qb.setTables(Tables.getPostersTables(userId));
                qb.appendSelection("posters_roles_users.user_id IS NULL");
                return getPosters(qb);
            case EVENT_POSTERS:
                qb.setTables(Tables.getEventPostersTables(userId, longParam(qb, EVENT_ID_PARAM, null)));
                return getPosters(qb);
            case INSTITUTIONS:
                // Distinct over the posters table only, so a caller projecting just the
                // institution column gets each institution once.
                qb.setTables("posters");
                qb.setDistinct(true);
                return getBasePosters(qb);
            case GROUPS:
                // Only groups that hold a poster; distinct because a group holds many.
                qb.setTables(Tables.GROUPS_JOIN_POSTERS_GROUPS);
                qb.setDistinct(true);
                return getBaseGroups(qb);
            case ATTENDEE_ID:
                qb.setTables(Tables.getAttendeesTables(userId));
                return getBaseUsersById(qb);
            case ATTENDEES:
                qb.setTables(Tables.getAttendeesTables(userId));
                return getUsers(qb);
            case MY_CONTACTS:
                qb.setTables(Tables.getContactsTables(userId));
                return getUsers(qb);
            case DISCOVER_USERS:
                // Attendees who are neither the user nor the user's contacts.
                qb.setTables(Tables.getAttendeesTables(userId));
                // The bound id drops the user's own row. With nobody signed in, userId is -1.
                qb.appendSelection("users_roles_users.target_user_id IS NULL AND users._id != ?");
                qb.appendSelectionArgs(new String[]{Long.toString(userId)});
                return getUsers(qb);
            case SPEAKERS:
                // One row per speaker, whatever the number of sessions they speak at.
                qb.setTables(Tables.getSpeakersTables(userId));
                // The speakers join yields one row per session spoken at, and grouping on the user
                // id folds them together.
                qb.setGroupBy("users._id");
                return getUsers(qb);
            case EXHIBITOR_EMPLOYEES:
                qb.setTables(Tables.getExhibitorEmployeesTables(longParam(qb, EXHIBITOR_ID_PARAM, null), userId));
                return getUsers(qb);
            case LEAD_ID:
                // The exhibitor id parameter wins. Without it, the configured exhibitor is used,
                // and -1 when neither is set.
                qb.setTables(Tables.getLeadsTables(longParam(qb, EXHIBITOR_ID_PARAM, mConfig.getExhibitorId()), userId));
                return getBaseUsersById(qb);
            case LEADS:
                qb.setTables(Tables.getLeadsTables(longParam(qb, EXHIBITOR_ID_PARAM, mConfig.getExhibitorId()), userId));
                return getUsers(qb);
            case LEADERBOARD:
                qb.setTables(Tables.getLeaderboardTables(userId));
                // The cursor watches the leaderboard base URI, so changes notified there refresh
                // this joined list.
                qb.setNotificationUri(BASE_LEADERBOARD_URI);
                return getBaseUsers(qb);
            case CHECK_INS:
                qb.appendSelection("check_ins.mode_id = ?");
                qb.appendSelectionArgs(new String[]{MODE_CHECK_IN});
                return getCheckIns(qb);
            case CHATTER:
                qb.appendSelection("check_ins.mode_id IN (?, ?)");
                // Two modes, each bound as its own argument in the IN list.
                qb.appendSelectionArgs(new String[]{MODE_CHATTER, MODE_TWITTER});
                return getCheckIns(qb);
            case ALL_CHECK_INS:
                // No mode filter, but the location filters of getCheckIns still apply.
                return getCheckIns(qb);
            case COMMENT_ID:
                setCommentsTables(qb);
                return getBaseCommentsById(qb);
            case COMMENTS:
                setCommentsTables(qb);
                return getBaseComments(qb);
            case NOTES:
                qb.setTables(Tables.NOTES_JOIN_ITEMS);
                appendParam(qb, ABOUT_ID_PARAM, "notes.about_id = ?");
                appendParam(qb, ABOUT_TYPE_ID_PARAM, "notes.about_type_id = ?");
                return getBaseNotes(qb);
            case INBOX:
                // Inbox and archive bind the owner id first and the archived state second, so the
                // selections' placeholders must take them in that order.
                return getMessages(qb, Tables.INBOX_SELECTION, Tables.EXHIBITOR_INBOX_SELECTION, STATE_ARCHIVED);
            case SENT:
                // Sent binds only the owner id, with no state argument.
                return getMessages(qb, Tables.SENT_SELECTION, Tables.EXHIBITOR_SENT_SELECTION, null);
            case ARCHIVED:
                return getMessages(qb, Tables.ARCHIVED_SELECTION, Tables.EXHIBITOR_ARCHIVED_SELECTION, STATE_ARCHIVED);
            case UI_SECTION_ID:
                // The item route uses the plain table, without the parent join.
                return getBaseUiSectionsById(qb);
            case UI_SECTIONS:
                // The sections whose parent has the requested type.
                if (appendParam(qb, UI_SECTION_TYPE_PARAM, "parent.type = ?")) {
                    qb.setTables(UI_SECTIONS_JOIN_PARENT);
                }
                return getBaseUiSections(qb);
            case RECOMMENDATIONS:
                // A table of ConferenceDatabase that the generated base has no route for.
                qb.setTables("recommendations");
                // These parameter names are plain strings, not shared *_PARAM constants. Each
                // filters only when the URI has it.
                appendParam(qb, "from_id", "recommendations.from_id = ?");
                appendParam(qb, "from_type_id", "recommendations.from_type_id = ?");
                appendParam(qb, "target_type_id", "recommendations.target_type_id = ?");
                // Queried directly, since the base provider has no reader for this table.
                return qb.query();
            case USER_IDS_FOR_SYNC:
                qb.setTables(REFERENCED_USER_IDS);
                // Ids already in users are left out, and the UNION has removed duplicates, so each
                // missing user appears once. IS NOT NULL drops rows whose referenced id is null.
                qb.appendSelection("_id IS NOT NULL AND _id NOT IN (SELECT users._id FROM users)");
                // Notified through the users URI, so storing the fetched users refreshes this
                // list, which then shrinks.
                qb.setNotificationUri(BASE_USERS_URI);
                return qb.query();
            default:
                // Codes below 3000 belong to the base provider's own table routes.
                return super.handleQuery(uriMatchCode, qb);
        }
    }

    /**
     * Track, day, search, letter and tag filters of the session lists.
     */
    private Cursor getEvents(QueryBuilder qb) {
        appendParam(qb, TRACK_ID_PARAM, "events.track_id = ?");
        // A prefix match on the stored start text, so the parameter is the leading part of the
        // timestamp, such as its day portion.
        appendLike(qb, START_DATE_PARAM, "%s%%", "events.start");
        // Terms match anywhere: "tax" becomes "%tax%" for both title and content, joined with OR.
        appendLike(qb, TERMS_PARAM, "%%%s%%", "events.title", "events.content");
        // e.g. letter "B" becomes "B%", which matches titles starting with B.
        appendLike(qb, LETTER_PARAM, "%s%%", "events.title");
        String tagIds = getTagIds(qb);
        if (tagIds != null) {
            // A tag_ids parameter needs its count parameter too, because getTagCount parses that
            // count.
            qb.appendSelection(Tables.getEventTagFilterSelection(tagIds, getTagCount(qb)));
        }
        return getBaseEvents(qb);
    }

    private Cursor getExhibitors(QueryBuilder qb) {
        appendLike(qb, TERMS_PARAM, "%%%s%%", "exhibitors.name", "exhibitors.booth");
        // Letters match sort_name, so the letter index follows the sort order rather than the name
        // shown.
        appendLike(qb, LETTER_PARAM, "%s%%", "exhibitors.sort_name");
        String tagIds = getTagIds(qb);
        if (tagIds != null) {
            qb.appendSelection(Tables.getExhibitorTagFilterSelection(tagIds, getTagCount(qb)));
        }
        return getBaseExhibitors(qb);
    }

    private Cursor getPosters(QueryBuilder qb) {
        appendParam(qb, INSTITUTION_PARAM, "posters.institution = ?");
        appendLike(qb, TERMS_PARAM, "%%%s%%", "posters.title", "posters.institution");
        appendLike(qb, LETTER_PARAM, "%s%%", "posters.title");
        String groupId = qb.getUri().getQueryParameter(GROUP_ID_PARAM);
        if (!TextUtils.isEmpty(groupId)) {
            // The group id is parsed and printed again, so only a number reaches the SQL that
            // Tables builds. A non-numeric id throws NumberFormatException.
            qb.appendSelection(Tables.getPosterGroupFilterSelection(Long.toString(Long.parseLong(groupId))));
        }
        String tagIds = getTagIds(qb);
        if (tagIds != null) {
            qb.appendSelection(Tables.getPosterTagFilterSelection(tagIds, getTagCount(qb)));
        }
        return getBasePosters(qb);
    }

    private Cursor getUsers(QueryBuilder qb) {
        appendLike(qb, TERMS_PARAM, "%%%s%%", "users.first_name", "users.last_name", "users.organization");
        // Letters match the last name, while terms also search the first name and organization.
        appendLike(qb, LETTER_PARAM, "%s%%", "users.last_name");
        String tagIds = getTagIds(qb);
        if (tagIds != null) {
            qb.appendSelection(Tables.getUserTagFilterSelection(tagIds, getTagCount(qb)));
        }
        return getBaseUsers(qb);
    }

    /**
     * Location 4 with an event id limits the list to that event.
     */
    private Cursor getCheckIns(QueryBuilder qb) {
        // Every check-in route joins users and locations here, so the route cases set no tables of
        // their own.
        qb.setTables(Tables.CHECK_INS_JOIN_USERS_JOIN_LOCATIONS);
        appendParam(qb, LOCATION_ID_PARAM, "check_ins.location_id = ?");
        appendParam(qb, LOCATION_TYPE_ID_PARAM, "check_ins.location_type_id = ?");
        return getBaseCheckIns(qb);
    }

    private void setCommentsTables(QueryBuilder qb) {
        String aboutId = qb.getUri().getQueryParameter(ABOUT_ID_PARAM);
        // A non-numeric about id makes parseLong throw NumberFormatException.
        qb.setTables(TextUtils.isEmpty(aboutId) ? COMMENTS_JOIN_USERS : Tables.getCommentsForAboutIdTables(Long.parseLong(aboutId)));
    }

    /**
     * The exhibitor app lists the messages of its exhibitor, the attendee app those of the user.
     * One row per message: to_text concatenates its recipients.
     */
    private Cursor getMessages(QueryBuilder qb, String userSelection, String exhibitorSelection, String stateId) {
        boolean exhibitorApp = mConfig.isExhibitorApp();
        // Messages belong to the exhibitor in the exhibitor app and to the user otherwise. A
        // missing id is bound as "-1".
        String ownerId = Long.toString(orDefault(exhibitorApp ? mConfig.getExhibitorId() : mConfig.getUserId()));
        qb.setTables(Tables.MESSAGES_JOIN_USERS_MESSAGE_TO_TARGETS);
        qb.appendSelection(exhibitorApp ? exhibitorSelection : userSelection);
        // The argument count follows stateId, so the selection passed in must have one or two
        // placeholders to match.
        qb.appendSelectionArgs(stateId == null ? new String[]{ownerId} : new String[]{ownerId, stateId});
        // Grouping on the message id folds the one row per recipient that the recipient join
        // produces.
        qb.setGroupBy("messages._id");
        return getBaseMessages(qb);
    }

    private static void appendUpcoming(QueryBuilder qb) {
        qb.appendSelection("events.finish >= ?");
        // The current time is bound as a string argument and compared with the stored finish
        // value.
        qb.appendSelectionArgs(new String[]{DateUtils.getCurrentTime()});
    }

    /**
     * Adds the selection with the parameter's value as its argument when the URI has the
     * parameter. Returns whether it did.
     */
    private static boolean appendParam(QueryBuilder qb, String param, String selection) {
        String value = qb.getUri().getQueryParameter(param);
        // An empty value counts as absent, so a URI with "param=" adds nothing.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        qb.appendSelection(selection);
        qb.appendSelectionArgs(new String[]{value});
        return true;
    }

    /**
     * Matches any of the columns against the parameter's value put into the LIKE pattern, e.g.
     * "%s%%" for "starts with".
     */
    private static void appendLike(QueryBuilder qb, String param, String pattern, String... columns) {
        String value = qb.getUri().getQueryParameter(param);
        if (!TextUtils.isEmpty(value)) {
            StringBuilder selection = new StringBuilder();
            String[] args = new String[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // e.g. two columns give "users.first_name LIKE ? OR users.last_name LIKE ?", with
                // one argument per column.
                selection.append(i == 0 ? "" : " OR ").append(columns[i]).append(" LIKE ?");
                // The doubled percent becomes one literal percent. A value containing % or _ is
                // passed through and acts as a wildcard.
                args[i] = String.format(pattern, value);
            }
            qb.appendSelection(selection.toString());
            qb.appendSelectionArgs(args);
        }
    }

    /**
     * The tag ids of the URI, e.g. "3,7", rebuilt from their numbers since Tables writes them into
     * the SQL. Null when there are none.
     */
    private static String getTagIds(QueryBuilder qb) {
        String tagIds = qb.getUri().getQueryParameter(TAG_IDS_PARAM);
        if (TextUtils.isEmpty(tagIds)) {
            return null;
        }
        StringBuilder ids = new StringBuilder();
        for (String id : tagIds.split(",")) {
            // e.g. " 3, 7" becomes "3,7". A non-numeric or empty piece makes parseLong throw.
            ids.append(ids.length() == 0 ? "" : ",").append(Long.parseLong(id.trim()));
        }
        return ids.toString();
    }

    private static String getTagCount(QueryBuilder qb) {
        // Parsed and printed again so only a number reaches the SQL. A missing count makes
        // parseInt throw NumberFormatException.
        return Integer.toString(Integer.parseInt(qb.getUri().getQueryParameter(TAG_IDS_COUNT_PARAM)));
    }

    private static long longParam(QueryBuilder qb, String param, Long fallback) {
        String value = qb.getUri().getQueryParameter(param);
        // The fallback is used only when the parameter is missing or empty, and -1 when the
        // fallback is null too.
        return TextUtils.isEmpty(value) ? orDefault(fallback) : Long.parseLong(value);
    }

    private static long orDefault(Long id) {
        // -1 is the "none" value that the joins and message selections receive in place of a
        // missing id.
        return id != null ? id : -1L;
    }
}
