package com.galvotor.db.gen;

import java.util.HashMap;

public class ConferenceDaysTable {
    public static final String TABLE_NAME = "conference_days";

    public static final String COL_ID = "_id";
    public static final String COL_CONFERENCE_ID = "conference_id";
    public static final String COL_DAY = "day";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "conference_days.day AS day".
        for (String col : new String[] {COL_ID, COL_CONFERENCE_ID, COL_DAY}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
        // Needs the conferences join.
        PROJECTION_MAP.put("timezone", "conferences.timezone AS timezone");
    }
}
