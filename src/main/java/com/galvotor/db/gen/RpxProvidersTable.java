/*
 * Names the rpx_providers table and its six columns, and maps each column name to a qualified
 * select expression.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class RpxProvidersTable {
    public static final String TABLE_NAME = "rpx_providers";

    public static final String COL_ID = "_id";
    public static final String COL_NAME = "name";
    public static final String COL_DESCRIPTIVE_NAME = "descriptive_name";
    public static final String COL_ENABLED_FOR_SHARING = "enabled_for_sharing";
    public static final String COL_ENABLED_FOR_SIGNUP = "enabled_for_signup";
    public static final String COL_POSITION = "position";

    /**
     * Keys are only the six bare names in the array below, filled once at class load; the aliased
     * provider fields used with rpx_auths, such as provider_name, are in RpxAuthsTable's map.
     */
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "rpx_providers.position AS position".
        for (String col : new String[] {COL_ID, COL_NAME, COL_DESCRIPTIVE_NAME, COL_ENABLED_FOR_SHARING, COL_ENABLED_FOR_SIGNUP, COL_POSITION}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
