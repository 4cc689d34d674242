/*
 * Holds the names and SQL for the items table, which stores a display value per id and type id,
 * and a projection map from bare to table-qualified column names.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class ItemsTable {
    public static final String TABLE_NAME = "items";

    public static final String COL_ID = "_id";
    public static final String COL_TYPE_ID = "type_id";
    public static final String COL_DISPLAY_VALUE = "display_value";

    public static final String Q_COL_ID = "items._id";
    public static final String Q_COL_TYPE_ID = "items.type_id";
    public static final String Q_COL_DISPLAY_VALUE = "items.display_value";

    /**
     * The key is the pair (_id, type_id), not _id alone, so the same _id may appear once per type.
     * For example, (5, 1) and (5, 2) can both exist, and _id is not filled in automatically.
     */
    public static final String CREATE_SQL = "CREATE TABLE items (_id INTEGER NOT NULL, type_id INTEGER NOT NULL, display_value TEXT NOT NULL, PRIMARY KEY(_id, type_id));";
    public static final String DELETE_SQL = "DELETE FROM items;";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS items;";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_TYPE_ID, Q_COL_TYPE_ID + " AS " + COL_TYPE_ID);
        PROJECTION_MAP.put(COL_DISPLAY_VALUE, Q_COL_DISPLAY_VALUE + " AS " + COL_DISPLAY_VALUE);
    }
}
