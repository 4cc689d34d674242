package com.galvotor.db.gen;

import java.util.HashMap;

public class TagsTable {
    public static final String TABLE_NAME = "tags";

    public static final String COL_ID = "_id";
    public static final String COL_NAME = "name";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "tags.name AS name".
        for (String col : new String[] {COL_ID, COL_NAME}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
