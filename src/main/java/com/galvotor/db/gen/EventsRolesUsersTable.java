/*
 * Defines the SQL for the events_roles_users link table, which pairs an event, a role and a user
 * with optional info text, and adds user name and icon columns read from a table named users.
 * EventsTable builds its attendee_state and is_my_event terms from this table's qualified info and
 * user_id columns, so a change here changes those events queries too.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class EventsRolesUsersTable {

    public static final String TABLE_NAME = "events_roles_users";

    public static final String COL_EVENT_ID = "event_id";
    public static final String COL_ROLE_ID = "role_id";
    public static final String COL_USER_ID = "user_id";
    public static final String COL_INFO = "info";

    public static final String Q_COL_EVENT_ID = TABLE_NAME + "." + COL_EVENT_ID;
    public static final String Q_COL_ROLE_ID = TABLE_NAME + "." + COL_ROLE_ID;
    public static final String Q_COL_USER_ID = TABLE_NAME + "." + COL_USER_ID;
    public static final String Q_COL_INFO = TABLE_NAME + "." + COL_INFO;

    public static final String A_COL_USER_FULL_NAME = "user_full_name";
    public static final String A_COL_USER_ICON_URI = "user_icon_uri";

    public static final String V_COL_USER_FULL_NAME = "users.full_name";
    public static final String V_COL_USER_ICON_URI = "users.icon_uri";

    /**
     * The key is the (event_id, role_id, user_id) triple and all three are NOT NULL, so user_id is
     * NULL in a query result only when an outer join found no matching row.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + COL_EVENT_ID + " INTEGER NOT NULL, "
            + COL_ROLE_ID + " INTEGER NOT NULL, "
            + COL_USER_ID + " INTEGER NOT NULL, "
            + COL_INFO + " TEXT, "
            + "PRIMARY KEY(" + COL_EVENT_ID + ", " + COL_ROLE_ID + ", " + COL_USER_ID + ")"
            + ");";

    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public static final HashMap<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String, String>();

        PROJECTION_MAP.put(COL_EVENT_ID, Q_COL_EVENT_ID + " AS " + COL_EVENT_ID);
        PROJECTION_MAP.put(COL_ROLE_ID, Q_COL_ROLE_ID + " AS " + COL_ROLE_ID);
        PROJECTION_MAP.put(COL_USER_ID, Q_COL_USER_ID + " AS " + COL_USER_ID);
        PROJECTION_MAP.put(COL_INFO, Q_COL_INFO + " AS " + COL_INFO);

        // user_full_name here is computed from users.full_name; it is not a stored column of this
        // table.
        PROJECTION_MAP.put(A_COL_USER_FULL_NAME, V_COL_USER_FULL_NAME + " AS " + A_COL_USER_FULL_NAME);
        PROJECTION_MAP.put(A_COL_USER_ICON_URI, V_COL_USER_ICON_URI + " AS " + A_COL_USER_ICON_URI);
    }
}
