/*
 * Creates, drops and empties the SQLite tables for conferences with their days and tags, users
 * with their tags, actions, and sign-in provider records, on top of Android's SQLiteOpenHelper.
 * The helper calls onCreate for a file with no stored version and onUpgrade when the constructor's
 * version is higher. onUpgrade drops every table and recreates it empty, losing all rows.
 * resetDatabase keeps the schema and only deletes rows. Each of the three schema methods runs its
 * statements in one transaction over the same nine tables.
 */
package com.galvotor.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The users, tags and users_tags tables repeat the definitions in BaseConferenceDatabase, but this
 * helper creates, drops and empties its own copies of them.
 */
public class BaseGalvotorDatabase extends SQLiteOpenHelper {

    public BaseGalvotorDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Version numbers are ignored: any rise drops all nine tables and rebuilds them empty, inside
     * the transaction the helper already holds.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Must run before onCreate, whose plain CREATE TABLE statements fail on any table that
        // still exists.
        dropDatabase(sqLiteDatabase);
        onCreate(sqLiteDatabase);
    }

    /**
     * Clears every row and then closes the helper's cached connection. AUTOINCREMENT counters in
     * sqlite_sequence are kept, so new _id values continue after the highest one ever used.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void resetDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        deleteDatabase(db);
        db.close();
    }

            /**
             * conference_days allows one row per (conference_id, day). conferences_tags keys on
             * all three of its columns, so the same conference and tag may repeat with a different
             * item_key_id. rpx_auths.provider_id is UNIQUE on its own, so that table holds at most
             * one row per provider id whatever its user_id. rpx_providers defaults both enabled
             * flags to 0.
             */
            @Override
            public void onCreate(SQLiteDatabase db) {
                // If any CREATE throws, success is never marked, and endTransaction rolls back
                // every table made so far along with the helper's outer transaction.
                db.beginTransaction();
                try {

            // tags
            db.execSQL("CREATE TABLE tags ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT NOT NULL);");

            // users_tags
            db.execSQL("CREATE TABLE users_tags ("
                + "user_id INTEGER NOT NULL, "
                + "tag_id INTEGER NOT NULL, "
                + "PRIMARY KEY(user_id, tag_id));");

            // users
            db.execSQL("CREATE TABLE users ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "first_name TEXT NOT NULL, "
                + "last_name TEXT NOT NULL, "
                + "suffix TEXT, "
                + "salutation TEXT, "
                + "full_name TEXT, "
                + "position TEXT, "
                + "organization TEXT, "
                + "current_state TEXT, "
                + "street TEXT, "
                + "street2 TEXT, "
                + "city TEXT, "
                + "state TEXT, "
                + "postal_code TEXT, "
                + "country_code TEXT, "
                + "work_number TEXT, "
                + "cell_number TEXT, "
                + "fax_number TEXT, "
                + "bio TEXT, "
                + "icon_uri TEXT, "
                + "updated_on TEXT, "
                + "facebook TEXT, "
                + "twitter TEXT, "
                + "linkedin TEXT, "
                + "website TEXT, "
                + "blog TEXT, "
                + "rss TEXT, "
                + "json TEXT);");

            // conference_days
            db.execSQL("CREATE TABLE conference_days ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "conference_id INTEGER NOT NULL, "
                + "day TEXT NOT NULL, "
                + "UNIQUE(conference_id, day));");

            // conferences
            db.execSQL("CREATE TABLE conferences ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT NOT NULL, "
                + "subdomain TEXT NOT NULL, "
                + "start TEXT, "
                + "finish TEXT, "
                + "timezone TEXT NOT NULL, "
                + "current_state TEXT NOT NULL, "
                + "icon_uri TEXT NOT NULL, "
                + "ems_activated BOOLEAN NOT NULL, "
                + "is_public BOOLEAN NOT NULL, "
                + "is_open BOOLEAN NOT NULL, "
                + "is_oauth BOOLEAN NOT NULL, "
                + "updated_on TEXT NOT NULL, "
                + "hash_tags TEXT, "
                + "host TEXT, "
                + "login_help_link TEXT, "
                + "ga_tracking_id TEXT);");

            // conferences_tags
            db.execSQL("CREATE TABLE conferences_tags ("
                + "conference_id INTEGER NOT NULL, "
                + "tag_id INTEGER NOT NULL, "
                + "item_key_id INTEGER NOT NULL, "
                + "PRIMARY KEY(conference_id, tag_id, item_key_id));");

            // actions
            db.execSQL("CREATE TABLE actions ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "action_type TEXT NOT NULL, "
                + "conference_id INTEGER, "
                + "from_id INTEGER NOT NULL, "
                + "target_id INTEGER NOT NULL, "
                + "action_time TEXT NOT NULL, "
                + "source TEXT, "
                + "sync_state TEXT);");

            // rpx_auths
            db.execSQL("CREATE TABLE rpx_auths ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "identifier TEXT NOT NULL, "
                + "provider_id INTEGER NOT NULL UNIQUE, "
                + "user_id INTEGER NOT NULL, "
                + "username TEXT);");

            // rpx_providers
            db.execSQL("CREATE TABLE rpx_providers ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT NOT NULL, "
                + "descriptive_name TEXT NOT NULL, "
                + "enabled_for_sharing BOOLEAN NOT NULL DEFAULT 0, "
                + "enabled_for_signup BOOLEAN NOT NULL DEFAULT 0, "
                + "position INTEGER NOT NULL);");

                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            /**
             * IF EXISTS lets this run on a file missing some tables. The list must name every
             * table onCreate makes, or the next CREATE fails on a leftover table.
             */
            public void dropDatabase(SQLiteDatabase db) {
                db.beginTransaction();
                try {

            // tags
            db.execSQL("DROP TABLE IF EXISTS tags;");

            // users_tags
            db.execSQL("DROP TABLE IF EXISTS users_tags;");

            // users
            db.execSQL("DROP TABLE IF EXISTS users;");

            // conference_days
            db.execSQL("DROP TABLE IF EXISTS conference_days;");

            // conferences
            db.execSQL("DROP TABLE IF EXISTS conferences;");

            // conferences_tags
            db.execSQL("DROP TABLE IF EXISTS conferences_tags;");

            // actions
            db.execSQL("DROP TABLE IF EXISTS actions;");

            // rpx_auths
            db.execSQL("DROP TABLE IF EXISTS rpx_auths;");

            // rpx_providers
            db.execSQL("DROP TABLE IF EXISTS rpx_providers;");

                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            /**
             * Every table must exist, since DELETE FROM a missing table throws and rolls back the
             * deletes already done in this transaction.
             */
            public void deleteDatabase(SQLiteDatabase db) {
                db.beginTransaction();
                try {

            // tags
            db.execSQL("DELETE FROM tags;");

            // users_tags
            db.execSQL("DELETE FROM users_tags;");

            // users
            db.execSQL("DELETE FROM users;");

            // conference_days
            db.execSQL("DELETE FROM conference_days;");

            // conferences
            db.execSQL("DELETE FROM conferences;");

            // conferences_tags
            db.execSQL("DELETE FROM conferences_tags;");

            // actions
            db.execSQL("DELETE FROM actions;");

            // rpx_auths
            db.execSQL("DELETE FROM rpx_auths;");

            // rpx_providers
            db.execSQL("DELETE FROM rpx_providers;");

                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

        }
