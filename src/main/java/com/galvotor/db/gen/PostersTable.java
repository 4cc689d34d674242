/*
 * Holds the names and SQL for the posters table, with qualified names, two computed columns and a
 * projection map keyed by bare names. The computed columns come from other tables: is_my_poster
 * from posters_roles_users and map_id from features. Queries selecting them must join both tables
 * under those names.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class PostersTable {
    public static final String TABLE_NAME = "posters";

    public static final String COL_ID = "_id";
    public static final String COL_TITLE = "title";
    public static final String COL_UPDATED_ON = "updated_on";
    public static final String COL_INSTITUTION = "institution";
    public static final String COL_GROUP_NAMES = "group_names";
    public static final String COL_LOCATION_ID = "location_id";
    public static final String COL_LOCATION = "location";
    public static final String COL_CONTENT = "content";
    public static final String COL_ICON_URI = "icon_uri";

    public static final String Q_COL_ID = "posters._id";
    public static final String Q_COL_TITLE = "posters.title";
    public static final String Q_COL_UPDATED_ON = "posters.updated_on";
    public static final String Q_COL_INSTITUTION = "posters.institution";
    public static final String Q_COL_GROUP_NAMES = "posters.group_names";
    public static final String Q_COL_LOCATION_ID = "posters.location_id";
    public static final String Q_COL_LOCATION = "posters.location";
    public static final String Q_COL_CONTENT = "posters.content";
    public static final String Q_COL_ICON_URI = "posters.icon_uri";

    /**
     * These are aliases of computed columns; neither exists in CREATE_SQL, so they are valid only
     * in a SELECT with the matching joins.
     */
    public static final String A_COL_IS_MY_POSTER = "is_my_poster";
    public static final String A_COL_MAP_ID = "map_id";

    /**
     * Returns 1 when the joined posters_roles_users row has a user_id and 0 when it is NULL, as
     * when a LEFT JOIN matched no row; for example, a poster with no link row gives 0.
     */
    public static final String V_COL_IS_MY_POSTER = "CASE WHEN posters_roles_users.user_id IS NULL THEN 0 ELSE 1 END";
    /**
     * This value comes from the joined features table; posters itself stores no map id, only the
     * nullable location_id.
     */
    public static final String V_COL_MAP_ID = "features.map_id";

    /**
     * Only title and updated_on are NOT NULL; unlike in exhibitors, icon_uri may be NULL here.
     */
    public static final String CREATE_SQL = "CREATE TABLE posters (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, updated_on TEXT NOT NULL, institution TEXT, group_names TEXT, location_id INTEGER, location TEXT, content TEXT, icon_uri TEXT);";
    public static final String DELETE_SQL = "DELETE FROM posters;";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS posters;";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_TITLE, Q_COL_TITLE + " AS " + COL_TITLE);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
        PROJECTION_MAP.put(COL_INSTITUTION, Q_COL_INSTITUTION + " AS " + COL_INSTITUTION);
        PROJECTION_MAP.put(COL_GROUP_NAMES, Q_COL_GROUP_NAMES + " AS " + COL_GROUP_NAMES);
        PROJECTION_MAP.put(COL_LOCATION_ID, Q_COL_LOCATION_ID + " AS " + COL_LOCATION_ID);
        PROJECTION_MAP.put(COL_LOCATION, Q_COL_LOCATION + " AS " + COL_LOCATION);
        PROJECTION_MAP.put(COL_CONTENT, Q_COL_CONTENT + " AS " + COL_CONTENT);
        PROJECTION_MAP.put(COL_ICON_URI, Q_COL_ICON_URI + " AS " + COL_ICON_URI);

        PROJECTION_MAP.put(A_COL_IS_MY_POSTER, V_COL_IS_MY_POSTER + " AS " + A_COL_IS_MY_POSTER);
        PROJECTION_MAP.put(A_COL_MAP_ID, V_COL_MAP_ID + " AS " + A_COL_MAP_ID);
    }
}
