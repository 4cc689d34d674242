/*
 * Names the actions table and its eight columns as string constants, and fills a projection map
 * from each column name to a select expression for that column.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class ActionsTable {
    public static final String TABLE_NAME = "actions";

    public static final String COL_ID = "_id";
    public static final String COL_ACTION_TYPE = "action_type";
    public static final String COL_CONFERENCE_ID = "conference_id";
    public static final String COL_FROM_ID = "from_id";
    public static final String COL_TARGET_ID = "target_id";
    public static final String COL_ACTION_TIME = "action_time";
    public static final String COL_SOURCE = "source";
    public static final String COL_SYNC_STATE = "sync_state";

    /**
     * Filled once in the static block below; a column constant not in that block's array gets no
     * entry.
     */
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "actions.sync_state AS sync_state".
        for (String col : new String[] {COL_ID, COL_ACTION_TYPE, COL_CONFERENCE_ID, COL_FROM_ID, COL_TARGET_ID, COL_ACTION_TIME, COL_SOURCE, COL_SYNC_STATE}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
