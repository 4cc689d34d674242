/*
 * Stores conference-level settings in the prefs group named "CONFERENCE" obtained from a
 * PrefsManager: launch screen URLs and creative id, theme, alarm event ids, and several visibility
 * and feature flags. Each setter fetches that group, writes one value and calls save at once, so
 * setting several values saves several times. Getters pass their own defaults to the Prefs
 * accessors, and those defaults differ per key. A missing game or visibility flag therefore reads
 * as true, while a missing calendar sync flag reads as false.
 */
package com.galvotor.db.prefs;

import java.util.Set;

public class ConferencePrefs {
    private static final String PREF_LANDSCAPE_LAUNCH_SCREEN_URL = "LANDSCAPE_LAUNCH_SCREEN_URL";
    private static final String PREF_PORTRAIT_LAUNCH_SCREEN_URL = "PORTRAIT_LAUNCH_SCREEN_URL";
    private static final String PREF_LAUNCH_SCREEN_CREATIVE_ID = "LAUNCH_SCREEN_CREATIVE_ID";
    private static final String PREF_ALARM_EVENT_IDS = "ALARM_EVENT_IDS";
    private static final String PREF_THEME = "THEME";
    private static final String PREF_CALENDAR_SYNC_FLAG = "CALENDAR_SYNC_FLAG";
    private static final String PREF_DB_DOWNLOADED = "DB_DOWNLOADED";
    private static final String PREF_LOGIN_SECTION_VISIBILITY = "LOGIN_SECTION_VISIBILITY";
    private static final String PREF_GAME_ENABLED = "GAME_ENABLED";
    private static final String PREF_GAME_SECTION_VISIBILITY = "GAME_SECTION_VISIBILITY";

    /**
     * The group is looked up by name on every call rather than held in a field.
     */
    public static Prefs getPrefs(PrefsManager prefsManager) {
        return prefsManager.getPrefs("CONFERENCE");
    }

    /**
     * Boolean setter for any key name; setCalendarSyncFlag routes through it, and any other key
     * may be passed too.
     */
    public static void setPref(PrefsManager pm, String prefName, boolean prefValue) {
        Prefs prefs = getPrefs(pm);
        prefs.putBoolean(prefName, prefValue);
        prefs.save();
    }

    /**
     * Uses false as the default, so a key that was never written reads as disabled.
     */
    public static boolean getPref(PrefsManager pm, String prefName) {
        Prefs prefs = getPrefs(pm);
        return prefs.getBoolean(prefName, false);
    }

    /**
     * Fetches the group, writes the one key and saves at once, the same steps every setter below
     * follows.
     */
    public static void setDbDownloaded(PrefsManager pm, boolean isDownloaded) {
        Prefs prefs = getPrefs(pm);
        prefs.putBoolean(PREF_DB_DOWNLOADED, isDownloaded);
        prefs.save();
    }

    /**
     * Returns a boxed Boolean and passes null as the default, unlike the other flag getters, which
     * pass a primitive default.
     */
    public static Boolean getDbDownloaded(PrefsManager pm) {
        Prefs prefs = getPrefs(pm);
        return prefs.getBoolean(PREF_DB_DOWNLOADED, null);
    }

    public static void setGameEnabled(PrefsManager pm, boolean gameEnabled) {
        Prefs prefs = getPrefs(pm);
        prefs.putBoolean(PREF_GAME_ENABLED, gameEnabled);
        prefs.save();
    }

    /**
     * Defaults to true, so the game counts as enabled until a setter stores false.
     */
    public static boolean isGameEnabled(PrefsManager pm) {
        Prefs prefs = getPrefs(pm);
        return prefs.getBoolean(PREF_GAME_ENABLED, true);
    }

    /**
     * Defaults to true, like the game enabled flag.
     */
    public static boolean isGameSectionVisibile(PrefsManager pm) {
        Prefs prefs = getPrefs(pm);
        return prefs.getBoolean(PREF_GAME_SECTION_VISIBILITY, true);
    }

