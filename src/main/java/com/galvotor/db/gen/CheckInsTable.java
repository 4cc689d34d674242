/*
 * Holds the SQL names and statements for the check_ins table: bare column names, table-qualified
 * forms, extra result columns computed from joined tables, the create, delete and drop statements,
 * and a map from each result column name to its SELECT term. The qualified forms are built from
 * TABLE_NAME as constant string concatenations, and the static block turns them into "expression
 * AS name" strings. Queries that ask for the computed columns need tables named events and users
 * in the FROM clause, since those terms refer to them.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class CheckInsTable {

    public static final String TABLE_NAME = "check_ins";

    public static final String COL_ID = "_id";
    public static final String COL_USER_ID = "user_id";
    public static final String COL_USER_FULL_NAME = "user_full_name";
    public static final String COL_DISPLAY_VALUE = "display_value";
    public static final String COL_MODE_ID = "mode_id";
    public static final String COL_UPDATED_ON = "updated_on";
    public static final String COL_LOCATION_ID = "location_id";
    public static final String COL_LOCATION_TYPE_ID = "location_type_id";
    public static final String COL_POST_TO_FACEBOOK = "post_to_facebook";
    public static final String COL_POST_TO_TWITTER = "post_to_twitter";
    public static final String COL_POST_TO_LINKEDIN = "post_to_linkedin";

    /**
     * Qualifying with the table name keeps a column unambiguous when a join brings in another
     * table with the same column, as events also has _id and updated_on.
     */
    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    public static final String Q_COL_USER_ID = TABLE_NAME + "." + COL_USER_ID;
    public static final String Q_COL_USER_FULL_NAME = TABLE_NAME + "." + COL_USER_FULL_NAME;
    public static final String Q_COL_DISPLAY_VALUE = TABLE_NAME + "." + COL_DISPLAY_VALUE;
    public static final String Q_COL_MODE_ID = TABLE_NAME + "." + COL_MODE_ID;
    public static final String Q_COL_UPDATED_ON = TABLE_NAME + "." + COL_UPDATED_ON;
    public static final String Q_COL_LOCATION_ID = TABLE_NAME + "." + COL_LOCATION_ID;
    public static final String Q_COL_LOCATION_TYPE_ID = TABLE_NAME + "." + COL_LOCATION_TYPE_ID;
    public static final String Q_COL_POST_TO_FACEBOOK = TABLE_NAME + "." + COL_POST_TO_FACEBOOK;
    public static final String Q_COL_POST_TO_TWITTER = TABLE_NAME + "." + COL_POST_TO_TWITTER;
    public static final String Q_COL_POST_TO_LINKEDIN = TABLE_NAME + "." + COL_POST_TO_LINKEDIN;

    /**
     * Result column names with no stored column behind them; each pairs with the V_COL expression
     * of the same suffix.
     */
    public static final String A_COL_LOCATION_NAME = "location_name";
    public static final String A_COL_USER_TITLE = "user_title";
    public static final String A_COL_USER_ICON_URI = "user_icon_uri";
    public static final String A_COL_EVENT_ID = "event_id";

    /**
     * Picks the location name by type: a row with location_type_id 4 shows events.title, and any
     * other value shows an empty string. The events table must be in the query for this term to
     * prepare.
     */
    public static final String V_COL_LOCATION_NAME = "CASE " + Q_COL_LOCATION_TYPE_ID + " WHEN 4 THEN " + EventsTable.Q_COL_TITLE + " ELSE '' END";
    public static final String V_COL_USER_TITLE = "users.full_name";
    public static final String V_COL_USER_ICON_URI = "users.icon_uri";
    public static final String V_COL_EVENT_ID = EventsTable.Q_COL_ID;

    /**
     * There is no IF NOT EXISTS, so running this on a database that still has the table fails and
     * DROP_SQL has to run first. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows,
     * and the BOOLEAN columns get numeric affinity because SQLite has no separate boolean type.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_USER_ID + " INTEGER, "
            + COL_USER_FULL_NAME + " TEXT, "
            + COL_DISPLAY_VALUE + " TEXT NOT NULL, "
            + COL_MODE_ID + " INTEGER NOT NULL, "
            + COL_UPDATED_ON + " TEXT NOT NULL, "
            + COL_LOCATION_ID + " INTEGER NOT NULL, "
            + COL_LOCATION_TYPE_ID + " INTEGER NOT NULL, "
            + COL_POST_TO_FACEBOOK + " BOOLEAN NOT NULL, "
            + COL_POST_TO_TWITTER + " BOOLEAN NOT NULL, "
            + COL_POST_TO_LINKEDIN + " BOOLEAN NOT NULL"
            + ");";

    /**
     * Removes every row but keeps the table and, because _id is AUTOINCREMENT, its id counter, so
     * new rows continue above the last id handed out.
     */
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    /**
     * Keyed by result column name; each value selects the source expression under that same name,
     * so the key _id gives check_ins._id AS _id. It is filled once, in the static block below,
     * when the class loads.
     */
    public static final HashMap<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String, String>();

        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_USER_ID, Q_COL_USER_ID + " AS " + COL_USER_ID);
        PROJECTION_MAP.put(COL_USER_FULL_NAME, Q_COL_USER_FULL_NAME + " AS " + COL_USER_FULL_NAME);
        PROJECTION_MAP.put(COL_DISPLAY_VALUE, Q_COL_DISPLAY_VALUE + " AS " + COL_DISPLAY_VALUE);
        PROJECTION_MAP.put(COL_MODE_ID, Q_COL_MODE_ID + " AS " + COL_MODE_ID);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
        PROJECTION_MAP.put(COL_LOCATION_ID, Q_COL_LOCATION_ID + " AS " + COL_LOCATION_ID);
        PROJECTION_MAP.put(COL_LOCATION_TYPE_ID, Q_COL_LOCATION_TYPE_ID + " AS " + COL_LOCATION_TYPE_ID);
        PROJECTION_MAP.put(COL_POST_TO_FACEBOOK, Q_COL_POST_TO_FACEBOOK + " AS " + COL_POST_TO_FACEBOOK);
        PROJECTION_MAP.put(COL_POST_TO_TWITTER, Q_COL_POST_TO_TWITTER + " AS " + COL_POST_TO_TWITTER);
        PROJECTION_MAP.put(COL_POST_TO_LINKEDIN, Q_COL_POST_TO_LINKEDIN + " AS " + COL_POST_TO_LINKEDIN);

        PROJECTION_MAP.put(A_COL_LOCATION_NAME, V_COL_LOCATION_NAME + " AS " + A_COL_LOCATION_NAME);
        PROJECTION_MAP.put(A_COL_USER_TITLE, V_COL_USER_TITLE + " AS " + A_COL_USER_TITLE);
        PROJECTION_MAP.put(A_COL_USER_ICON_URI, V_COL_USER_ICON_URI + " AS " + A_COL_USER_ICON_URI);
        PROJECTION_MAP.put(A_COL_EVENT_ID, V_COL_EVENT_ID + " AS " + A_COL_EVENT_ID);
    }
}
