/*
 * Names the surveys table and its six columns, and maps each column name to a select expression
 * qualified with surveys.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class SurveysTable {
    public static final String TABLE_NAME = "surveys";

    public static final String COL_ID = "_id";
    public static final String COL_TITLE = "title";
    public static final String COL_LINK_TEXT = "link_text";
    public static final String COL_LINK_URL = "link_url";
    public static final String COL_APPEND_URL_VARIABLES = "append_url_variables";
    public static final String COL_IS_PUBLIC = "is_public";

    /**
     * Built once at class load with one key per name in the array below; a column missing from
     * that array gets no entry.
     */
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "surveys.is_public AS is_public".
        for (String col : new String[] {COL_ID, COL_TITLE, COL_LINK_TEXT, COL_LINK_URL, COL_APPEND_URL_VARIABLES, COL_IS_PUBLIC}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
