/*
 * Holds the menu_items table name and its eight column names, and fills a projection map from each
 * column name to a select expression naming menu_items.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class MenuItemsTable {
    public static final String TABLE_NAME = "menu_items";

    public static final String COL_ID = "_id";
    public static final String COL_PATH = "path";
    public static final String COL_ACTION_TYPE = "action_type";
    public static final String COL_LABEL = "label";
    public static final String COL_I18N_KEY = "i18n_key";
    public static final String COL_LEVEL = "level";
    public static final String COL_AUTHENTICATION_REQUIRED = "authentication_required";
    public static final String COL_PARAMETERS_JSON = "parameters_json";

    /**
     * Filled once when the class loads; only the names in the loop's array become keys, so a new
     * column constant needs adding there too.
     */
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "menu_items.parameters_json AS parameters_json".
        for (String col : new String[] {COL_ID, COL_PATH, COL_ACTION_TYPE, COL_LABEL, COL_I18N_KEY, COL_LEVEL, COL_AUTHENTICATION_REQUIRED, COL_PARAMETERS_JSON}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
