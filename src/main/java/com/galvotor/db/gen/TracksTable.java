/*
 * Names the tracks table and its four columns, and maps each to a qualified select expression.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class TracksTable {
    public static final String TABLE_NAME = "tracks";

    public static final String COL_ID = "_id";
    public static final String COL_POSITION = "position";
    public static final String COL_NAME = "name";
    public static final String COL_COLOR = "color";

    /**
     * One key per name in the array below, filled once when the class loads.
     */
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "tracks.color AS color".
        for (String col : new String[] {COL_ID, COL_POSITION, COL_NAME, COL_COLOR}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
