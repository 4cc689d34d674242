/*
 * Names the booths table and its five columns, and maps each column name to a table-qualified
 * select expression for it.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class BoothsTable {
    public static final String TABLE_NAME = "booths";

    public static final String COL_ID = "_id";
    public static final String COL_FEATURE_ID = "feature_id";
    public static final String COL_EXHIBITOR_ID = "exhibitor_id";
    public static final String COL_BOOTH_NAME = "booth_name";
    public static final String COL_BUILDING_NAME = "building_name";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "booths.building_name AS building_name".
        for (String col : new String[] {COL_ID, COL_FEATURE_ID, COL_EXHIBITOR_ID, COL_BOOTH_NAME, COL_BUILDING_NAME}) {
            // The table prefix keeps a shared column name such as _id unambiguous when a query
            // joins another table.
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
