/*
 * Names the leaderboard table and its four columns, and maps each column name to a select
 * expression qualified with the table name.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class LeaderboardTable {
    public static final String TABLE_NAME = "leaderboard";

    public static final String COL_ID = "_id";
    public static final String COL_USER_ID = "user_id";
    public static final String COL_POINTS = "points";
    public static final String COL_RANK = "rank";

    /**
     * One entry per column in the array below, filled once at class load.
     */
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "leaderboard.rank AS rank".
        for (String col : new String[] {COL_ID, COL_USER_ID, COL_POINTS, COL_RANK}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
