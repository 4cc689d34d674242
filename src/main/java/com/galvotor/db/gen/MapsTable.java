/*
 * Names the maps table and its five columns, and maps each column name to a table-qualified select
 * expression.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class MapsTable {
    public static final String TABLE_NAME = "maps";

    public static final String COL_ID = "_id";
    public static final String COL_NAME = "name";
    public static final String COL_FACET = "facet";
    public static final String COL_JSON = "json";
    public static final String COL_UPDATED_ON = "updated_on";

    /**
     * Keys are the five names in the static block's array; a column left out of it gets no entry.
     */
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "maps.updated_on AS updated_on".
        for (String col : new String[] {COL_ID, COL_NAME, COL_FACET, COL_JSON, COL_UPDATED_ON}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
