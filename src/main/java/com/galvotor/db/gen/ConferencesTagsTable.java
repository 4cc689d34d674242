/*
 * Names the conferences_tags table and its three id columns, none of them _id, and maps each to a
 * qualified select expression.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class ConferencesTagsTable {
    public static final String TABLE_NAME = "conferences_tags";

    public static final String COL_CONFERENCE_ID = "conference_id";
    public static final String COL_TAG_ID = "tag_id";
    public static final String COL_ITEM_KEY_ID = "item_key_id";

    /**
     * Has one entry per name in the array below, keyed by the bare column name.
     */
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "conferences_tags.item_key_id AS item_key_id".
        for (String col : new String[] {COL_CONFERENCE_ID, COL_TAG_ID, COL_ITEM_KEY_ID}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
