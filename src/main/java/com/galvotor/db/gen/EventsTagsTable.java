/*
 * Holds the SQL names and statements for the events_tags link table, which pairs event ids with
 * tag ids, and a projection map that turns each bare column name into a table-qualified select
 * term.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class EventsTagsTable {
    public static final String TABLE_NAME = "events_tags";

    public static final String COL_EVENT_ID = "event_id";
    public static final String COL_TAG_ID = "tag_id";

    public static final String Q_COL_EVENT_ID = "events_tags.event_id";
    public static final String Q_COL_TAG_ID = "events_tags.tag_id";

    /**
     * The composite key lets an event carry many tags but rejects a second identical event and tag
     * pair.
     */
    public static final String CREATE_SQL = "CREATE TABLE events_tags (event_id INTEGER NOT NULL, tag_id INTEGER NOT NULL, PRIMARY KEY(event_id, tag_id));";
    public static final String DELETE_SQL = "DELETE FROM events_tags;";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS events_tags;";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_EVENT_ID, Q_COL_EVENT_ID + " AS " + COL_EVENT_ID);
        PROJECTION_MAP.put(COL_TAG_ID, Q_COL_TAG_ID + " AS " + COL_TAG_ID);
    }
}
