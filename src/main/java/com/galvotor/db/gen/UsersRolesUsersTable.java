/*
 * Holds the SQL text and column names for the users_roles_users link table, whose rows tie a user,
 * a role and a target user together, with optional info text. The static block fills
 * PROJECTION_MAP once, when the class loads.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class UsersRolesUsersTable {
	
	public static final String TABLE_NAME = "users_roles_users";
	
	/**
	 * The composite primary key makes each (user_id, role_id, target_user_id) triple unique, so a
	 * second insert of the same triple fails; info may be NULL.
	 */
	public static final String CREATE_SQL = "CREATE TABLE users_roles_users (user_id INTEGER NOT NULL, role_id INTEGER NOT NULL, target_user_id INTEGER NOT NULL, info TEXT, PRIMARY KEY(user_id, role_id, target_user_id));";
	public static final String DROP_SQL = "DROP TABLE IF EXISTS users_roles_users;";
	public static final String DELETE_SQL = "DELETE FROM users_roles_users;";
	
	public static final String COL_USER_ID = "user_id";
	public static final String COL_ROLE_ID = "role_id";
	public static final String COL_TARGET_USER_ID = "target_user_id";
	public static final String COL_INFO = "info";
	
	public static final String Q_COL_USER_ID = "users_roles_users.user_id";
	public static final String Q_COL_ROLE_ID = "users_roles_users.role_id";
	public static final String Q_COL_TARGET_USER_ID = "users_roles_users.target_user_id";
	public static final String Q_COL_INFO = "users_roles_users.info";
	
	public static final HashMap<String,String> PROJECTION_MAP;
	
	static {
		PROJECTION_MAP = new HashMap<String,String>();
		PROJECTION_MAP.put(COL_USER_ID, Q_COL_USER_ID + " AS " + COL_USER_ID);
		PROJECTION_MAP.put(COL_ROLE_ID, Q_COL_ROLE_ID + " AS " + COL_ROLE_ID);
		PROJECTION_MAP.put(COL_TARGET_USER_ID, Q_COL_TARGET_USER_ID + " AS " + COL_TARGET_USER_ID);
		PROJECTION_MAP.put(COL_INFO, Q_COL_INFO + " AS " + COL_INFO);
	}
}
