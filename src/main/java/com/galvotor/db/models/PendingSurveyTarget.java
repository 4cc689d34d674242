package com.galvotor.db.models;

import android.database.Cursor;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.util.DateUtils;

import java.util.Map;

/**
 * A survey the user is asked to answer about an item. The conference schema holds them as the
 * events of the user's schedule that have a survey (target type 4, the event's id as the target's
 * id), read through the sessions route, which joins surveys.
 */
public class PendingSurveyTarget {
    private static final String MY_EVENTS_WITH_SURVEY =
            "events_roles_users.user_id IS NOT NULL AND surveys._id IS NOT NULL";

    public long id;
    public String surveyTitle;
    public String displayValue;
    private String mSurveyLinkUrl;

    public long getId() {
        return id;
    }

    public String getSurveyLinkUrl() {
        return mSurveyLinkUrl;
    }

    /**
     * The target of "target_z_id", or null when that event has no survey, is not on the user's
     * schedule, or "target_z_type_id" is not an event (4).
     */
    public static PendingSurveyTarget findByParams(Config config, Map<String, Object> params) {
        if (!Integer.valueOf(GalvotorDatabase.TYPE_EVENT).equals(params.get("target_z_type_id"))) {
            return null;
        }
        return find(config, MY_EVENTS_WITH_SURVEY + " AND events._id = ?",
                new String[] { params.get("target_z_id").toString() }, false);
    }

    /**
     * The first target whose event has finished and that has not been shown yet.
     */
    public static PendingSurveyTarget findPending(Config config) {
        return find(config, MY_EVENTS_WITH_SURVEY + " AND events.finish < ?",
                new String[] { DateUtils.getCurrentTime() }, true);
    }

    public void setShown(Config config) {
        ConferencePrefs.setPref(config.getPrefsManager(), "survey_target_shown_" + id, true);
    }

    private static PendingSurveyTarget find(Config config, String selection, String[] selectionArgs,
                                            boolean skipShown) {
        PendingSurveyTarget target = null;
        Cursor cursor = config.getContentResolver().query(config.buildUri(ConferenceProvider.SESSIONS_URI),
                ConferenceProvider.SESSION_PROJECTION, selection, selectionArgs, "events.finish ASC");

        while (target == null && cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            if (skipShown && ConferencePrefs.getPref(config.getPrefsManager(), "survey_target_shown_" + id)) {
                continue;
            }
            target = new PendingSurveyTarget();
            target.id = id;
            target.surveyTitle = cursor.getString(cursor.getColumnIndex("survey_title"));
            target.displayValue = cursor.getString(cursor.getColumnIndex("title"));
            target.mSurveyLinkUrl = cursor.getString(cursor.getColumnIndex("survey_link_url"));
        }
        cursor.close();
        return target;
    }
}
