/*
 * Holds the per-conference settings and the sign-in state that the rest of the app and the API
 * client read. The choice of conference and the first-sync flags live in the app-wide CONFIG
 * shared preferences. Per-conference values go through a PrefsManager built with the conference
 * id. User, password and token are read from the single account through ZAccountManager on every
 * call rather than cached. The conference id also names the database file, which buildUri attaches
 * to provider URIs so that queries reach that conference's data.
 */
package com.galvotor.config;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.config.ApiConfig;
import com.galvotor.api.dto.ConferenceDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.asynctasks.AppInitTask;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.models.Conference;
import com.google.gson.Gson;
import com.galvotor.util.Log;
import com.galvotor.util.MyScheduleAlarmHelper;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import com.galvotor.contentproviders.ProviderParams;
import com.galvotor.db.prefs.Prefs;
import com.galvotor.db.prefs.PrefsManager;

/**
 * The configuration of one conference of the app (or of the app itself when no conference is
 * bound): where its data lives, who is signed in, and its translated strings.
 */
public class Config implements ApiConfig {
    private static final String PREFS_NAME = "CONFIG";
    /**
     * setupSync and disableSync walk both authorities in this order, applying the same change to
     * each.
     */
    private static final String[] SYNC_AUTHORITIES = {"com.galvotor.aapsam2014.contentproviders.ConferenceProvider",
            "com.galvotor.aapsam2014.contentproviders.GalvotorProvider"};
    private static final String PREF_CONFERENCE_ID = "CONFERENCE_ID";
    private static final String PREF_EXHIBITOR_ID = "EXHIBITOR_ID";
    public static final String PREF_API_ENDPOINT = "API_ENDPOINT";
    /**
     * Suffixed with the conference id, e.g. "FIRST_SYNC_STATUS_42", so each conference keeps its
     * own first-sync status.
     */
    private static final String PREF_FIRST_SYNC_STATUS = "FIRST_SYNC_STATUS_";
    private static final String USER_DATA_USER_ID = "user_id";
    private static final String USER_DATA_USER = "user";
    /**
     * A stored user in this state counts as signed out. getUser hides it, and setUser stores a
     * null user id for it.
     */
    private static final String ANONYMOUS_STATE = "anonymous";

    private final Context mContext;
    /**
     * Null when no conference is chosen. getDbName then yields "conference_null.db".
     */
    private Long mConferenceId;

    /**
     * The config of the current conference, the one last set with setConferenceId.
     */
    public Config(Context context) {
        // Only the application context is kept, so a Config held by a long-lived object does not
        // keep an activity alive.
        mContext = context.getApplicationContext();
        SharedPreferences preferences = getConfigPreferences();
        // The getLong default is never reached: without the key the id stays null, so "no
        // conference" stays distinct from a stored 0.
        mConferenceId = preferences.contains(PREF_CONFERENCE_ID) ? preferences.getLong(PREF_CONFERENCE_ID, 0) : null;
    }

    public Config(Context context, Long conferenceId) {
        mContext = context.getApplicationContext();
        // Leaves the stored current conference untouched, so it can address another conference's
        // data.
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
        // conferenceId must not be null, because putLong unboxes it. commit writes before
        // returning, so a Config built right after reads the new id.
        getConfigPreferences().edit().putLong(PREF_CONFERENCE_ID, conferenceId).commit();
    }

    public PrefsManager getPrefsManager() {
        return new PrefsManager(mContext, mConferenceId);
    }

    public String getDbName() {
        // e.g. conference id 42 gives "conference_42.db".
        return "conference_" + mConferenceId + ".db";
    }

    /**
     * Points a provider URI at this conference's database, keeping its path and parameters.
     */
    public Uri buildUri(Uri uri) {
        // e.g. the sessions route gains db_name=conference_42.db as a query parameter, and
        // ConferenceProvider opens the database by that name.
        return uri.buildUpon().appendQueryParameter(ProviderParams.DB_NAME_PARAM, getDbName()).build();
    }

    public Account getAccount() {
        return getAccountManager().getAccount();
    }

    public Account getAccountWithError() {
        Account account = getAccount();
        if (account == null) {
            throw new IllegalStateException("No account");
        }
        return account;
    }

    private ZAccountManager getAccountManager() {
        return new ZAccountManager(mContext);
    }

    public String getUserData(String key) {
        return getAccountManager().getUserData(key);
    }

    public void setUserData(String key, String value) {
        getAccountManager().setUserData(key, value);
    }

    /**
     * The signed-in user; the anonymous user counts as none.
     */
    public UserDTO getUser() {
        // With no account, getUserData returns null, and Gson parses a null string to null, so
        // this is null then as well.
        return isAnonymousUser() ? null : getStoredUser();
    }

