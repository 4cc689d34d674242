/*
 * Names the ui_sections table and its six columns, including parent_id and parameters_json, and
 * maps each column name to a qualified select expression.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class UiSectionsTable {
    public static final String TABLE_NAME = "ui_sections";

    public static final String COL_ID = "_id";
    public static final String COL_TITLE = "title";
    public static final String COL_TYPE = "type";
    public static final String COL_POSITION = "position";
    public static final String COL_PARENT_ID = "parent_id";
    public static final String COL_PARAMETERS_JSON = "parameters_json";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "ui_sections.parameters_json AS parameters_json".
        for (String col : new String[] {COL_ID, COL_TITLE, COL_TYPE, COL_POSITION, COL_PARENT_ID, COL_PARAMETERS_JSON}) {
            // The prefix keeps _id, title and type unambiguous when a query joins another table
            // that has the same column names.
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
