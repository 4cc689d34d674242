/*
 * Holds the SQL names and statements for the exhibitors_tags link table, which pairs exhibitor ids
 * with tag ids, and a projection map from each bare column name to its table-qualified select
 * term.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class ExhibitorsTagsTable {
    public static final String TABLE_NAME = "exhibitors_tags";

    public static final String COL_EXHIBITOR_ID = "exhibitor_id";
    public static final String COL_TAG_ID = "tag_id";

    public static final String Q_COL_EXHIBITOR_ID = "exhibitors_tags.exhibitor_id";
    public static final String Q_COL_TAG_ID = "exhibitors_tags.tag_id";

    /**
     * The two-column key lets an exhibitor have many tags and a tag cover many exhibitors, but an
     * identical exhibitor and tag pair is rejected on a second insert.
     */
    public static final String CREATE_SQL = "CREATE TABLE exhibitors_tags (exhibitor_id INTEGER NOT NULL, tag_id INTEGER NOT NULL, PRIMARY KEY(exhibitor_id, tag_id));";
    public static final String DELETE_SQL = "DELETE FROM exhibitors_tags;";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS exhibitors_tags;";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_EXHIBITOR_ID, Q_COL_EXHIBITOR_ID + " AS " + COL_EXHIBITOR_ID);
        PROJECTION_MAP.put(COL_TAG_ID, Q_COL_TAG_ID + " AS " + COL_TAG_ID);
    }
}
