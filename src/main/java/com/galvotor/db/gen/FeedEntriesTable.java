/*
 * Holds the feed_entries table name, its seven column names, and a projection map from each column
 * name to that column qualified with feed_entries.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class FeedEntriesTable {
    public static final String TABLE_NAME = "feed_entries";

    public static final String COL_ID = "_id";
    public static final String COL_URI = "uri";
    public static final String COL_TITLE = "title";
    public static final String COL_PUBLISHED = "published";
    public static final String COL_SUMMARY = "summary";
    public static final String COL_CONTENT = "content";
    public static final String COL_STYLESHEET = "stylesheet";

    /**
     * Filled once in the static block; only the seven names in its array are keys, so a column
     * added above must be added there as well.
     */
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "feed_entries.stylesheet AS stylesheet".
        for (String col : new String[] {COL_ID, COL_URI, COL_TITLE, COL_PUBLISHED, COL_SUMMARY, COL_CONTENT, COL_STYLESHEET}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
