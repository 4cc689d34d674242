/*
 * Builds, clears and replaces the SQLite schema for the conference data, on top of Android's
 * SQLiteOpenHelper, which decides when each hook runs. When the database file has no stored
 * version, the helper calls onCreate, which issues one CREATE TABLE per table. When the stored
 * version is lower than the one passed to the constructor, it calls onUpgrade, which runs
 * dropDatabase and then onCreate, so every upgrade starts again from empty tables. resetDatabase
 * keeps the schema and runs deleteDatabase to remove every row. onCreate, dropDatabase and
 * deleteDatabase each wrap all their statements in one transaction, and all three name the same 39
 * tables in the same order.
 */
package com.galvotor.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The tables declare no FOREIGN KEY clauses, so ids such as exhibitor_id, event_id or tag_id that
 * point at rows of other tables are kept consistent only by the code that writes them; deleting an
 * exhibitor row leaves its booths, tag links and role rows in place.
 */
public class BaseConferenceDatabase extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper rejects a version below 1, and raising the version is what makes the next
     * open run onUpgrade, which wipes all data. Nothing is opened here: the file is created or
     * upgraded only on the first getWritableDatabase or getReadableDatabase call.
     */
    public BaseConferenceDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // A null factory makes the helper use SQLite's default cursors.
        super(context, name, factory, version);
    }

    /**
     * Adds nothing to the base behaviour, so each opened connection keeps SQLite's default
     * settings.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Both version numbers are ignored, so any rise, for example from 3 to 4, drops every table
     * and recreates it empty, and all stored rows are lost. The helper runs this hook inside its
     * own transaction, so the transactions begun in dropDatabase and onCreate nest inside it, and
     * the new version is recorded only if both finish.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The drop must come first because onCreate uses plain CREATE TABLE without IF NOT EXISTS.
        // Any table still present would make its CREATE fail and roll back the whole upgrade.
        dropDatabase(sqLiteDatabase);
        // Rebuilds the full schema with no rows. The helper then stores the new version, so later
        // opens do not run onCreate again.
        onCreate(sqLiteDatabase);
    }

    /**
     * Empties every table but keeps both the schema and the stored version, unlike onUpgrade. The
     * annotation only silences the IDE's unused-declaration inspection.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void resetDatabase() {
        // Opening the database can itself run onCreate or onUpgrade first if the file is new or
        // its version is behind.
        SQLiteDatabase db = getWritableDatabase();
        // All the deletes run in one transaction, so either every table is emptied or, if one
        // DELETE fails, none is. AUTOINCREMENT counters live in sqlite_sequence, which DELETE does
        // not touch. For example, if booths last used _id 40, the first booth inserted after the
        // reset still gets 41, not 1.
        deleteDatabase(db);
        // Closes the connection the helper caches, so any SQLiteDatabase reference taken from this
        // helper before the reset is closed too. A later getWritableDatabase call opens a fresh
        // connection.
        db.close();
    }

            /**
             * The helper calls this only for a file with no stored version; onUpgrade also calls
             * it after dropDatabase. Table order has no meaning since no table references another.
             * BOOLEAN has no storage type of its own in SQLite and gets numeric affinity. Times
             * such as updated_on, start and finish are stored as TEXT, so sorting them follows the
             * text of whatever format the writers use.
             */
            @Override
            public void onCreate(SQLiteDatabase db) {
                // When the helper calls this during open or upgrade, this transaction is nested in
                // the helper's. If it ends without being marked successful, the outer transaction
                // rolls back too, leaving the file with no tables and no stored version, so the
                // next open tries onCreate again.
                db.beginTransaction();
                // Join tables such as posters_tags or events_roles_users have no _id column, and
                // their primary key covers every column except info. Inserting the same pair or
                // triple twice therefore fails unless the insert uses a conflict rule such as
                // REPLACE or IGNORE. feed_entries.uri is UNIQUE, and notes allows one row per
                // (about_id, about_type_id). items keys on (_id, type_id), so the same _id may
                // appear once for each type_id. surveys defaults append_url_variables to 1 and
                // is_public to 0.
                try {

            // booths
            db.execSQL("CREATE TABLE booths ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "feature_id INTEGER NOT NULL, "
                + "exhibitor_id INTEGER NOT NULL, "
                + "booth_name TEXT NOT NULL, "
                + "building_name TEXT);");

            // check_ins
            db.execSQL("CREATE TABLE check_ins ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id INTEGER, "
                + "user_full_name TEXT, "
                + "display_value TEXT NOT NULL, "
                + "mode_id INTEGER NOT NULL, "
                + "updated_on TEXT NOT NULL, "
                + "location_id INTEGER NOT NULL, "
                + "location_type_id INTEGER NOT NULL, "
                + "post_to_facebook BOOLEAN NOT NULL, "
                + "post_to_twitter BOOLEAN NOT NULL, "
                + "post_to_linkedin BOOLEAN NOT NULL);");

            // collateral
            db.execSQL("CREATE TABLE collateral ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "owner_id INTEGER, "
                + "owner_type_id INTEGER, "
                + "name TEXT NOT NULL, "
                + "media_type TEXT, "
                + "mime_type TEXT, "
                + "uri TEXT, "
                + "value TEXT NOT NULL, "
                + "thumbnail TEXT, "
                + "meta_json TEXT, "
                + "type TEXT NOT NULL);");

            // posters_roles_users
            db.execSQL("CREATE TABLE posters_roles_users ("
                + "poster_id INTEGER NOT NULL, "
                + "role_id INTEGER NOT NULL, "
                + "user_id INTEGER NOT NULL, "
                + "info TEXT, "
                + "PRIMARY KEY(poster_id, role_id, user_id));");

            // posters_groups
            db.execSQL("CREATE TABLE posters_groups ("
                + "poster_id INTEGER NOT NULL, "
                + "group_id INTEGER NOT NULL, "
                + "PRIMARY KEY(poster_id, group_id));");

            // posters_tags
            db.execSQL("CREATE TABLE posters_tags ("
                + "poster_id INTEGER NOT NULL, "
                + "tag_id INTEGER NOT NULL, "
                + "PRIMARY KEY(poster_id, tag_id));");

            // posters_events
            db.execSQL("CREATE TABLE posters_events ("
                + "poster_id INTEGER NOT NULL, "
                + "event_id INTEGER NOT NULL, "
                + "PRIMARY KEY(poster_id, event_id));");

            // posters
            db.execSQL("CREATE TABLE posters ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "title TEXT NOT NULL, "
                + "updated_on TEXT NOT NULL, "
                + "institution TEXT, "
                + "group_names TEXT, "
                + "location_id INTEGER, "
                + "location TEXT, "
                + "content TEXT, "
                + "icon_uri TEXT);");

            // events_roles_exhibitors
            db.execSQL("CREATE TABLE events_roles_exhibitors ("
                + "event_id INTEGER NOT NULL, "
                + "role_id INTEGER NOT NULL, "
                + "exhibitor_id INTEGER NOT NULL, "
                + "info TEXT, "
                + "PRIMARY KEY(event_id, role_id, exhibitor_id));");

            // events_roles_users
            db.execSQL("CREATE TABLE events_roles_users ("
                + "event_id INTEGER NOT NULL, "
                + "role_id INTEGER NOT NULL, "
                + "user_id INTEGER NOT NULL, "
                + "info TEXT, "
                + "PRIMARY KEY(event_id, role_id, user_id));");

            // events
            db.execSQL("CREATE TABLE events ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "title TEXT NOT NULL, "
                + "track_id INTEGER, "
                + "start TEXT NOT NULL, "
                + "finish TEXT NOT NULL, "
                + "location_id INTEGER, "
                + "location TEXT, "
                + "content TEXT, "
                + "hash_tags TEXT, "
                + "survey_id INTEGER, "
                + "parent_id INTEGER, "
                + "icon_uri TEXT, "
                + "is_meeting INTEGER NOT NULL, "
                + "updated_on TEXT NOT NULL, "
                + "meeting_state TEXT);");

            // events_tags
            db.execSQL("CREATE TABLE events_tags ("
                + "event_id INTEGER NOT NULL, "
                + "tag_id INTEGER NOT NULL, "
                + "PRIMARY KEY(event_id, tag_id));");

            // exhibitors_roles_users
            db.execSQL("CREATE TABLE exhibitors_roles_users ("
                + "exhibitor_id INTEGER NOT NULL, "
                + "role_id INTEGER NOT NULL, "
                + "user_id INTEGER NOT NULL, "
                + "info TEXT, "
                + "PRIMARY KEY(exhibitor_id, role_id, user_id));");

            // exhibitors
            db.execSQL("CREATE TABLE exhibitors ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT NOT NULL, "
                + "sort_name TEXT NOT NULL, "
                + "booth TEXT, "
                + "sponsorship_id INTEGER, "
                + "sponsor INTEGER NOT NULL, "
                + "exhibitor INTEGER NOT NULL, "
                + "content TEXT, "
                + "icon_uri TEXT NOT NULL, "
                + "updated_on TEXT NOT NULL, "
                + "facebook TEXT, "
                + "twitter TEXT, "
                + "linkedin TEXT, "
                + "website TEXT, "
                + "blog TEXT, "
                + "rss TEXT, "
                + "street TEXT, "
                + "street2 TEXT, "
                + "city TEXT, "
                + "state TEXT, "
                + "postal_code TEXT, "
                + "country_code TEXT, "
                + "work_number TEXT, "
                + "cell_number TEXT, "
                + "fax_number TEXT);");

            // exhibitors_tags
            db.execSQL("CREATE TABLE exhibitors_tags ("
                + "exhibitor_id INTEGER NOT NULL, "
                + "tag_id INTEGER NOT NULL, "
                + "PRIMARY KEY(exhibitor_id, tag_id));");

            // features
            db.execSQL("CREATE TABLE features ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, "
                + "data_source_id INTEGER, "
                + "map_id INTEGER);");

            // leaderboard
            db.execSQL("CREATE TABLE leaderboard ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id INTEGER NOT NULL, "
                + "points INTEGER NOT NULL, "
                + "rank INTEGER NOT NULL);");

            // leads
            db.execSQL("CREATE TABLE leads ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id INTEGER NOT NULL, "
                + "exhibitor_id INTEGER NOT NULL, "
                + "first_name TEXT, "
                + "last_name TEXT, "
                + "email TEXT, "
                + "phone TEXT);");

            // maps
            db.execSQL("CREATE TABLE maps ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT NOT NULL, "
                + "facet TEXT, "
                + "json TEXT, "
                + "updated_on TEXT NOT NULL);");

            // menu_items
            db.execSQL("CREATE TABLE menu_items ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "path TEXT NOT NULL, "
                + "action_type TEXT NOT NULL, "
                + "label TEXT NOT NULL, "
                + "i18n_key TEXT NOT NULL, "
                + "level INTEGER NOT NULL, "
                + "authentication_required BOOLEAN NOT NULL, "
                + "parameters_json TEXT NOT NULL);");

            // messages
            db.execSQL("CREATE TABLE messages ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "from_id INTEGER NOT NULL, "
                + "from_type_id INTEGER NOT NULL, "
                + "subject TEXT, "
                + "body TEXT, "
                + "state_id INTEGER NOT NULL, "
                + "updated_on TEXT NOT NULL, "
                + "sync_state TEXT);");

            // message_to_exhibitors
            db.execSQL("CREATE TABLE message_to_exhibitors ("
                + "message_id INTEGER NOT NULL, "
                + "exhibitor_id INTEGER NOT NULL, "
                + "PRIMARY KEY (message_id, exhibitor_id));");

            // message_to_users
            db.execSQL("CREATE TABLE message_to_users ("
                + "message_id INTEGER NOT NULL, "
                + "user_id INTEGER NOT NULL, "
                + "PRIMARY KEY (message_id, user_id));");

            // notifications
            db.execSQL("CREATE TABLE notifications ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "notification_type TEXT NOT NULL, "
                + "target_ids_json TEXT, "
                + "action_type TEXT NOT NULL, "
                + "action_time TEXT NOT NULL, "
                + "source TEXT);");

            // sponsorships
            db.execSQL("CREATE TABLE sponsorships ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT NOT NULL, "
                + "position INTEGER NOT NULL);");

            // surveys
            db.execSQL("CREATE TABLE surveys ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "title TEXT NOT NULL, "
                + "link_text TEXT NOT NULL, "
                + "link_url TEXT NOT NULL, "
                + "append_url_variables BOOLEAN NOT NULL DEFAULT 1, "
                + "is_public BOOLEAN NOT NULL DEFAULT 0);");

            // sync_results
            db.execSQL("CREATE TABLE sync_results ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "sync_type TEXT NOT NULL, "
                + "args_json TEXT, "
                + "download_count INTEGER, "
                + "start TEXT NOT NULL, "
                + "finish TEXT NOT NULL, "
                + "last_updated_record_time TEXT, "
                + "exception TEXT);");

            // tags
            db.execSQL("CREATE TABLE tags ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT NOT NULL);");

            // tracks
            db.execSQL("CREATE TABLE tracks ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "position INTEGER NOT NULL, "
                + "name TEXT NOT NULL, "
                + "color TEXT);");

            // groups
            db.execSQL("CREATE TABLE groups ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "position INTEGER NOT NULL, "
                + "name TEXT NOT NULL, "
                + "color TEXT);");

            // ui_sections
            db.execSQL("CREATE TABLE ui_sections ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "title TEXT NOT NULL, "
                + "type TEXT NOT NULL, "
                + "position INTEGER NOT NULL, "
                + "parent_id INTEGER, "
                + "parameters_json TEXT);");

            // users_clients
            db.execSQL("CREATE TABLE users_clients ("
                + "user_id INTEGER NOT NULL, "
                + "client_id TEXT NOT NULL, "
                + "PRIMARY KEY(user_id, client_id));");

            // users_roles_users
            db.execSQL("CREATE TABLE users_roles_users ("
                + "user_id INTEGER NOT NULL, "
                + "role_id INTEGER NOT NULL, "
                + "target_user_id INTEGER NOT NULL, "
                + "info TEXT, "
                + "PRIMARY KEY(user_id, role_id, target_user_id));");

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

            // users_tags
            db.execSQL("CREATE TABLE users_tags ("
                + "user_id INTEGER NOT NULL, "
                + "tag_id INTEGER NOT NULL, "
                + "PRIMARY KEY(user_id, tag_id));");

            // feed_entries
            db.execSQL("CREATE TABLE feed_entries ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "uri TEXT NOT NULL UNIQUE, "
                + "title TEXT NOT NULL, "
                + "published TEXT NOT NULL, "
                + "summary TEXT, "
                + "content TEXT, "
                + "stylesheet TEXT);");

            // notes
            db.execSQL("CREATE TABLE notes ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "updated_on TEXT NOT NULL, "
                + "content TEXT, "
                + "about_id INTEGER NOT NULL, "
                + "about_type_id INTEGER NOT NULL, "
                + "UNIQUE(about_id, about_type_id));");

            // comments
            db.execSQL("CREATE TABLE comments ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "path TEXT, "
                + "updated_on TEXT NOT NULL, "
                + "subject TEXT, "
                + "content TEXT, "
                + "author_id INTEGER NOT NULL, "
                + "about_id INTEGER NOT NULL, "
                + "about_type_id INTEGER NOT NULL, "
                + "exhibitor_id INTEGER NOT NULL);");

            // items
            db.execSQL("CREATE TABLE items ("
                + "_id INTEGER NOT NULL, "
                + "type_id INTEGER NOT NULL, "
                + "display_value TEXT NOT NULL, "
                + "PRIMARY KEY(_id, type_id));");

                    // Reached only if every CREATE succeeded. Marking success here is what lets
                    // endTransaction commit instead of rolling back.
                    db.setTransactionSuccessful();
                } finally {
                    // Sits in finally so the transaction is closed even when an execSQL throws.
                    // The exception then reaches the caller after the rollback.
                    db.endTransaction();
                }
            }

            /**
             * Removes every table onCreate makes, using IF EXISTS so tables missing from an older
             * or half-built file are skipped rather than failing. A table that onCreate makes but
             * this list omits would survive and break the next CREATE, so both lists must change
             * together. Called on its own, this leaves a file whose stored version is current but
             * which has no tables, and the helper will not run onCreate for it again.
             */
            public void dropDatabase(SQLiteDatabase db) {
                // The drops commit together, and if one fails none of the tables is removed. Their
                // order does not matter because no table declares a reference to another.
                db.beginTransaction();
                try {

            // booths
            db.execSQL("DROP TABLE IF EXISTS booths;");

            // check_ins
            db.execSQL("DROP TABLE IF EXISTS check_ins;");

            // collateral
            db.execSQL("DROP TABLE IF EXISTS collateral;");

            // posters_roles_users
            db.execSQL("DROP TABLE IF EXISTS posters_roles_users;");

            // posters_groups
            db.execSQL("DROP TABLE IF EXISTS posters_groups;");

            // posters_tags
            db.execSQL("DROP TABLE IF EXISTS posters_tags;");

            // posters_events
            db.execSQL("DROP TABLE IF EXISTS posters_events;");

            // posters
            db.execSQL("DROP TABLE IF EXISTS posters;");

            // events_roles_exhibitors
            db.execSQL("DROP TABLE IF EXISTS events_roles_exhibitors;");

            // events_roles_users
            db.execSQL("DROP TABLE IF EXISTS events_roles_users;");

            // events
            db.execSQL("DROP TABLE IF EXISTS events;");

            // events_tags
            db.execSQL("DROP TABLE IF EXISTS events_tags;");

            // exhibitors_roles_users
            db.execSQL("DROP TABLE IF EXISTS exhibitors_roles_users;");

            // exhibitors
            db.execSQL("DROP TABLE IF EXISTS exhibitors;");

            // exhibitors_tags
            db.execSQL("DROP TABLE IF EXISTS exhibitors_tags;");

            // features
            db.execSQL("DROP TABLE IF EXISTS features;");

            // leaderboard
            db.execSQL("DROP TABLE IF EXISTS leaderboard;");

            // leads
            db.execSQL("DROP TABLE IF EXISTS leads;");

            // maps
            db.execSQL("DROP TABLE IF EXISTS maps;");

            // menu_items
            db.execSQL("DROP TABLE IF EXISTS menu_items;");

            // messages
            db.execSQL("DROP TABLE IF EXISTS messages;");

            // message_to_exhibitors
            db.execSQL("DROP TABLE IF EXISTS message_to_exhibitors;");

            // message_to_users
            db.execSQL("DROP TABLE IF EXISTS message_to_users;");

            // notifications
            db.execSQL("DROP TABLE IF EXISTS notifications;");

            // sponsorships
            db.execSQL("DROP TABLE IF EXISTS sponsorships;");

            // surveys
            db.execSQL("DROP TABLE IF EXISTS surveys;");

            // sync_results
            db.execSQL("DROP TABLE IF EXISTS sync_results;");

            // tags
            db.execSQL("DROP TABLE IF EXISTS tags;");

            // tracks
            db.execSQL("DROP TABLE IF EXISTS tracks;");

            // groups
            db.execSQL("DROP TABLE IF EXISTS groups;");

            // ui_sections
            db.execSQL("DROP TABLE IF EXISTS ui_sections;");

            // users_clients
            db.execSQL("DROP TABLE IF EXISTS users_clients;");

            // users_roles_users
            db.execSQL("DROP TABLE IF EXISTS users_roles_users;");

            // users
            db.execSQL("DROP TABLE IF EXISTS users;");

            // users_tags
            db.execSQL("DROP TABLE IF EXISTS users_tags;");

            // feed_entries
            db.execSQL("DROP TABLE IF EXISTS feed_entries;");

            // notes
            db.execSQL("DROP TABLE IF EXISTS notes;");

            // comments
            db.execSQL("DROP TABLE IF EXISTS comments;");

            // items
            db.execSQL("DROP TABLE IF EXISTS items;");

                    // Without this mark, endTransaction would roll back every drop.
                    db.setTransactionSuccessful();
                } finally {
                    // When nested in onUpgrade, the drops become permanent only when the helper's
                    // outer transaction commits, together with the recreated tables.
                    db.endTransaction();
                }
            }

            /**
             * Removes all rows from the same tables as onCreate but keeps their definitions, so
             * unlike dropDatabase it needs no onCreate afterwards. Unlike resetDatabase, it
             * neither opens nor closes the connection it is given. Every table must exist, since
             * DELETE FROM a missing table throws.
             */
            public void deleteDatabase(SQLiteDatabase db) {
                // The 39 deletes commit together, or all roll back if one of them throws.
                db.beginTransaction();
                try {

            // booths
            db.execSQL("DELETE FROM booths;");

            // check_ins
            db.execSQL("DELETE FROM check_ins;");

            // collateral
            db.execSQL("DELETE FROM collateral;");

            // posters_roles_users
            db.execSQL("DELETE FROM posters_roles_users;");

            // posters_groups
            db.execSQL("DELETE FROM posters_groups;");

            // posters_tags
            db.execSQL("DELETE FROM posters_tags;");

            // posters_events
            db.execSQL("DELETE FROM posters_events;");

            // posters
            db.execSQL("DELETE FROM posters;");

            // events_roles_exhibitors
            db.execSQL("DELETE FROM events_roles_exhibitors;");

            // events_roles_users
            db.execSQL("DELETE FROM events_roles_users;");

            // events
            db.execSQL("DELETE FROM events;");

            // events_tags
            db.execSQL("DELETE FROM events_tags;");

            // exhibitors_roles_users
            db.execSQL("DELETE FROM exhibitors_roles_users;");

            // exhibitors
            db.execSQL("DELETE FROM exhibitors;");

            // exhibitors_tags
            db.execSQL("DELETE FROM exhibitors_tags;");

            // features
            db.execSQL("DELETE FROM features;");

            // leaderboard
            db.execSQL("DELETE FROM leaderboard;");

            // leads
            db.execSQL("DELETE FROM leads;");

            // maps
            db.execSQL("DELETE FROM maps;");

            // menu_items
            db.execSQL("DELETE FROM menu_items;");

            // messages
            db.execSQL("DELETE FROM messages;");

            // message_to_exhibitors
            db.execSQL("DELETE FROM message_to_exhibitors;");

            // message_to_users
            db.execSQL("DELETE FROM message_to_users;");

            // notifications
            db.execSQL("DELETE FROM notifications;");

            // sponsorships
            db.execSQL("DELETE FROM sponsorships;");

            // surveys
            db.execSQL("DELETE FROM surveys;");

            // sync_results
            db.execSQL("DELETE FROM sync_results;");

            // tags
            db.execSQL("DELETE FROM tags;");

            // tracks
            db.execSQL("DELETE FROM tracks;");

            // groups
            db.execSQL("DELETE FROM groups;");

            // ui_sections
            db.execSQL("DELETE FROM ui_sections;");

            // users_clients
            db.execSQL("DELETE FROM users_clients;");

            // users_roles_users
            db.execSQL("DELETE FROM users_roles_users;");

            // users
            db.execSQL("DELETE FROM users;");

            // users_tags
            db.execSQL("DELETE FROM users_tags;");

            // feed_entries
            db.execSQL("DELETE FROM feed_entries;");

            // notes
            db.execSQL("DELETE FROM notes;");

            // comments
            db.execSQL("DELETE FROM comments;");

            // items
            db.execSQL("DELETE FROM items;");

                    // Only a full pass through all deletes gets here, so a partial wipe is never
                    // committed.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

        }
