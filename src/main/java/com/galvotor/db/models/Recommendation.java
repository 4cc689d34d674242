package com.galvotor.db.models;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommendation of one item (the target, e.g. a user) to another (the from item, e.g. the
 * signed-in user), read from the conference database through the content provider. The API
 * answers with the same fields, so Gson fills it from JSON too.
 */
public class Recommendation {
    public static final String[] PROJECTION = {
            "_id", "from_id", "from_type_id", "target_id", "target_type_id", "current_state"
    };

    public long id;
    public long fromId;
    public int fromTypeId;
    public long targetId;
    public int targetTypeId;
    public String currentState;

    public static Recommendation createFromCursor(Cursor cursor) {
        Recommendation recommendation = new Recommendation();

        recommendation.id = cursor.getLong(cursor.getColumnIndex("_id"));
        recommendation.fromId = cursor.getLong(cursor.getColumnIndex("from_id"));
        recommendation.fromTypeId = cursor.getInt(cursor.getColumnIndex("from_type_id"));
        recommendation.targetId = cursor.getLong(cursor.getColumnIndex("target_id"));
        recommendation.targetTypeId = cursor.getInt(cursor.getColumnIndex("target_type_id"));
        recommendation.currentState = cursor.getString(cursor.getColumnIndex("current_state"));

        return recommendation;
    }

    /**
     * Every row of the cursor, read from the first; the cursor is closed afterwards only when
     * close is true (a loader's cursor stays open).
     */
    public static List<Recommendation> createAllFromRowSet(Cursor cursor, boolean close) {
        List<Recommendation> recommendations = new ArrayList<>();

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            recommendations.add(createFromCursor(cursor));
        }

        if (close) {
            cursor.close();
        }

        return recommendations;
    }
}