    public static void setGameSectionVisiblity(PrefsManager pm, boolean visible) {
        Prefs prefs = getPrefs(pm);
        prefs.putBoolean(PREF_GAME_SECTION_VISIBILITY, visible);
        prefs.save();
    }

    /**
     * Defaults to true, like the game section flag.
     */
    public static boolean isLoginSectionVisibile(PrefsManager pm) {
        Prefs prefs = getPrefs(pm);
        return prefs.getBoolean(PREF_LOGIN_SECTION_VISIBILITY, true);
    }

    public static void setLoginSectionVisiblity(PrefsManager pm, boolean visible) {
        Prefs prefs = getPrefs(pm);
        prefs.putBoolean(PREF_LOGIN_SECTION_VISIBILITY, visible);
        prefs.save();
    }

    /**
     * Reads through getPref, so its default is false.
     */
    public static boolean isCalendarSyncEnabled(PrefsManager pm) {
        return getPref(pm, PREF_CALENDAR_SYNC_FLAG);
    }

    public static void setCalendarSyncFlag(PrefsManager pm, boolean value) {
        setPref(pm, PREF_CALENDAR_SYNC_FLAG, value);
    }

    /**
     * The theme and both launch screen URLs use null as their default, so callers must handle a
     * missing value.
     */
    public static String getTheme(PrefsManager pm) {
        Prefs prefs = getPrefs(pm);
        return prefs.getString(PREF_THEME, null);
    }

    public static void setTheme(PrefsManager pm, String theme) {
        Prefs prefs = getPrefs(pm);
        prefs.putString(PREF_THEME, theme);
        prefs.save();
    }

    public static String getPortraitLaunchScreenUrl(PrefsManager pm) {
        Prefs prefs = getPrefs(pm);
        return prefs.getString(PREF_PORTRAIT_LAUNCH_SCREEN_URL, null);
    }

    public static void setPortraitLaunchScreenUrl(PrefsManager pm, String portraitLaunchScreenUrl) {
        Prefs prefs = getPrefs(pm);
        prefs.putString(PREF_PORTRAIT_LAUNCH_SCREEN_URL, portraitLaunchScreenUrl);
        prefs.save();
    }

    public static String getLandscapeLaunchScreenUrl(PrefsManager pm) {
        Prefs prefs = getPrefs(pm);
        return prefs.getString(PREF_LANDSCAPE_LAUNCH_SCREEN_URL, null);
    }

    public static void setLandscapeLaunchScreenUrl(PrefsManager pm, String landscapeLuanchScreenUrl) {
        Prefs prefs = getPrefs(pm);
        prefs.putString(PREF_LANDSCAPE_LAUNCH_SCREEN_URL, landscapeLuanchScreenUrl);
        prefs.save();
    }

    /**
     * Uses -1 as the default creative id.
     */
    public static long getLaunchScreenCreativeId(PrefsManager pm) {
        Prefs prefs = getPrefs(pm);
        return prefs.getLong(PREF_LAUNCH_SCREEN_CREATIVE_ID, -1);
    }

    public static void setLaunchScreenCreativeId(PrefsManager pm, long launchScreenCreativeId) {
        Prefs prefs = getPrefs(pm);
        prefs.putLong(PREF_LAUNCH_SCREEN_CREATIVE_ID, launchScreenCreativeId);
        prefs.save();
    }

    /**
     * Stores the whole set under one key, so each call replaces what was there.
     */
    public static void setAlarmEventIds(PrefsManager pm, Set<String> eventIds) {
        Prefs prefs = getPrefs(pm);
        prefs.putStringSet(PREF_ALARM_EVENT_IDS, eventIds);
        prefs.save();
    }

    /**
     * The only getter here called without a default argument.
     */
    public static Set<String> getAlarmEventIds(PrefsManager pm) {
        Prefs prefs = getPrefs(pm);
        return prefs.getStringSet(PREF_ALARM_EVENT_IDS);
    }
}
