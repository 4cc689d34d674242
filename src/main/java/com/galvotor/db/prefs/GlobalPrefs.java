/*
 * Keeps app-wide values in the prefs group named "GLOBAL": the cached login email and password,
 * the stored app version, a referrer, an app-state-invalid flag, a permission-check flag, a params
 * string and an app link URL. Every setter fetches the group, writes its keys and saves right
 * away. Getters read with per-key defaults: null for the strings, -1 for the version, false for
 * the invalid flag and true for the permission check.
 */
package com.galvotor.db.prefs;

public class GlobalPrefs {
    private static final String PREF_APP_STATE_INVALID = "APP_STATE_INVALID";
    private static final String PREF_CACHED_EMAIL = "CACHED_EMAIL";
    private static final String PREF_CACHED_PASSWORD = "CACHED_PASSWORD";
    private static final String PREF_APP_VERSION = "APP_VERSION";
    private static final String PREF_GIMBAL_PERMISSION_CHECK_REQUIRED = "GIMBAL_PERMISSION_CHECK_REQUIRED";
    private static final String PREF_REFERRER = "REFERRER";
    private static final String PREF_BRANCH_PARAMS = "BRANCH_PARAMS";
    private static final String PREF_APP_LINK_URL = "APP_LINK_URL";

    public static Prefs getPrefs(PrefsManager pm) {
        return pm.getPrefs("GLOBAL");
    }

    public static String getCachedEmail(PrefsManager pm) {
        return getPrefs(pm).getString(PREF_CACHED_EMAIL, null);
    }

    public static String getCachedPassword(PrefsManager pm) {
        return getPrefs(pm).getString(PREF_CACHED_PASSWORD, null);
    }

    /**
     * Writes both the email and the password before a single save, so the two are stored together.
     */
    public static void cacheAuthInfo(PrefsManager pm, String email, String password, String token) {
        Prefs prefs = getPrefs(pm);
        prefs.putString(PREF_CACHED_EMAIL, email);
        prefs.putString(PREF_CACHED_PASSWORD, password);
        prefs.save();
    }

    /**
     * Goes through cacheAuthInfo, so both cached keys are written as null rather than removed.
     */
    public static void clearAuthInfoFromCache(PrefsManager pm) {
        cacheAuthInfo(pm, null, null, null);
    }

    public static void setAppVersion(PrefsManager pm, int version) {
        Prefs prefs = getPrefs(pm);
        prefs.putInt(PREF_APP_VERSION, version);
        prefs.save();
    }

    /**
     * Defaults to -1 when no version has been stored.
     */
    public static int getAppVersion(PrefsManager pm) {
        return getPrefs(pm).getInt(PREF_APP_VERSION, -1);
    }

    public static void setReferrer(PrefsManager pm, String referrer) {
        Prefs prefs = getPrefs(pm);
        prefs.putString(PREF_REFERRER, referrer);
        prefs.save();
    }

    public static String getReferrer(PrefsManager pm) {
        return getPrefs(pm).getString(PREF_REFERRER, null);
    }

    /**
     * Defaults to false, so the app state counts as valid until a setter flags it.
     */
    public static boolean isAppStateInvalid(PrefsManager pm) {
        Prefs prefs = getPrefs(pm);
        return prefs.getBoolean(PREF_APP_STATE_INVALID, false);
    }

    public static void setAppStateInvalid(PrefsManager pm, boolean invalidated) {
        Prefs prefs = getPrefs(pm);
        prefs.putBoolean(PREF_APP_STATE_INVALID, invalidated);
        prefs.save();
    }

    /**
     * Defaults to true, so the check counts as required until a setter stores false.
     */
    public static boolean isGimbalPermissionCheckRequired(PrefsManager pm) {
        Prefs prefs = getPrefs(pm);
        return prefs.getBoolean(PREF_GIMBAL_PERMISSION_CHECK_REQUIRED, true);
    }

    public static void setGimbalPermissionCheckRequired(PrefsManager pm, boolean value) {
        Prefs prefs = getPrefs(pm);
        prefs.putBoolean(PREF_GIMBAL_PERMISSION_CHECK_REQUIRED, value);
        prefs.save();
    }

    public static void setBranchParams(PrefsManager pm, String branchParams) {
        Prefs prefs = getPrefs(pm);
        prefs.putString(PREF_BRANCH_PARAMS, branchParams);
        prefs.save();
    }

    /**
     * The params string is stored and returned as is, with no parsing here.
     */
    public static String getBranchParams(PrefsManager pm) {
        return getPrefs(pm).getString(PREF_BRANCH_PARAMS, null);
    }

    public static void setAppLinkUrl(PrefsManager pm, String appLinkUrl) {
        Prefs prefs = getPrefs(pm);
        prefs.putString(PREF_APP_LINK_URL, appLinkUrl);
        prefs.save();
    }

    /**
     * Defaults to null when no link URL has been stored.
     */
    public static String getAppLinkUrl(PrefsManager pm) {
        return getPrefs(pm).getString(PREF_APP_LINK_URL, null);
    }
}