    private UserDTO getStoredUser() {
        return new Gson().fromJson(getUserData(USER_DATA_USER), UserDTO.class);
    }

    public void setUser(UserDTO user) {
        setUserData(USER_DATA_USER, new Gson().toJson(user));
        // The id is stored apart from the JSON so getUserId need not parse it. The anonymous user
        // stores null, so getUserId, and with it the provider's per-user joins, see nobody signed
        // in.
        setUserData(USER_DATA_USER_ID, ANONYMOUS_STATE.equals(user.currentState) ? null : Long.toString(user.id));
    }

    public Long getUserId() {
        String userId = getUserData(USER_DATA_USER_ID);
        return userId == null ? null : Long.valueOf(userId);
    }

    public String getEmail() {
        Account account = getAccount();
        // The account name is the email only for a real login. An anonymous account may be named
        // after its state, so it yields null.
        return account == null || isAnonymousUser() ? null : account.name;
    }

    public String getPassword() {
        return getAccountManager().getPassword();
    }

    public void setPassword(String password) {
        getAccountManager().setPassword(password);
    }

    @Override
    public String getToken() {
        return getAccountManager().getToken();
    }

    public void setToken(String token) {
        getAccountManager().setToken(token);
    }

    @Override
    public boolean isAnonymousUser() {
        UserDTO user = getStoredUser();
        // Reads the stored user directly, since getUser itself depends on this check.
        return user != null && ANONYMOUS_STATE.equals(user.currentState);
    }

    public boolean isUserUnactivated() {
        UserDTO user = getUser();
        return user != null && "unactivated".equals(user.currentState);
    }

    public boolean isUserSettingPasswordState() {
        UserDTO user = getUser();
        return user != null && "setting_password".equals(user.currentState);
    }

    public boolean isAuthorized() {
        // A non-anonymous, activated user whose account still holds a token.
        return getUser() != null && !isAnonymousUser() && !isUserUnactivated() && !hasSessionExpired();
    }

    /**
     * A real login may replace the current state: there is no account, or only the anonymous one.
     */
    public boolean canAddAccount() {
        // A real login replaces the anonymous account, because addAccount removes every account of
        // the type first.
        return getAccount() == null || isAnonymousUser();
    }

    public boolean canAddAnonymousAccount() {
        return getAccount() == null;
    }

    public boolean hasSessionExpired() {
        // The token is peeked, not fetched, so an invalidated token reads as empty and the session
        // counts as expired.
        return !isAnonymousUser() && TextUtils.isEmpty(getToken());
    }

    public void invalidateAuthToken() {
        // Clears the cached token, so hasSessionExpired is true until updateAuthToken stores a new
        // one.
        AccountManager.get(mContext).invalidateAuthToken(ZAccountManager.ACCOUNT_TYPE, getToken());
    }

    /**
     * After a refused token, signs in again with the account's stored password to get a new one.
     */
    public void updateAuthToken(boolean notifyUser) {
        // The anonymous account has no password, and without a stored password no login can be
        // built.
        if (isAnonymousUser() || TextUtils.isEmpty(getPassword())) {
            return;
        }
        LoginForm form = new LoginForm();
        form.setEmail(getEmail());
        form.setPassword(getPassword());
        try {
            // A failed login is only logged, and the token stays as it was.
            setToken(AuthUtils.login(Galvotor.getInstance(this), form).token);
        } catch (Exception e) {
            Log.e("Config", e.toString(), e);
        }
    }

    /**
     * The app was updated since it last ran (the first run only records its version).
     */
    public boolean isUpgradePending() {
        // -1 is read as "no version recorded". e.g. a first run on version 12 stores 12 and
        // returns false. Later, on version 13, it stores 13 and returns true once. After that it
        // returns false, since 13 is now stored.
        int lastVersion = GlobalPrefs.getAppVersion(getPrefsManager());
        int version = getAppInfo().getVersionCode();
        if (lastVersion != version) {
            GlobalPrefs.setAppVersion(getPrefsManager(), version);
        }
        return lastVersion != -1 && lastVersion != version;
    }

    public boolean isInvalid() {
        return GlobalPrefs.isAppStateInvalid(getPrefsManager());
    }

    public boolean isFirstSyncRequired(Long conferenceId) {
        // Anything but SYNC_FINISHED, including no stored status at all, means the first sync
        // still has to run.
        return getConfigPreferences().getInt(PREF_FIRST_SYNC_STATUS + conferenceId, AppInitTask.SYNC_NOT_YET_STARTED) != AppInitTask.SYNC_FINISHED;
    }

    public void setFirstSyncStatus(Long conferenceId, int status) {
        getConfigPreferences().edit().putInt(PREF_FIRST_SYNC_STATUS + conferenceId, status).commit();
    }

