/*
 * Defines the SQL for the events table: the stored columns and their qualified forms, ten computed
 * columns taken from joined tables, the create, delete and drop statements, and a map from each
 * requestable name to its SELECT term. The computed terms read from events_roles_users, surveys,
 * tracks and features, so a query needs whichever of those tables it selects from in its FROM
 * clause. CheckInsTable reads this class's qualified title and _id to name check-in locations.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class EventsTable {

    public static final String TABLE_NAME = "events";

    public static final String COL_ID = "_id";
    public static final String COL_TITLE = "title";
    public static final String COL_TRACK_ID = "track_id";
    public static final String COL_START = "start";
    public static final String COL_FINISH = "finish";
    public static final String COL_LOCATION_ID = "location_id";
    public static final String COL_LOCATION = "location";
    public static final String COL_CONTENT = "content";
    public static final String COL_HASH_TAGS = "hash_tags";
    public static final String COL_SURVEY_ID = "survey_id";
    public static final String COL_PARENT_ID = "parent_id";
    public static final String COL_ICON_URI = "icon_uri";
    public static final String COL_IS_MEETING = "is_meeting";
    public static final String COL_UPDATED_ON = "updated_on";
    public static final String COL_MEETING_STATE = "meeting_state";

    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    public static final String Q_COL_TITLE = TABLE_NAME + "." + COL_TITLE;
    public static final String Q_COL_TRACK_ID = TABLE_NAME + "." + COL_TRACK_ID;
    public static final String Q_COL_START = TABLE_NAME + "." + COL_START;
    public static final String Q_COL_FINISH = TABLE_NAME + "." + COL_FINISH;
    public static final String Q_COL_LOCATION_ID = TABLE_NAME + "." + COL_LOCATION_ID;
    public static final String Q_COL_LOCATION = TABLE_NAME + "." + COL_LOCATION;
    public static final String Q_COL_CONTENT = TABLE_NAME + "." + COL_CONTENT;
    public static final String Q_COL_HASH_TAGS = TABLE_NAME + "." + COL_HASH_TAGS;
    public static final String Q_COL_SURVEY_ID = TABLE_NAME + "." + COL_SURVEY_ID;
    public static final String Q_COL_PARENT_ID = TABLE_NAME + "." + COL_PARENT_ID;
    public static final String Q_COL_ICON_URI = TABLE_NAME + "." + COL_ICON_URI;
    public static final String Q_COL_IS_MEETING = TABLE_NAME + "." + COL_IS_MEETING;
    public static final String Q_COL_UPDATED_ON = TABLE_NAME + "." + COL_UPDATED_ON;
    public static final String Q_COL_MEETING_STATE = TABLE_NAME + "." + COL_MEETING_STATE;

    /**
     * Result names with no stored column of their own; each has a V_COL expression of the same
     * suffix that the static block aliases to it.
     */
    public static final String A_COL_ATTENDEE_STATE = "attendee_state";
    public static final String A_COL_IS_MY_EVENT = "is_my_event";
    public static final String A_COL_SURVEY_TITLE = "survey_title";
    public static final String A_COL_SURVEY_LINK_TEXT = "survey_link_text";
    public static final String A_COL_SURVEY_LINK_URL = "survey_link_url";
    public static final String A_COL_SURVEY_APPEND_URL_VARIABLES = "survey_append_url_variables";
    public static final String A_COL_SURVEY_IS_PUBLIC = "survey_is_public";
    public static final String A_COL_TRACK = "track";
    public static final String A_COL_TRACK_COLOR = "track_color";
    public static final String A_COL_MAP_ID = "map_id";

    /**
     * Reads the info text of the joined events_roles_users row, which comes back NULL when an
     * outer join finds no matching row.
     */
    public static final String V_COL_ATTENDEE_STATE = EventsRolesUsersTable.Q_COL_INFO;
    /**
     * Gives 1 when a joined events_roles_users row exists and 0 when its user_id is NULL. That
     * column is NOT NULL in its own table, so NULL here can only mean an outer join found no
     * match: an event with a matching row gives 1, and one without gives 0.
     */
    public static final String V_COL_IS_MY_EVENT = "CASE WHEN " + EventsRolesUsersTable.Q_COL_USER_ID + " IS NULL THEN 0 ELSE 1 END";
    /**
     * The survey terms read from a table named surveys; when an outer join finds no matching
     * surveys row, they all come back NULL.
     */
    public static final String V_COL_SURVEY_TITLE = "surveys.title";
    public static final String V_COL_SURVEY_LINK_TEXT = "surveys.link_text";
    public static final String V_COL_SURVEY_LINK_URL = "surveys.link_url";
    public static final String V_COL_SURVEY_APPEND_URL_VARIABLES = "surveys.append_url_variables";
    public static final String V_COL_SURVEY_IS_PUBLIC = "surveys.is_public";
    /**
     * Track name and color come from a table named tracks, and the map id comes from one named
     * features, so each needs its table joined.
     */
    public static final String V_COL_TRACK = "tracks.name";
    public static final String V_COL_TRACK_COLOR = "tracks.color";
    public static final String V_COL_MAP_ID = "features.map_id";

    /**
     * Only title, start, finish, is_meeting and updated_on must be given on insert; the id links
     * track_id, location_id, survey_id and parent_id, and the remaining text columns, may be NULL.
     * start and finish are TEXT, so any ordering by time depends on the stored text format.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_TITLE + " TEXT NOT NULL, "
            + COL_TRACK_ID + " INTEGER, "
            + COL_START + " TEXT NOT NULL, "
            + COL_FINISH + " TEXT NOT NULL, "
            + COL_LOCATION_ID + " INTEGER, "
            + COL_LOCATION + " TEXT, "
            + COL_CONTENT + " TEXT, "
            + COL_HASH_TAGS + " TEXT, "
            + COL_SURVEY_ID + " INTEGER, "
            + COL_PARENT_ID + " INTEGER, "
            + COL_ICON_URI + " TEXT, "
            + COL_IS_MEETING + " INTEGER NOT NULL, "
            + COL_UPDATED_ON + " TEXT NOT NULL, "
            + COL_MEETING_STATE + " TEXT"
            + ");";

    /**
     * Empties events but leaves the table and its AUTOINCREMENT counter, so the ids of rows
     * inserted afterwards keep rising past the deleted ones.
     */
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public static final HashMap<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String, String>();

        // Stored columns alias back to their own names, as in events.start AS start, which keeps
        // result names short when a join adds other tables with a start or _id column.
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_TITLE, Q_COL_TITLE + " AS " + COL_TITLE);
        PROJECTION_MAP.put(COL_TRACK_ID, Q_COL_TRACK_ID + " AS " + COL_TRACK_ID);
        PROJECTION_MAP.put(COL_START, Q_COL_START + " AS " + COL_START);
        PROJECTION_MAP.put(COL_FINISH, Q_COL_FINISH + " AS " + COL_FINISH);
        PROJECTION_MAP.put(COL_LOCATION_ID, Q_COL_LOCATION_ID + " AS " + COL_LOCATION_ID);
        PROJECTION_MAP.put(COL_LOCATION, Q_COL_LOCATION + " AS " + COL_LOCATION);
        PROJECTION_MAP.put(COL_CONTENT, Q_COL_CONTENT + " AS " + COL_CONTENT);
        PROJECTION_MAP.put(COL_HASH_TAGS, Q_COL_HASH_TAGS + " AS " + COL_HASH_TAGS);
        PROJECTION_MAP.put(COL_SURVEY_ID, Q_COL_SURVEY_ID + " AS " + COL_SURVEY_ID);
        PROJECTION_MAP.put(COL_PARENT_ID, Q_COL_PARENT_ID + " AS " + COL_PARENT_ID);
        PROJECTION_MAP.put(COL_ICON_URI, Q_COL_ICON_URI + " AS " + COL_ICON_URI);
        PROJECTION_MAP.put(COL_IS_MEETING, Q_COL_IS_MEETING + " AS " + COL_IS_MEETING);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
        PROJECTION_MAP.put(COL_MEETING_STATE, Q_COL_MEETING_STATE + " AS " + COL_MEETING_STATE);

        PROJECTION_MAP.put(A_COL_ATTENDEE_STATE, V_COL_ATTENDEE_STATE + " AS " + A_COL_ATTENDEE_STATE);
        // The CASE expression is wrapped whole, giving CASE WHEN events_roles_users.user_id IS
        // NULL THEN 0 ELSE 1 END AS is_my_event.
        PROJECTION_MAP.put(A_COL_IS_MY_EVENT, V_COL_IS_MY_EVENT + " AS " + A_COL_IS_MY_EVENT);
        PROJECTION_MAP.put(A_COL_SURVEY_TITLE, V_COL_SURVEY_TITLE + " AS " + A_COL_SURVEY_TITLE);
        PROJECTION_MAP.put(A_COL_SURVEY_LINK_TEXT, V_COL_SURVEY_LINK_TEXT + " AS " + A_COL_SURVEY_LINK_TEXT);
        PROJECTION_MAP.put(A_COL_SURVEY_LINK_URL, V_COL_SURVEY_LINK_URL + " AS " + A_COL_SURVEY_LINK_URL);
        PROJECTION_MAP.put(A_COL_SURVEY_APPEND_URL_VARIABLES, V_COL_SURVEY_APPEND_URL_VARIABLES + " AS " + A_COL_SURVEY_APPEND_URL_VARIABLES);
        PROJECTION_MAP.put(A_COL_SURVEY_IS_PUBLIC, V_COL_SURVEY_IS_PUBLIC + " AS " + A_COL_SURVEY_IS_PUBLIC);
        PROJECTION_MAP.put(A_COL_TRACK, V_COL_TRACK + " AS " + A_COL_TRACK);
        PROJECTION_MAP.put(A_COL_TRACK_COLOR, V_COL_TRACK_COLOR + " AS " + A_COL_TRACK_COLOR);
        PROJECTION_MAP.put(A_COL_MAP_ID, V_COL_MAP_ID + " AS " + A_COL_MAP_ID);
    }
}
