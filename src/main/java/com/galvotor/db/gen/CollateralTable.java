/*
 * Holds the collateral table's name and its eleven column names, plus a projection map that turns
 * each bare column name into a select expression naming the collateral table.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class CollateralTable {
    public static final String TABLE_NAME = "collateral";

    public static final String COL_ID = "_id";
    public static final String COL_OWNER_ID = "owner_id";
    public static final String COL_OWNER_TYPE_ID = "owner_type_id";
    public static final String COL_NAME = "name";
    public static final String COL_MEDIA_TYPE = "media_type";
    public static final String COL_MIME_TYPE = "mime_type";
    public static final String COL_URI = "uri";
    public static final String COL_VALUE = "value";
    public static final String COL_THUMBNAIL = "thumbnail";
    public static final String COL_META_JSON = "meta_json";
    public static final String COL_TYPE = "type";

    /**
     * Built once when the class loads; its keys are exactly the eleven names in the loop's array,
     * so a new column constant also needs adding there.
     */
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "collateral.type AS type".
        for (String col : new String[] {COL_ID, COL_OWNER_ID, COL_OWNER_TYPE_ID, COL_NAME, COL_MEDIA_TYPE, COL_MIME_TYPE, COL_URI, COL_VALUE, COL_THUMBNAIL, COL_META_JSON, COL_TYPE}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
