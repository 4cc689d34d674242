/*
 * Describes the users table for building SQL: the create, drop and clear statements, the bare and
 * table-qualified column names, and PROJECTION_MAP, which turns a requested column name into a
 * select-list entry. Besides the stored columns, the map holds computed entries whose expressions
 * read leads, leaderboard, users_roles_users, exhibitors and events_roles_users, so a query that
 * asks for those entries must join those tables. All of it is fixed when the class loads, and
 * nothing here runs a query.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class UsersTable {
	
	public static final String TABLE_NAME = "users";
	
	/**
	 * _id is an AUTOINCREMENT key and first_name and last_name are NOT NULL, so an insert without
	 * both names fails; every other column is optional TEXT.
	 */
	public static final String CREATE_SQL = "CREATE TABLE users (_id INTEGER PRIMARY KEY AUTOINCREMENT, first_name TEXT NOT NULL, last_name TEXT NOT NULL, suffix TEXT, salutation TEXT, full_name TEXT, position TEXT, organization TEXT, current_state TEXT, street TEXT, street2 TEXT, city TEXT, state TEXT, postal_code TEXT, country_code TEXT, work_number TEXT, cell_number TEXT, fax_number TEXT, bio TEXT, icon_uri TEXT, updated_on TEXT, facebook TEXT, twitter TEXT, linkedin TEXT, website TEXT, blog TEXT, rss TEXT, json TEXT);";
	/**
	 * IF EXISTS makes the drop a no-op on a database that never had the table.
	 */
	public static final String DROP_SQL = "DROP TABLE IF EXISTS users;";
	/**
	 * Empties the table but keeps it; with AUTOINCREMENT, SQLite remembers the last issued _id, so
	 * rows added after this delete do not reuse old ids.
	 */
	public static final String DELETE_SQL = "DELETE FROM users;";
	
	/**
	 * Bare names, as they come back in a result's column list through the AS aliases and as the
	 * keys of PROJECTION_MAP.
	 */
	public static final String COL_ID = "_id";
	public static final String COL_FIRST_NAME = "first_name";
	public static final String COL_LAST_NAME = "last_name";
	public static final String COL_SUFFIX = "suffix";
	public static final String COL_SALUTATION = "salutation";
	public static final String COL_FULL_NAME = "full_name";
	public static final String COL_POSITION = "position";
	public static final String COL_ORGANIZATION = "organization";
	public static final String COL_CURRENT_STATE = "current_state";
	public static final String COL_STREET = "street";
	public static final String COL_STREET2 = "street2";
	public static final String COL_CITY = "city";
	public static final String COL_STATE = "state";
	public static final String COL_POSTAL_CODE = "postal_code";
	public static final String COL_COUNTRY_CODE = "country_code";
	public static final String COL_WORK_NUMBER = "work_number";
	public static final String COL_CELL_NUMBER = "cell_number";
	public static final String COL_FAX_NUMBER = "fax_number";
	public static final String COL_BIO = "bio";
	public static final String COL_ICON_URI = "icon_uri";
	public static final String COL_UPDATED_ON = "updated_on";
	public static final String COL_FACEBOOK = "facebook";
	public static final String COL_TWITTER = "twitter";
	public static final String COL_LINKEDIN = "linkedin";
	public static final String COL_WEBSITE = "website";
	public static final String COL_BLOG = "blog";
	public static final String COL_RSS = "rss";
	public static final String COL_JSON = "json";
	
	/**
	 * Table-qualified names, needed when a query joins another table that has a column of the same
	 * name; without the prefix SQLite rejects the column as ambiguous.
	 */
	public static final String Q_COL_ID = "users._id";
	public static final String Q_COL_FIRST_NAME = "users.first_name";
	public static final String Q_COL_LAST_NAME = "users.last_name";
	public static final String Q_COL_SUFFIX = "users.suffix";
	public static final String Q_COL_SALUTATION = "users.salutation";
	public static final String Q_COL_FULL_NAME = "users.full_name";
	public static final String Q_COL_POSITION = "users.position";
	public static final String Q_COL_ORGANIZATION = "users.organization";
	public static final String Q_COL_CURRENT_STATE = "users.current_state";
	public static final String Q_COL_STREET = "users.street";
	public static final String Q_COL_STREET2 = "users.street2";
	public static final String Q_COL_CITY = "users.city";
	public static final String Q_COL_STATE = "users.state";
	public static final String Q_COL_POSTAL_CODE = "users.postal_code";
	public static final String Q_COL_COUNTRY_CODE = "users.country_code";
	public static final String Q_COL_WORK_NUMBER = "users.work_number";
	public static final String Q_COL_CELL_NUMBER = "users.cell_number";
	public static final String Q_COL_FAX_NUMBER = "users.fax_number";
	public static final String Q_COL_BIO = "users.bio";
	public static final String Q_COL_ICON_URI = "users.icon_uri";
	public static final String Q_COL_UPDATED_ON = "users.updated_on";
	public static final String Q_COL_FACEBOOK = "users.facebook";
	public static final String Q_COL_TWITTER = "users.twitter";
	public static final String Q_COL_LINKEDIN = "users.linkedin";
	public static final String Q_COL_WEBSITE = "users.website";
	public static final String Q_COL_BLOG = "users.blog";
	public static final String Q_COL_RSS = "users.rss";
	public static final String Q_COL_JSON = "users.json";
	
	/**
	 * Keyed by the name a caller requests; each value is an SQL expression with an AS alias back
	 * to that key, so the result column keeps the requested name. Example: "city" maps to
	 * "users.city AS city".
	 */
	public static final HashMap<String,String> PROJECTION_MAP;
	
	/**
	 * Computed columns: raw SQL expressions over other tables, placed into PROJECTION_MAP under
	 * the A_COL_ aliases below.
	 */
	public static final String V_COL_LEAD_EMAIL = "leads.email";
	public static final String V_COL_LEAD_PHONE = "leads.phone";
	/**
	 * SQLite's || joins the two names with one space: first "A" and last "B" give "A B"; if either
	 * part is NULL the whole result is NULL.
	 */
	public static final String V_COL_LEAD_FULL_NAME = "leads.first_name || ' ' || leads.last_name";
	public static final String V_COL_LEADERBOARD_RANK = "leaderboard.rank";
	public static final String V_COL_LEADERBOARD_POINTS = "leaderboard.points";
	/**
	 * Yields 1 when the joined users_roles_users row has a target_user_id and 0 when it is NULL,
	 * which is what an outer join gives when no row matched.
	 */
	public static final String V_COL_IS_CONTACT = "CASE WHEN users_roles_users.target_user_id IS NULL THEN 0 ELSE 1 END";
	/**
	 * Gives 1 only when organization equals exhibitors.name; a NULL on either side makes the
	 * comparison NULL, so the ELSE branch gives 0.
	 */
	public static final String V_COL_IS_EMPLOYEE = "CASE WHEN users.organization = exhibitors.name THEN 1 ELSE 0 END";
	/**
	 * This and V_COL_SPEAKER_TYPE read the same events_roles_users.info column; asking for either
	 * key changes only the alias the value comes back under.
	 */
	public static final String V_COL_MEETING_PARTICIPANT_STATE = "events_roles_users.info";
	public static final String V_COL_SPEAKER_TYPE = "events_roles_users.info";
	
	/**
	 * These are both the keys and the AS names in PROJECTION_MAP, so they must not clash with a
	 * COL_ name, or one map entry would overwrite the other.
	 */
	public static final String A_COL_LEAD_EMAIL = "lead_email";
	public static final String A_COL_LEAD_PHONE = "lead_phone";
	public static final String A_COL_LEAD_FULL_NAME = "lead_full_name";
	public static final String A_COL_LEADERBOARD_RANK = "leaderboard_rank";
	public static final String A_COL_LEADERBOARD_POINTS = "leaderboard_points";
	public static final String A_COL_MEETING_PARTICIPANT_STATE = "meeting_participant_state";
	public static final String A_COL_IS_CONTACT = "is_contact";
	public static final String A_COL_IS_EMPLOYEE = "is_employee";
	public static final String A_COL_SPEAKER_TYPE = "speaker_type";
	
	static {
		PROJECTION_MAP = new HashMap<String,String>();
		// Stored columns are selected through their qualified names, so they stay unambiguous when
		// other tables are joined.
		PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
		PROJECTION_MAP.put(COL_FIRST_NAME, Q_COL_FIRST_NAME + " AS " + COL_FIRST_NAME);
		PROJECTION_MAP.put(COL_LAST_NAME, Q_COL_LAST_NAME + " AS " + COL_LAST_NAME);
		PROJECTION_MAP.put(COL_SUFFIX, Q_COL_SUFFIX + " AS " + COL_SUFFIX);
		PROJECTION_MAP.put(COL_SALUTATION, Q_COL_SALUTATION + " AS " + COL_SALUTATION);
		PROJECTION_MAP.put(COL_FULL_NAME, Q_COL_FULL_NAME + " AS " + COL_FULL_NAME);
		PROJECTION_MAP.put(COL_POSITION, Q_COL_POSITION + " AS " + COL_POSITION);
		PROJECTION_MAP.put(COL_ORGANIZATION, Q_COL_ORGANIZATION + " AS " + COL_ORGANIZATION);
		PROJECTION_MAP.put(COL_CURRENT_STATE, Q_COL_CURRENT_STATE + " AS " + COL_CURRENT_STATE);
		PROJECTION_MAP.put(COL_STREET, Q_COL_STREET + " AS " + COL_STREET);
		PROJECTION_MAP.put(COL_STREET2, Q_COL_STREET2 + " AS " + COL_STREET2);
		PROJECTION_MAP.put(COL_CITY, Q_COL_CITY + " AS " + COL_CITY);
		PROJECTION_MAP.put(COL_STATE, Q_COL_STATE + " AS " + COL_STATE);
		PROJECTION_MAP.put(COL_POSTAL_CODE, Q_COL_POSTAL_CODE + " AS " + COL_POSTAL_CODE);
		PROJECTION_MAP.put(COL_COUNTRY_CODE, Q_COL_COUNTRY_CODE + " AS " + COL_COUNTRY_CODE);
		PROJECTION_MAP.put(COL_WORK_NUMBER, Q_COL_WORK_NUMBER + " AS " + COL_WORK_NUMBER);
		PROJECTION_MAP.put(COL_CELL_NUMBER, Q_COL_CELL_NUMBER + " AS " + COL_CELL_NUMBER);
		PROJECTION_MAP.put(COL_FAX_NUMBER, Q_COL_FAX_NUMBER + " AS " + COL_FAX_NUMBER);
		PROJECTION_MAP.put(COL_BIO, Q_COL_BIO + " AS " + COL_BIO);
		PROJECTION_MAP.put(COL_ICON_URI, Q_COL_ICON_URI + " AS " + COL_ICON_URI);
		PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
		PROJECTION_MAP.put(COL_FACEBOOK, Q_COL_FACEBOOK + " AS " + COL_FACEBOOK);
		PROJECTION_MAP.put(COL_TWITTER, Q_COL_TWITTER + " AS " + COL_TWITTER);
		PROJECTION_MAP.put(COL_LINKEDIN, Q_COL_LINKEDIN + " AS " + COL_LINKEDIN);
		PROJECTION_MAP.put(COL_WEBSITE, Q_COL_WEBSITE + " AS " + COL_WEBSITE);
		PROJECTION_MAP.put(COL_BLOG, Q_COL_BLOG + " AS " + COL_BLOG);
		PROJECTION_MAP.put(COL_RSS, Q_COL_RSS + " AS " + COL_RSS);
		PROJECTION_MAP.put(COL_JSON, Q_COL_JSON + " AS " + COL_JSON);
		// The computed entries come last; each is its V_COL_ expression aliased to its A_COL_ key,
		// so is_contact becomes the CASE expression followed by "AS is_contact".
		PROJECTION_MAP.put(A_COL_SPEAKER_TYPE, V_COL_SPEAKER_TYPE + " AS " + A_COL_SPEAKER_TYPE);
		PROJECTION_MAP.put(A_COL_MEETING_PARTICIPANT_STATE, V_COL_MEETING_PARTICIPANT_STATE + " AS " + A_COL_MEETING_PARTICIPANT_STATE);
		PROJECTION_MAP.put(A_COL_IS_CONTACT, V_COL_IS_CONTACT + " AS " + A_COL_IS_CONTACT);
		PROJECTION_MAP.put(A_COL_IS_EMPLOYEE, V_COL_IS_EMPLOYEE + " AS " + A_COL_IS_EMPLOYEE);
		PROJECTION_MAP.put(A_COL_LEAD_EMAIL, V_COL_LEAD_EMAIL + " AS " + A_COL_LEAD_EMAIL);
		PROJECTION_MAP.put(A_COL_LEAD_PHONE, V_COL_LEAD_PHONE + " AS " + A_COL_LEAD_PHONE);
		PROJECTION_MAP.put(A_COL_LEAD_FULL_NAME, V_COL_LEAD_FULL_NAME + " AS " + A_COL_LEAD_FULL_NAME);
		PROJECTION_MAP.put(A_COL_LEADERBOARD_POINTS, V_COL_LEADERBOARD_POINTS + " AS " + A_COL_LEADERBOARD_POINTS);
		PROJECTION_MAP.put(A_COL_LEADERBOARD_RANK, V_COL_LEADERBOARD_RANK + " AS " + A_COL_LEADERBOARD_RANK);
	}
}
