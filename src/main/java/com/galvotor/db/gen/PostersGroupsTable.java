package com.galvotor.db.gen;

import java.util.HashMap;

public class PostersGroupsTable {
    public static final String TABLE_NAME = "posters_groups";

    public static final String COL_POSTER_ID = "poster_id";
    public static final String COL_GROUP_ID = "group_id";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "posters_groups.group_id AS group_id".
        for (String col : new String[] {COL_POSTER_ID, COL_GROUP_ID}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
