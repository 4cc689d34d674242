package com.galvotor.config;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.galvotor.contentproviders.ProviderParams;
import com.galvotor.db.prefs.Prefs;
import com.galvotor.db.prefs.PrefsManager;

/**
 * The configuration of one conference of the app (or of the app itself when no conference is
 * bound): where its data lives, who is signed in, and its translated strings.
 */
public class Config {
    public static final String ACCOUNT_TYPE = "com.galvotor.aapsam2014";
    private static final String PREFS_NAME = "CONFIG";
    private static final String PREF_CONFERENCE_ID = "CONFERENCE_ID";
    private static final String PREF_EXHIBITOR_ID = "EXHIBITOR_ID";
    private static final String USER_DATA_USER_ID = "user_id";

    private final Context mContext;
    private Long mConferenceId;

    /**
     * The config of the current conference, the one last set with setConferenceId.
     */
    public Config(Context context) {
        mContext = context.getApplicationContext();
        SharedPreferences preferences = getConfigPreferences();
        mConferenceId = preferences.contains(PREF_CONFERENCE_ID) ? preferences.getLong(PREF_CONFERENCE_ID, 0) : null;
    }

    public Config(Context context, Long conferenceId) {
        mContext = context.getApplicationContext();
        mConferenceId = conferenceId;
    }

    private SharedPreferences getConfigPreferences() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return mContext;
    }

    public ContentResolver getContentResolver() {
        return mContext.getContentResolver();
    }

    public Long getConferenceId() {
        return mConferenceId;
    }

    public void setConferenceId(Long conferenceId) {
        mConferenceId = conferenceId;
        getConfigPreferences().edit().putLong(PREF_CONFERENCE_ID, conferenceId).commit();
    }

    public PrefsManager getPrefsManager() {
        return new PrefsManager(mContext, mConferenceId);
    }

    public String getDbName() {
        return "conference_" + mConferenceId + ".db";
    }

    /**
     * Points a provider URI at this conference's database, keeping its path and parameters.
     */
    public Uri buildUri(Uri uri) {
        return uri.buildUpon().appendQueryParameter(ProviderParams.DB_NAME_PARAM, getDbName()).build();
    }

    public Account getAccount() {
        Account[] accounts = AccountManager.get(mContext).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }

    public String getUserData(String key) {
        Account account = getAccount();
        return account == null ? null : AccountManager.get(mContext).getUserData(account, key);
    }

    public void setUserData(String key, String value) {
        Account account = getAccount();
        if (account != null) {
            AccountManager.get(mContext).setUserData(account, key, value);
        }
    }

    public Long getUserId() {
        String userId = getUserData(USER_DATA_USER_ID);
        return userId == null ? null : Long.valueOf(userId);
    }

    public Long getExhibitorId() {
        Prefs prefs = getPrefsManager().getPrefs(PREFS_NAME);
        long exhibitorId = prefs.getLong(PREF_EXHIBITOR_ID, -1);
        return exhibitorId == -1 ? null : exhibitorId;
    }

    public void setExhibitorId(Long exhibitorId) {
        Prefs prefs = getPrefsManager().getPrefs(PREFS_NAME);
        prefs.putLong(PREF_EXHIBITOR_ID, exhibitorId == null ? -1 : exhibitorId);
        prefs.save();
    }

    public AppInfo getAppInfo() {
        return new AppInfo(mContext);
    }

    public boolean isExhibitorApp() {
        return getAppInfo().isExhibitorApp();
    }

    public String getUserAgent() {
        return getAppInfo().getUserAgent();
    }

    /**
     * The conference's own translation of a string when one was synced, else the app's string.
     */
    public String t(int resId) {
        String key = mContext.getResources().getResourceEntryName(resId);
        String translation = getPrefsManager().getPrefs("TRANSLATIONS").getString(key, null);
        return translation != null ? translation : mContext.getString(resId);
    }
}
