package com.galvotor.db;

import android.content.Context;

import com.galvotor.db.gen.BaseConferenceDatabase;

import java.util.HashMap;

public class ConferenceDatabase extends BaseConferenceDatabase {

    public static final int DB_VERSION = 552;

    private static HashMap<String, ConferenceDatabase> sInstances = new HashMap<String, ConferenceDatabase>();

    private static final String DB_PATH = "";

    public ConferenceDatabase(Context context, String dbName) {
        super(context, DB_PATH + dbName, null, DB_VERSION);
    }

    /**
     * One instance is cached per database name and reused on later calls. The context is used only
     * when the first instance for that name is created.
     */
    public static ConferenceDatabase getInstance(Context context, String dbName) {
        ConferenceDatabase instance = sInstances.get(dbName);
        if (instance == null) {
            instance = new ConferenceDatabase(context, dbName);
            sInstances.put(dbName, instance);
        }

        return instance;
    }

    public static void setInstance(String dbName, ConferenceDatabase instance) {
        sInstances.put(dbName, instance);
    }

}
