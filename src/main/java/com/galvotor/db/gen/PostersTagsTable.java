/*
 * Holds the SQL names and statements for the posters_tags link table, which pairs poster ids with
 * tag ids, and a projection map from each bare column name to its table-qualified select term.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class PostersTagsTable {
    public static final String TABLE_NAME = "posters_tags";

    public static final String COL_POSTER_ID = "poster_id";
    public static final String COL_TAG_ID = "tag_id";

    public static final String Q_COL_POSTER_ID = "posters_tags.poster_id";
    public static final String Q_COL_TAG_ID = "posters_tags.tag_id";

    /**
     * The composite key lets a poster carry many tags, but inserting the same poster and tag pair
     * twice fails.
     */
    public static final String CREATE_SQL = "CREATE TABLE posters_tags (poster_id INTEGER NOT NULL, tag_id INTEGER NOT NULL, PRIMARY KEY(poster_id, tag_id));";
    public static final String DELETE_SQL = "DELETE FROM posters_tags;";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS posters_tags;";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_POSTER_ID, Q_COL_POSTER_ID + " AS " + COL_POSTER_ID);
        PROJECTION_MAP.put(COL_TAG_ID, Q_COL_TAG_ID + " AS " + COL_TAG_ID);
    }
}
