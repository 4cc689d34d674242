/*
 * Names the features table and its four columns, and maps each column name to a select expression
 * qualified with the table name.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class FeaturesTable {
    public static final String TABLE_NAME = "features";

    public static final String COL_ID = "_id";
    public static final String COL_NAME = "name";
    public static final String COL_DATA_SOURCE_ID = "data_source_id";
    public static final String COL_MAP_ID = "map_id";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "features.map_id AS map_id".
        for (String col : new String[] {COL_ID, COL_NAME, COL_DATA_SOURCE_ID, COL_MAP_ID}) {
            // Each value keeps the bare name as its alias, so result columns read back under the
            // constant.
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
