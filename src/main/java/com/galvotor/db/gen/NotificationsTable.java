/*
 * Names the notifications table and its six columns, and maps each column name to a select
 * expression qualified with notifications.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class NotificationsTable {
    public static final String TABLE_NAME = "notifications";

    public static final String COL_ID = "_id";
    public static final String COL_NOTIFICATION_TYPE = "notification_type";
    public static final String COL_TARGET_IDS_JSON = "target_ids_json";
    public static final String COL_ACTION_TYPE = "action_type";
    public static final String COL_ACTION_TIME = "action_time";
    public static final String COL_SOURCE = "source";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "notifications.source AS source".
        for (String col : new String[] {COL_ID, COL_NOTIFICATION_TYPE, COL_TARGET_IDS_JSON, COL_ACTION_TYPE, COL_ACTION_TIME, COL_SOURCE}) {
            // The table prefix keeps columns such as _id, action_type or source unambiguous if a
            // query joins another table with the same column names.
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
