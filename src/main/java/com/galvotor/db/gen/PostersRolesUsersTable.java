/*
 * Holds the names and SQL for posters_roles_users, which links a poster, a role id and a user id
 * with optional info, and a projection map that also exposes two columns taken from a joined users
 * table. The is_my_poster expression in PostersTable reads this table by name.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class PostersRolesUsersTable {
    public static final String TABLE_NAME = "posters_roles_users";

    public static final String COL_POSTER_ID = "poster_id";
    public static final String COL_ROLE_ID = "role_id";
    public static final String COL_USER_ID = "user_id";
    public static final String COL_INFO = "info";

    public static final String Q_COL_POSTER_ID = "posters_roles_users.poster_id";
    public static final String Q_COL_ROLE_ID = "posters_roles_users.role_id";
    public static final String Q_COL_USER_ID = "posters_roles_users.user_id";
    public static final String Q_COL_INFO = "posters_roles_users.info";

    public static final String A_COL_USER_ICON_URI = "user_icon_uri";
    public static final String A_COL_USER_FULL_NAME = "user_full_name";

    /**
     * Both computed entries read users directly, so a query selecting them must join the users
     * table; if an outer join finds no user, they come back NULL.
     */
    public static final String V_COL_USER_ICON_URI = "users.icon_uri";
    public static final String V_COL_USER_FULL_NAME = "users.full_name";

    /**
     * The key covers all three ids, so one user may hold several roles on the same poster but
     * never the same role twice.
     */
    public static final String CREATE_SQL = "CREATE TABLE posters_roles_users (poster_id INTEGER NOT NULL, role_id INTEGER NOT NULL, user_id INTEGER NOT NULL, info TEXT, PRIMARY KEY(poster_id, role_id, user_id));";
    public static final String DELETE_SQL = "DELETE FROM posters_roles_users;";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS posters_roles_users;";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_POSTER_ID, Q_COL_POSTER_ID + " AS " + COL_POSTER_ID);
        PROJECTION_MAP.put(COL_ROLE_ID, Q_COL_ROLE_ID + " AS " + COL_ROLE_ID);
        PROJECTION_MAP.put(COL_USER_ID, Q_COL_USER_ID + " AS " + COL_USER_ID);
        PROJECTION_MAP.put(COL_INFO, Q_COL_INFO + " AS " + COL_INFO);

        PROJECTION_MAP.put(A_COL_USER_ICON_URI, V_COL_USER_ICON_URI + " AS " + A_COL_USER_ICON_URI);
        PROJECTION_MAP.put(A_COL_USER_FULL_NAME, V_COL_USER_FULL_NAME + " AS " + A_COL_USER_FULL_NAME);
    }
}