    /**
     * The API's base URL: the preference that points the app at another server, else the given
     * default.
     */
    public String getEndpoint(String defaultEndpoint) {
        // The default applies only while no endpoint is stored. A stored value, even an empty one,
        // is returned as it is.
        return getConfigPreferences().getString(PREF_API_ENDPOINT, defaultEndpoint);
    }

    @Override
    public String getEndpoint() {
        return getEndpoint(mContext.getString(R.string.config_api_endpoint));
    }

    @Override
    public HttpLoggingInterceptor.Level getLogLevel() {
        return null;
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return null;
    }

    public Long getExhibitorId() {
        Prefs prefs = getPrefsManager().getPrefs(PREFS_NAME);
        // -1 stands for "no exhibitor", since the prefs hold a primitive long, and setExhibitorId
        // writes -1 for null.
        long exhibitorId = prefs.getLong(PREF_EXHIBITOR_ID, -1);
        return exhibitorId == -1 ? null : exhibitorId;
    }

    public void setExhibitorId(Long exhibitorId) {
        Prefs prefs = getPrefsManager().getPrefs(PREFS_NAME);
        prefs.putLong(PREF_EXHIBITOR_ID, exhibitorId == null ? -1 : exhibitorId);
        prefs.save();
    }

    public Conference getConference() {
        return mConferenceId == null ? null : Conference.findById(mContext, mConferenceId);
    }

    /**
     * Looks the conference of this branded app up on the server, stores it and makes it the
     * current conference. Null when the server knows no such conference.
     */
    public Conference getNativeAppConference() {
        // getUser is null for anonymous users, so they pass no user to the lookup.
        ConferenceDTO conference = Conference.getConferenceFromAppId(getUser(), mContext);
        if (conference == null) {
            return null;
        }
        Conference.createOrUpdate(this, conference);
        // The conference is stored before it becomes current, so getConference can then find it by
        // id.
        setConferenceId(conference.id);
        return getConference();
    }

    public boolean isPrivateSeriesApp() {
        return mContext.getResources().getBoolean(R.bool.config_private_series_app);
    }

    public String getSubdomain() {
        // Needs a current conference, since getConference returns null when there is none.
        return getConference().getSubdomain();
    }

    /**
     * The server's domain: the host of the API endpoint.
     */
    public String getDomain() {
        // Follows any endpoint override, because getEndpoint reads the stored preference first.
        return Uri.parse(getEndpoint()).getHost();
    }

    public boolean isProduction() {
        return mContext.getResources().getBoolean(R.bool.config_production);
    }

    public boolean isDrawerEnabled() {
        return mContext.getResources().getBoolean(R.bool.config_drawer_enabled);
    }

    public boolean isPostToChatterEnabled() {
        return getAppInfo().isPostToChatterEnabled();
    }

    public boolean isGameSectionVisibile() {
        return ConferencePrefs.isGameSectionVisibile(getPrefsManager());
    }

    public void setGameSectionVisibility(boolean visible) {
        ConferencePrefs.setGameSectionVisiblity(getPrefsManager(), visible);
    }

    public MyScheduleAlarmHelper getMyScheduleAlarmHelper() {
        return new MyScheduleAlarmHelper(this);
    }

    /**
     * Lets the account's conference and app data sync automatically.
     */
    public void setupSync() {
        for (String authority : SYNC_AUTHORITIES) {
            // Applies to the one account found at call time, so an account must already exist.
            ContentResolver.setIsSyncable(getAccount(), authority, 1);
            ContentResolver.setSyncAutomatically(getAccount(), authority, true);
        }
    }

    public void disableSync() {
        for (String authority : SYNC_AUTHORITIES) {
            // Only marks the authorities as not syncable. The automatic-sync flag set by setupSync
            // is left as it was.
            ContentResolver.setIsSyncable(getAccount(), authority, 0);
        }
    }

    public AppInfo getAppInfo() {
        return new AppInfo(mContext);
    }

    public boolean isExhibitorApp() {
        return getAppInfo().isExhibitorApp();
    }

    @Override
    public String getUserAgent() {
        return getAppInfo().getUserAgent();
    }

    /**
     * The conference's own translation of a string when one was synced, else the app's string.
     */
    public String t(int resId) {
        // The resource's entry name is the key, e.g. a string resource named welcome_title is
        // looked up as "welcome_title" in the TRANSLATIONS prefs of this conference.
        String key = mContext.getResources().getResourceEntryName(resId);
        String translation = getPrefsManager().getPrefs("TRANSLATIONS").getString(key, null);
        return translation != null ? translation : mContext.getString(resId);
    }
}
