package com.galvotor.db.gen;

import java.util.HashMap;

public class NotesTable {
    public static final String TABLE_NAME = "notes";

    public static final String COL_ID = "_id";
    public static final String COL_UPDATED_ON = "updated_on";
    public static final String COL_CONTENT = "content";
    public static final String COL_ABOUT_ID = "about_id";
    public static final String COL_ABOUT_TYPE_ID = "about_type_id";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "notes.about_type_id AS about_type_id".
        for (String col : new String[] {COL_ID, COL_UPDATED_ON, COL_CONTENT, COL_ABOUT_ID, COL_ABOUT_TYPE_ID}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
        // The name of the item the note is about. It needs the items join
        // (Tables.NOTES_JOIN_ITEMS).
        PROJECTION_MAP.put("about_name", "items.display_value AS about_name");
    }
}
