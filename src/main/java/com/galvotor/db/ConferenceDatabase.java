/*
 * Keeps one helper per database name in a static map and adds a recommendations table to the
 * generated schema. getInstance builds a helper only the first time a name is asked for and
 * returns that same object afterwards, while setInstance can put a different helper under a name.
 */
package com.galvotor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galvotor.db.gen.BaseConferenceDatabase;

import java.util.HashMap;

public class ConferenceDatabase extends BaseConferenceDatabase {

    public static final int DB_VERSION = 552;

    /**
     * Keyed by database name. Nothing here removes an entry, so each helper stays reachable for as
     * long as the class is loaded.
     */
    private static HashMap<String, ConferenceDatabase> sInstances = new HashMap<String, ConferenceDatabase>();

    private static final String DB_PATH = "";

    public ConferenceDatabase(Context context, String dbName) {
        super(context, DB_PATH + dbName, null, DB_VERSION);
    }

    /**
     * Only the first call for a given name uses its context. Later calls with that name return the
     * stored helper and ignore the context they pass.
     */
    public static ConferenceDatabase getInstance(Context context, String dbName) {
        ConferenceDatabase instance = sInstances.get(dbName);
        if (instance == null) {
            instance = new ConferenceDatabase(context, dbName);
            sInstances.put(dbName, instance);
        }

        return instance;
    }

    /**
     * Replaces whatever helper was stored under dbName, so every later getInstance call for that
     * name returns this object.
     */
    public static void setInstance(String dbName, ConferenceDatabase instance) {
        sInstances.put(dbName, instance);
    }

    /**
     * The generated schema lacks the user's recommendations (RecommendedUserSwipeFragment reads
     * them through ConferenceProvider.tableUri("recommendations")); drop and delete keep step.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        // Each row links a source (from_id with from_type_id) to a target (target_id with
        // target_type_id) and keeps a text state.
        db.execSQL("CREATE TABLE recommendations (_id INTEGER PRIMARY KEY AUTOINCREMENT, from_id INTEGER NOT NULL, "
                + "from_type_id INTEGER NOT NULL, target_id INTEGER NOT NULL, target_type_id INTEGER NOT NULL, "
                + "current_state TEXT NOT NULL)");
    }

    @Override
    public void dropDatabase(SQLiteDatabase db) {
        super.dropDatabase(db);
        // IF EXISTS keeps the drop from failing on a database where the table was never created.
        db.execSQL("DROP TABLE IF EXISTS recommendations;");
    }

    @Override
    public void deleteDatabase(SQLiteDatabase db) {
        super.deleteDatabase(db);
        // Empties the table but keeps it, where dropDatabase removes it.
        db.execSQL("DELETE FROM recommendations;");
    }

}
