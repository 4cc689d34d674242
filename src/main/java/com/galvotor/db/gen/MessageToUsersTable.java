package com.galvotor.db.gen;

import java.util.HashMap;

public class MessageToUsersTable {
    public static final String TABLE_NAME = "message_to_users";

    public static final String COL_MESSAGE_ID = "message_id";
    public static final String COL_USER_ID = "user_id";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "message_to_users.user_id AS user_id".
        for (String col : new String[] {COL_MESSAGE_ID, COL_USER_ID}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
