/*
 * Defines the SQL for the events_roles_exhibitors link table, which ties an event, a role and an
 * exhibitor together with optional info text, plus computed columns drawn from a table named
 * exhibitors. A query asking for the computed columns must join that table, and the static block
 * maps each requestable name to its SELECT term.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class EventsRolesExhibitorsTable {

    public static final String TABLE_NAME = "events_roles_exhibitors";

    public static final String COL_EVENT_ID = "event_id";
    public static final String COL_ROLE_ID = "role_id";
    public static final String COL_EXHIBITOR_ID = "exhibitor_id";
    public static final String COL_INFO = "info";

    public static final String Q_COL_EVENT_ID = TABLE_NAME + "." + COL_EVENT_ID;
    public static final String Q_COL_ROLE_ID = TABLE_NAME + "." + COL_ROLE_ID;
    public static final String Q_COL_EXHIBITOR_ID = TABLE_NAME + "." + COL_EXHIBITOR_ID;
    public static final String Q_COL_INFO = TABLE_NAME + "." + COL_INFO;

    public static final String A_COL_EXHIBITOR_NAME = "exhibitor_name";
    public static final String A_COL_EXHIBITOR_ICON_URI = "exhibitor_icon_uri";
    public static final String A_COL_SPONSOR_FLAG = "sponsor_flag";

    public static final String V_COL_EXHIBITOR_NAME = "exhibitors.name";
    public static final String V_COL_EXHIBITOR_ICON_URI = "exhibitors.icon_uri";
    public static final String V_COL_SPONSOR_FLAG = "exhibitors.sponsor";

    /**
     * The three ids together form the primary key and there is no _id column, so the same
     * exhibitor can hold several roles at one event, but inserting an exact duplicate triple fails
     * the uniqueness check.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + COL_EVENT_ID + " INTEGER NOT NULL, "
            + COL_ROLE_ID + " INTEGER NOT NULL, "
            + COL_EXHIBITOR_ID + " INTEGER NOT NULL, "
            + COL_INFO + " TEXT, "
            + "PRIMARY KEY(" + COL_EVENT_ID + ", " + COL_ROLE_ID + ", " + COL_EXHIBITOR_ID + ")"
            + ");";

    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public static final HashMap<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String, String>();

        PROJECTION_MAP.put(COL_EVENT_ID, Q_COL_EVENT_ID + " AS " + COL_EVENT_ID);
        PROJECTION_MAP.put(COL_ROLE_ID, Q_COL_ROLE_ID + " AS " + COL_ROLE_ID);
        PROJECTION_MAP.put(COL_EXHIBITOR_ID, Q_COL_EXHIBITOR_ID + " AS " + COL_EXHIBITOR_ID);
        PROJECTION_MAP.put(COL_INFO, Q_COL_INFO + " AS " + COL_INFO);

        // Computed entries bring exhibitor columns in under prefixed names, such as
        // exhibitors.name AS exhibitor_name and exhibitors.sponsor AS sponsor_flag, so they do not
        // collide with this table's own column names.
        PROJECTION_MAP.put(A_COL_EXHIBITOR_NAME, V_COL_EXHIBITOR_NAME + " AS " + A_COL_EXHIBITOR_NAME);
        PROJECTION_MAP.put(A_COL_EXHIBITOR_ICON_URI, V_COL_EXHIBITOR_ICON_URI + " AS " + A_COL_EXHIBITOR_ICON_URI);
        PROJECTION_MAP.put(A_COL_SPONSOR_FLAG, V_COL_SPONSOR_FLAG + " AS " + A_COL_SPONSOR_FLAG);
    }
}
