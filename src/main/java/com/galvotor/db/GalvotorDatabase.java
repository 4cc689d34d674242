/*
 * Sets up the helper for galvotor.db and the numeric type ids used to tag rows by the kind of
 * object they refer to. TYPES maps type names to ids, and getTypeClass maps ids back to names.
 * getInstance lazily creates one shared helper, which setInstance can replace.
 */
package com.galvotor.db;

import android.content.Context;

import com.galvotor.db.gen.BaseGalvotorDatabase;

import java.util.HashMap;

public class GalvotorDatabase extends BaseGalvotorDatabase {

    public static final String DB_NAME = "galvotor.db";
    /**
     * ConferenceDbDownloader puts this number at the end of its download URL, so changing it
     * changes which file is fetched.
     */
    public static final int DB_VERSION = 552;

    /**
     * Tables writes 2 and 3 as literals in its SQL for the user and exhibitor types, so those SQL
     * strings must change along with these values.
     */
    public static final int TYPE_CONFERENCE = 1;
    public static final int TYPE_USER = 2;
    public static final int TYPE_EXHIBITOR = 3;
    public static final int TYPE_EVENT = 4;
    public static final int TYPE_FEATURE = 5;
    public static final int TYPE_MEETING = 6;
    public static final int TYPE_POSTER = 7;
    public static final int TYPE_NOTE = 8;
    public static final int TYPE_COMMENT = 9;

    /**
     * getTypeClass is written as a separate switch rather than read from this map. A new type
     * needs an entry in both.
     */
    public static final HashMap<String, Integer> TYPES = new HashMap<String, Integer>();
    static {
        TYPES.put("conference", TYPE_CONFERENCE);
        TYPES.put("user", TYPE_USER);
        TYPES.put("exhibitor", TYPE_EXHIBITOR);
        TYPES.put("event", TYPE_EVENT);
        TYPES.put("feature", TYPE_FEATURE);
        TYPES.put("meeting", TYPE_MEETING);
        TYPES.put("poster", TYPE_POSTER);
        TYPES.put("note", TYPE_NOTE);
        TYPES.put("comment", TYPE_COMMENT);
    }

    private static GalvotorDatabase sInstance = null;

    /**
     * Returns null for any id outside 1 to 9, for example 0 or 10.
     */
    public static String getTypeClass(int typeId) {
        String type = null;
        switch(typeId) {
            case TYPE_CONFERENCE:
                type = "conference";
                break;
            case TYPE_USER:
                type = "user";
                break;
            case TYPE_EXHIBITOR:
                type = "exhibitor";
                break;
            case TYPE_EVENT:
                type = "event";
                break;
            case TYPE_FEATURE:
                type = "feature";
                break;
            case TYPE_MEETING:
                type = "meeting";
                break;
            case TYPE_POSTER:
                type = "poster";
                break;
            case TYPE_NOTE:
                type = "note";
                break;
            case TYPE_COMMENT:
                type = "comment";
                break;
        }

        return type;
    }

    public GalvotorDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The first caller's context is the one the helper keeps. Later contexts are ignored until
     * setInstance replaces the instance.
     */
    public static GalvotorDatabase getInstance(Context context) {
        if(sInstance == null) {
            sInstance = new GalvotorDatabase(context);
        }

        return sInstance;
    }

    public static void setInstance(GalvotorDatabase instance) {
        sInstance = instance;
    }

}
