package com.galvotor.db.gen;

import java.util.HashMap;

public class UsersClientsTable {
    public static final String TABLE_NAME = "users_clients";

    public static final String COL_USER_ID = "user_id";
    public static final String COL_CLIENT_ID = "client_id";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        // Qualified with the table name and aliased back, e.g. "users_clients.client_id AS client_id".
        for (String col : new String[] {COL_USER_ID, COL_CLIENT_ID}) {
            PROJECTION_MAP.put(col, TABLE_NAME + "." + col + " AS " + col);
        }
    }
}
