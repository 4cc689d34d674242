/*
 * Defines the SQL for the conferences table: the column names, their table-qualified forms, the
 * create, delete and drop statements, and a map from each column name to a qualified SELECT term
 * with the same alias. Unlike the other tables in this package, it has no computed columns, so the
 * map holds only the seventeen stored columns and needs no joined table. The name constants are
 * compile-time string concatenations; only the map is built at run time, in the static
 * initializer.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class ConferencesTable {

    public static final String TABLE_NAME = "conferences";

    public static final String COL_ID = "_id";
    public static final String COL_NAME = "name";
    public static final String COL_SUBDOMAIN = "subdomain";
    /**
     * start and finish are TEXT and may be NULL, unlike name, subdomain and timezone, so code
     * reading a row must allow a conference with no dates.
     */
    public static final String COL_START = "start";
    public static final String COL_FINISH = "finish";
    public static final String COL_TIMEZONE = "timezone";
    public static final String COL_CURRENT_STATE = "current_state";
    public static final String COL_ICON_URI = "icon_uri";
    public static final String COL_EMS_ACTIVATED = "ems_activated";
    public static final String COL_IS_PUBLIC = "is_public";
    public static final String COL_IS_OPEN = "is_open";
    public static final String COL_IS_OAUTH = "is_oauth";
    public static final String COL_UPDATED_ON = "updated_on";
    public static final String COL_HASH_TAGS = "hash_tags";
    public static final String COL_HOST = "host";
    public static final String COL_LOGIN_HELP_LINK = "login_help_link";
    public static final String COL_GA_TRACKING_ID = "ga_tracking_id";

    /**
     * Qualified names let a query that joins conferences with another table still pick this
     * table's _id, name or updated_on without ambiguity.
     */
    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    public static final String Q_COL_NAME = TABLE_NAME + "." + COL_NAME;
    public static final String Q_COL_SUBDOMAIN = TABLE_NAME + "." + COL_SUBDOMAIN;
    public static final String Q_COL_START = TABLE_NAME + "." + COL_START;
    public static final String Q_COL_FINISH = TABLE_NAME + "." + COL_FINISH;
    public static final String Q_COL_TIMEZONE = TABLE_NAME + "." + COL_TIMEZONE;
    public static final String Q_COL_CURRENT_STATE = TABLE_NAME + "." + COL_CURRENT_STATE;
    public static final String Q_COL_ICON_URI = TABLE_NAME + "." + COL_ICON_URI;
    public static final String Q_COL_EMS_ACTIVATED = TABLE_NAME + "." + COL_EMS_ACTIVATED;
    public static final String Q_COL_IS_PUBLIC = TABLE_NAME + "." + COL_IS_PUBLIC;
    public static final String Q_COL_IS_OPEN = TABLE_NAME + "." + COL_IS_OPEN;
    public static final String Q_COL_IS_OAUTH = TABLE_NAME + "." + COL_IS_OAUTH;
    public static final String Q_COL_UPDATED_ON = TABLE_NAME + "." + COL_UPDATED_ON;
    public static final String Q_COL_HASH_TAGS = TABLE_NAME + "." + COL_HASH_TAGS;
    public static final String Q_COL_HOST = TABLE_NAME + "." + COL_HOST;
    public static final String Q_COL_LOGIN_HELP_LINK = TABLE_NAME + "." + COL_LOGIN_HELP_LINK;
    public static final String Q_COL_GA_TRACKING_ID = TABLE_NAME + "." + COL_GA_TRACKING_ID;

    /**
     * Ten columns besides _id are NOT NULL, so an insert that omits any of them fails; the dates,
     * hash tags, host, help link and tracking id may be NULL. The four flags are BOOLEAN, which
     * SQLite stores with numeric affinity.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_NAME + " TEXT NOT NULL, "
            + COL_SUBDOMAIN + " TEXT NOT NULL, "
            + COL_START + " TEXT, "
            + COL_FINISH + " TEXT, "
            + COL_TIMEZONE + " TEXT NOT NULL, "
            + COL_CURRENT_STATE + " TEXT NOT NULL, "
            + COL_ICON_URI + " TEXT NOT NULL, "
            + COL_EMS_ACTIVATED + " BOOLEAN NOT NULL, "
            + COL_IS_PUBLIC + " BOOLEAN NOT NULL, "
            + COL_IS_OPEN + " BOOLEAN NOT NULL, "
            + COL_IS_OAUTH + " BOOLEAN NOT NULL, "
            + COL_UPDATED_ON + " TEXT NOT NULL, "
            + COL_HASH_TAGS + " TEXT, "
            + COL_HOST + " TEXT, "
            + COL_LOGIN_HELP_LINK + " TEXT, "
            + COL_GA_TRACKING_ID + " TEXT"
            + ");";

    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    /**
     * IF EXISTS makes the drop a no-op on a database that never had the table, so it can run
     * before CREATE_SQL on both fresh and existing databases.
     */
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public static final HashMap<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String, String>();

        // Each entry maps a bare name to its qualified column under the same alias; the key
        // timezone, for example, gives conferences.timezone AS timezone.
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_NAME, Q_COL_NAME + " AS " + COL_NAME);
        PROJECTION_MAP.put(COL_SUBDOMAIN, Q_COL_SUBDOMAIN + " AS " + COL_SUBDOMAIN);
        PROJECTION_MAP.put(COL_START, Q_COL_START + " AS " + COL_START);
        PROJECTION_MAP.put(COL_FINISH, Q_COL_FINISH + " AS " + COL_FINISH);
        PROJECTION_MAP.put(COL_TIMEZONE, Q_COL_TIMEZONE + " AS " + COL_TIMEZONE);
        PROJECTION_MAP.put(COL_CURRENT_STATE, Q_COL_CURRENT_STATE + " AS " + COL_CURRENT_STATE);
        PROJECTION_MAP.put(COL_ICON_URI, Q_COL_ICON_URI + " AS " + COL_ICON_URI);
        PROJECTION_MAP.put(COL_EMS_ACTIVATED, Q_COL_EMS_ACTIVATED + " AS " + COL_EMS_ACTIVATED);
        PROJECTION_MAP.put(COL_IS_PUBLIC, Q_COL_IS_PUBLIC + " AS " + COL_IS_PUBLIC);
        PROJECTION_MAP.put(COL_IS_OPEN, Q_COL_IS_OPEN + " AS " + COL_IS_OPEN);
        PROJECTION_MAP.put(COL_IS_OAUTH, Q_COL_IS_OAUTH + " AS " + COL_IS_OAUTH);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
        PROJECTION_MAP.put(COL_HASH_TAGS, Q_COL_HASH_TAGS + " AS " + COL_HASH_TAGS);
        PROJECTION_MAP.put(COL_HOST, Q_COL_HOST + " AS " + COL_HOST);
        PROJECTION_MAP.put(COL_LOGIN_HELP_LINK, Q_COL_LOGIN_HELP_LINK + " AS " + COL_LOGIN_HELP_LINK);
        PROJECTION_MAP.put(COL_GA_TRACKING_ID, Q_COL_GA_TRACKING_ID + " AS " + COL_GA_TRACKING_ID);
    }
}
