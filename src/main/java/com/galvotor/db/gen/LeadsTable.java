/*
 * Names the leads table and its seven columns, and builds a map from each column name to the same
 * column qualified with the leads table.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class LeadsTable {
    public static final String TABLE_NAME = "leads";

    public static final String COL_ID = "_id";
    public static final String COL_USER_ID = "user_id";
    public static final String COL_EXHIBITOR_ID = "exhibitor_id";
    public static final String COL_FIRST_NAME = "first_name";
    public static final String COL_LAST_NAME = "last_name";
    public static final String COL_EMAIL = "email";
    public static final String COL_PHONE = "phone";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "leads.phone AS phone".
        for (String col : new String[] {COL_ID, COL_USER_ID, COL_EXHIBITOR_ID, COL_FIRST_NAME, COL_LAST_NAME, COL_EMAIL, COL_PHONE}) {
            // The alias keeps the result column named as the bare constant, so rows read back by
            // those names after a join too.
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
