package com.galvotor.db.models;

import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;

import java.util.Map;

/**
 * How the user wants each kind of notification delivered ("delivery", "notification_type"). No
 * table or sync holds these settings in this app, so a kind counts as set for a delivery unless
 * the app-wide prefs turn it off under "<delivery>_<notification_type>".
 */
public class NotificationSetting {

    public static boolean doesExist(Config config, Map<String, Object> params) {
        return GlobalPrefs.getPrefs(config.getPrefsManager())
                .getBoolean(params.get("delivery") + "_" + params.get("notification_type"), true);
    }
}
