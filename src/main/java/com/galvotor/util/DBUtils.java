package com.galvotor.util;

import android.content.Context;

import com.galvotor.db.ConferenceDatabase;

import java.io.File;

public class DBUtils {

    /**
     * Closes the conference database before its file is replaced, and drops its journal files so
     * that they are not applied to the new file.
     */
    public static void closeDB(Context context, String dbName) {
        ConferenceDatabase.getInstance(context, dbName).close();
        File file = context.getDatabasePath(dbName);
        new File(file.getPath() + "-journal").delete();
        new File(file.getPath() + "-wal").delete();
        new File(file.getPath() + "-shm").delete();
    }

    public static void reopenDB(Context context, String dbName) {
        ConferenceDatabase.setInstance(dbName, new ConferenceDatabase(context, dbName));
    }
}
