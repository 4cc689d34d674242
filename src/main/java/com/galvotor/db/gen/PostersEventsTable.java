/*
 * Holds the SQL names and statements for the posters_events link table, which pairs poster ids
 * with event ids, and a projection map from each bare column name to its table-qualified select
 * term.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class PostersEventsTable {
    public static final String TABLE_NAME = "posters_events";

    public static final String COL_POSTER_ID = "poster_id";
    public static final String COL_EVENT_ID = "event_id";

    public static final String Q_COL_POSTER_ID = "posters_events.poster_id";
    public static final String Q_COL_EVENT_ID = "posters_events.event_id";

    /**
     * The composite key lets one poster belong to several events and the reverse, but a repeated
     * poster and event pair fails on insert.
     */
    public static final String CREATE_SQL = "CREATE TABLE posters_events (poster_id INTEGER NOT NULL, event_id INTEGER NOT NULL, PRIMARY KEY(poster_id, event_id));";
    public static final String DELETE_SQL = "DELETE FROM posters_events;";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS posters_events;";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_POSTER_ID, Q_COL_POSTER_ID + " AS " + COL_POSTER_ID);
        PROJECTION_MAP.put(COL_EVENT_ID, Q_COL_EVENT_ID + " AS " + COL_EVENT_ID);
    }
}
