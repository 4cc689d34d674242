/*
 * Holds the sync_results table name and its eight column names, and builds a projection map from
 * each name to that column qualified with the table.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class SyncResultsTable {
    public static final String TABLE_NAME = "sync_results";

    public static final String COL_ID = "_id";
    public static final String COL_SYNC_TYPE = "sync_type";
    public static final String COL_ARGS_JSON = "args_json";
    public static final String COL_DOWNLOAD_COUNT = "download_count";
    public static final String COL_START = "start";
    public static final String COL_FINISH = "finish";
    public static final String COL_LAST_UPDATED_RECORD_TIME = "last_updated_record_time";
    public static final String COL_EXCEPTION = "exception";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "sync_results.exception AS exception".
        for (String col : new String[] {COL_ID, COL_SYNC_TYPE, COL_ARGS_JSON, COL_DOWNLOAD_COUNT, COL_START, COL_FINISH, COL_LAST_UPDATED_RECORD_TIME, COL_EXCEPTION}) {
            // Qualifying matters for names as common as _id, start or exception when a query joins
            // another table; the alias keeps results under the bare name.
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
