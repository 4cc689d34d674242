/*
 * Defines the comments table's SQL: column names, table-qualified copies, two computed name
 * columns, the create, delete and drop statements, and a map that turns each requestable column
 * name into its SELECT term. The computed terms read from tables named authors and about_users, so
 * a query that uses them must supply tables or aliases with those names.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class CommentsTable {

    public static final String TABLE_NAME = "comments";

    public static final String COL_ID = "_id";
    public static final String COL_PATH = "path";
    public static final String COL_UPDATED_ON = "updated_on";
    public static final String COL_SUBJECT = "subject";
    public static final String COL_CONTENT = "content";
    public static final String COL_AUTHOR_ID = "author_id";
    public static final String COL_ABOUT_ID = "about_id";
    public static final String COL_ABOUT_TYPE_ID = "about_type_id";
    public static final String COL_EXHIBITOR_ID = "exhibitor_id";

    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    public static final String Q_COL_PATH = TABLE_NAME + "." + COL_PATH;
    public static final String Q_COL_UPDATED_ON = TABLE_NAME + "." + COL_UPDATED_ON;
    public static final String Q_COL_SUBJECT = TABLE_NAME + "." + COL_SUBJECT;
    public static final String Q_COL_CONTENT = TABLE_NAME + "." + COL_CONTENT;
    public static final String Q_COL_AUTHOR_ID = TABLE_NAME + "." + COL_AUTHOR_ID;
    public static final String Q_COL_ABOUT_ID = TABLE_NAME + "." + COL_ABOUT_ID;
    public static final String Q_COL_ABOUT_TYPE_ID = TABLE_NAME + "." + COL_ABOUT_TYPE_ID;
    public static final String Q_COL_EXHIBITOR_ID = TABLE_NAME + "." + COL_EXHIBITOR_ID;

    public static final String A_COL_AUTHOR_NAME = "author_name";
    public static final String A_COL_ABOUT_USER_NAME = "about_user_name";

    /**
     * Joins first and last name with one space between, so first_name 'A' and last_name 'B' give
     * 'A B'. Under SQL's || rules a NULL in either part makes the whole result NULL, and a row
     * with no matching author gives NULL the same way.
     */
    public static final String V_COL_AUTHOR_NAME = "authors.first_name || ' ' || authors.last_name";
    public static final String V_COL_ABOUT_USER_NAME = "about_users.first_name || ' ' || about_users.last_name";

    /**
     * author_id, about_id, about_type_id and exhibitor_id are NOT NULL, so an insert must supply
     * all four, while path, subject and content may be left NULL.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_PATH + " TEXT, "
            + COL_UPDATED_ON + " TEXT NOT NULL, "
            + COL_SUBJECT + " TEXT, "
            + COL_CONTENT + " TEXT, "
            + COL_AUTHOR_ID + " INTEGER NOT NULL, "
            + COL_ABOUT_ID + " INTEGER NOT NULL, "
            + COL_ABOUT_TYPE_ID + " INTEGER NOT NULL, "
            + COL_EXHIBITOR_ID + " INTEGER NOT NULL"
            + ");";

    /**
     * Empties the table without dropping it; the AUTOINCREMENT counter is kept, so later ids keep
     * rising.
     */
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public static final HashMap<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<String, String>();

        // Every value aliases back to its key, as in comments.path AS path, so the cursor column
        // keeps the bare name even though the expression is qualified.
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_PATH, Q_COL_PATH + " AS " + COL_PATH);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
        PROJECTION_MAP.put(COL_SUBJECT, Q_COL_SUBJECT + " AS " + COL_SUBJECT);
        PROJECTION_MAP.put(COL_CONTENT, Q_COL_CONTENT + " AS " + COL_CONTENT);
        PROJECTION_MAP.put(COL_AUTHOR_ID, Q_COL_AUTHOR_ID + " AS " + COL_AUTHOR_ID);
        PROJECTION_MAP.put(COL_ABOUT_ID, Q_COL_ABOUT_ID + " AS " + COL_ABOUT_ID);
        PROJECTION_MAP.put(COL_ABOUT_TYPE_ID, Q_COL_ABOUT_TYPE_ID + " AS " + COL_ABOUT_TYPE_ID);
        PROJECTION_MAP.put(COL_EXHIBITOR_ID, Q_COL_EXHIBITOR_ID + " AS " + COL_EXHIBITOR_ID);

        PROJECTION_MAP.put(A_COL_AUTHOR_NAME, V_COL_AUTHOR_NAME + " AS " + A_COL_AUTHOR_NAME);
        PROJECTION_MAP.put(A_COL_ABOUT_USER_NAME, V_COL_ABOUT_USER_NAME + " AS " + A_COL_ABOUT_USER_NAME);
    }
}
