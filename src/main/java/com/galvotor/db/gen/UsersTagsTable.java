/*
 * Holds the SQL text and names for users_tags, which links user ids to tag ids; the static block
 * builds PROJECTION_MAP from qualified names aliased back to bare ones, e.g. "users_tags.tag_id AS
 * tag_id".
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class UsersTagsTable {
	
	public static final String TABLE_NAME = "users_tags";
	
	/**
	 * The (user_id, tag_id) key lets a tag attach to a user only once; a repeat insert fails.
	 */
	public static final String CREATE_SQL = "CREATE TABLE users_tags (user_id INTEGER NOT NULL, tag_id INTEGER NOT NULL, PRIMARY KEY(user_id, tag_id));";
	public static final String DROP_SQL = "DROP TABLE IF EXISTS users_tags;";
	public static final String DELETE_SQL = "DELETE FROM users_tags;";
	
	public static final String COL_USER_ID = "user_id";
	public static final String COL_TAG_ID = "tag_id";
	
	public static final String Q_COL_USER_ID = "users_tags.user_id";
	public static final String Q_COL_TAG_ID = "users_tags.tag_id";
	
	public static final HashMap<String,String> PROJECTION_MAP;
	
	static {
		PROJECTION_MAP = new HashMap<String,String>();
		PROJECTION_MAP.put(COL_USER_ID, Q_COL_USER_ID + " AS " + COL_USER_ID);
		PROJECTION_MAP.put(COL_TAG_ID, Q_COL_TAG_ID + " AS " + COL_TAG_ID);
	}
}
