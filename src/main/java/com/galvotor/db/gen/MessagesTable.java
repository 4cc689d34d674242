/*
 * Holds the names and SQL for the messages table, plus two computed columns for sender and
 * recipient text. Both expressions refer to joined aliases (from_users, from_exhibitors, to_users,
 * to_exhibitors) that the query must define. The recipient text is an aggregate, so it needs a
 * GROUP BY to give one row per message.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class MessagesTable {
    public static final String TABLE_NAME = "messages";

    public static final String COL_ID = "_id";
    public static final String COL_FROM_ID = "from_id";
    public static final String COL_FROM_TYPE_ID = "from_type_id";
    public static final String COL_SUBJECT = "subject";
    public static final String COL_BODY = "body";
    public static final String COL_STATE_ID = "state_id";
    public static final String COL_UPDATED_ON = "updated_on";
    public static final String COL_SYNC_STATE = "sync_state";

    public static final String Q_COL_ID = "messages._id";
    public static final String Q_COL_FROM_ID = "messages.from_id";
    public static final String Q_COL_FROM_TYPE_ID = "messages.from_type_id";
    public static final String Q_COL_SUBJECT = "messages.subject";
    public static final String Q_COL_BODY = "messages.body";
    public static final String Q_COL_STATE_ID = "messages.state_id";
    public static final String Q_COL_UPDATED_ON = "messages.updated_on";
    public static final String Q_COL_SYNC_STATE = "messages.sync_state";

    public static final String A_COL_FROM_TEXT = "from_text";
    public static final String A_COL_TO_TEXT = "to_text";

    /**
     * Picks the sender name by from_type_id: 2 reads from_users.full_name, 3 reads
     * from_exhibitors.name, and any other value gives 'Unknown'. A type of 2 whose user join found
     * nothing still yields NULL, not 'Unknown'.
     */
    public static final String V_COL_FROM_TEXT = "CASE messages.from_type_id WHEN 2 THEN from_users.full_name WHEN 3 THEN from_exhibitors.name ELSE 'Unknown' END";
    /**
     * Takes, for each joined recipient row, the exhibitor name, else the user's full name, else
     * 'Unknown', and joins the results with commas; for example, an exhibitor A and a user B give
     * 'A,B'. Without GROUP BY, SQLite folds all matching rows into one, and the order within the
     * list is not guaranteed.
     */
    public static final String V_COL_TO_TEXT = "group_concat(coalesce(to_exhibitors.name, to_users.full_name, 'Unknown'), ',')";

    /**
     * _id autoincrements; subject, body and sync_state may be NULL, while the sender id and type,
     * the state and updated_on are required.
     */
    public static final String CREATE_SQL = "CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, from_id INTEGER NOT NULL, from_type_id INTEGER NOT NULL, subject TEXT, body TEXT, state_id INTEGER NOT NULL, updated_on TEXT NOT NULL, sync_state TEXT);";
    public static final String DELETE_SQL = "DELETE FROM messages;";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS messages;";

    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_FROM_ID, Q_COL_FROM_ID + " AS " + COL_FROM_ID);
        PROJECTION_MAP.put(COL_FROM_TYPE_ID, Q_COL_FROM_TYPE_ID + " AS " + COL_FROM_TYPE_ID);
        PROJECTION_MAP.put(COL_SUBJECT, Q_COL_SUBJECT + " AS " + COL_SUBJECT);
        PROJECTION_MAP.put(COL_BODY, Q_COL_BODY + " AS " + COL_BODY);
        PROJECTION_MAP.put(COL_STATE_ID, Q_COL_STATE_ID + " AS " + COL_STATE_ID);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
        PROJECTION_MAP.put(COL_SYNC_STATE, Q_COL_SYNC_STATE + " AS " + COL_SYNC_STATE);

        PROJECTION_MAP.put(A_COL_FROM_TEXT, V_COL_FROM_TEXT + " AS " + A_COL_FROM_TEXT);
        PROJECTION_MAP.put(A_COL_TO_TEXT, V_COL_TO_TEXT + " AS " + A_COL_TO_TEXT);
    }
}
