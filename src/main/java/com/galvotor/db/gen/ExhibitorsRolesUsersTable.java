/*
 * Holds the names and SQL for exhibitors_roles_users, a table linking an exhibitor, a role id and
 * a user id with optional info text, plus a projection map from bare to qualified column names.
 * The derived columns in ExhibitorsTable read this table by name.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class ExhibitorsRolesUsersTable {
    public static final String TABLE_NAME = "exhibitors_roles_users";

    public static final String COL_EXHIBITOR_ID = "exhibitor_id";
    public static final String COL_ROLE_ID = "role_id";
    public static final String COL_USER_ID = "user_id";
    public static final String COL_INFO = "info";

    public static final String Q_COL_EXHIBITOR_ID = "exhibitors_roles_users.exhibitor_id";
    public static final String Q_COL_ROLE_ID = "exhibitors_roles_users.role_id";
    public static final String Q_COL_USER_ID = "exhibitors_roles_users.user_id";
    public static final String Q_COL_INFO = "exhibitors_roles_users.info";

    /**
     * One user can hold several roles for the same exhibitor, but each exhibitor, role and user
     * triple can appear only once; info may be NULL.
     */
    public static final String CREATE_SQL = "CREATE TABLE exhibitors_roles_users (exhibitor_id INTEGER NOT NULL, role_id INTEGER NOT NULL, user_id INTEGER NOT NULL, info TEXT, PRIMARY KEY(exhibitor_id, role_id, user_id));";
    public static final String DELETE_SQL = "DELETE FROM exhibitors_roles_users;";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS exhibitors_roles_users;";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Each value has the form 'exhibitors_roles_users.exhibitor_id AS exhibitor_id', so result
        // columns keep the bare name even when tables are joined.
        PROJECTION_MAP.put(COL_EXHIBITOR_ID, Q_COL_EXHIBITOR_ID + " AS " + COL_EXHIBITOR_ID);
        PROJECTION_MAP.put(COL_ROLE_ID, Q_COL_ROLE_ID + " AS " + COL_ROLE_ID);
        PROJECTION_MAP.put(COL_USER_ID, Q_COL_USER_ID + " AS " + COL_USER_ID);
        PROJECTION_MAP.put(COL_INFO, Q_COL_INFO + " AS " + COL_INFO);
    }
}
