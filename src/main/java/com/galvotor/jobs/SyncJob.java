/*
 * Base class for background sync tasks. A subclass implements sync, and execute wraps it with a
 * precondition check, timing, error recording and saving of a ZSyncResult. The user, conference
 * and exhibitor ids and the exhibitor flag are copied at construction, so their getters do not
 * follow later config changes. run calls execute and discards any exception, while direct callers
 * of execute get it rethrown after it has been recorded.
 */
package com.galvotor.jobs;

import android.content.ContentResolver;
import android.content.Context;

import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.config.Config;
import com.galvotor.models.ZSyncResult;
import com.galvotor.util.DateUtils;
import com.galvotor.util.Log;
import com.galvotor.util.NetworkUtils;

import java.util.HashMap;
import java.util.Set;

public abstract class SyncJob implements Runnable {
    public static final String CONFERENCE_ID_KEY = "conference_id";

    private static final String TAG = "SyncJob";

    /**
     * Set only when execute skips the sync because there is no account, the session has expired or
     * the device is offline.
     */
    private boolean mIsSyncCanceled = false;
    /**
     * Stays true unless the params constructor finds a key outside the periodic set.
     */
    private boolean mIsPeriodicSync = true;

    private Config mConfig;
    private Context mContext;
    private ContentResolver mResolver;

    private HashMap<String, String> mParams;
    protected ZSyncResult mSyncResult;

    // stored config vars
    private Long mUserId;
    private Long mConferenceId;
    private Long mExhibitorId;
    private boolean mIsExhibitorApp;

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------

    public SyncJob(Config config) {
        mConfig = config;
        mContext = mConfig.getContext();
        mResolver = mConfig.getContentResolver();

        // set stored config vars
        mUserId = mConfig.getUserId();
        mConferenceId = mConfig.getConferenceId();
        mExhibitorId = mConfig.getExhibitorId();
        mIsExhibitorApp = mConfig.isExhibitorApp();
    }

    public SyncJob(Config config, HashMap<String, String> params, Set<String> periodicSyncKeys) {
        this(config);

        mParams = params;

        // A single key missing from periodicSyncKeys marks the sync non-periodic. For example,
        // params {conference_id, page} with keys {conference_id} give false, while empty params
        // leave it true.
        for (String key : mParams.keySet()) {
            if (!periodicSyncKeys.contains(key)) {
                mIsPeriodicSync = false;
                break;
            }
        }
    }

    public SyncJob(Config config, HashMap<String, String> params) {
        this(config);

        mParams = params;
    }

    //-------------------------------------------------------------------------
    // Abstract Methods
    //-------------------------------------------------------------------------

    public abstract void sync() throws Exception;

    //-------------------------------------------------------------------------
    // Public Utility Methods
    //-------------------------------------------------------------------------

    public boolean isPeriodicSync() {
        return mIsPeriodicSync;
    }

    public Galvotor getClient() {
        return Galvotor.getInstance(mConfig);
    }

    public final Context getContext() {
        return mContext;
    }

    public ContentResolver getContentResolver() {
        return mResolver;
    }

    public Long getConferenceId() {
        return mConferenceId;
    }

    public Long getExhibitorId() {
        return mExhibitorId;
    }

    public Config getConfig() {
        return mConfig;
    }

    public boolean isExhibitorApp() {
        return mIsExhibitorApp;
    }

    public Long getUserId() {
        return mUserId;
    }

    /**
     * Created once and then reused. It captures the params as they are at that moment, which is
     * null for jobs built without params.
     */
    public void initSyncResult() {
        if (mSyncResult == null) {
            mSyncResult = new ZSyncResult(mConfig, getClass().getSimpleName(), getParams());
        }
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            // swallow the exception
        }
    }

    public void execute() throws Exception {
        initSyncResult();

        // With no account, an expired session or no network, the job is only marked canceled: no
        // start time is set, sync is not called and nothing is saved.
        if (mConfig.getAccount() == null || mConfig.hasSessionExpired() || !NetworkUtils.isDeviceOnline(getContext())) {
            mIsSyncCanceled = true;
        } else {
            mSyncResult.setStart(DateUtils.getCurrentTime());

            try {
                sync();
            } catch (GalvotorError e) {
                // An unauthorized response invalidates the stored auth token and asks for a new
                // one before the error is recorded and rethrown.
                if (e.isUnauthorizedError()) {
                    mConfig.invalidateAuthToken();
                    mConfig.updateAuthToken(false);
                }

                mSyncResult.setException(e.getErrorBody());
                Log.v(getLogTag(), e.getErrorBody());
                throw e;
            } catch (Exception e) {
                mSyncResult.setException(e.toString());
                Log.e(getLogTag(), e.toString(), e);
                throw e;
            } finally {
                // Runs after both success and failure. A failed sync still gets a finish time and,
                // unless skipSavingResult returns true, a saved result holding the exception text.
                if (!isSyncCanceled()) {
                    mSyncResult.setFinish(DateUtils.getCurrentTime());

                    if (!skipSavingResult()) {
                        mSyncResult.save();
                    }

                    Log.v(getLogTag(), "DONE SYNCING: " + getClass().getName() + " => " + mSyncResult.getArgs());
                } else {
                    Log.v(getLogTag(), "Sync Canceled: " + getClass().getName() + " => " + getParams());
                }
            }
        }
    }

    public boolean isSyncCanceled() {
        return mIsSyncCanceled;
    }

    public HashMap<String, String> getParams() {
        return mParams;
    }

    /**
     * Returns -1 when no result exists yet, that is, before execute or initSyncResult has run.
     */
    public int getDownloadCount() {
        return (mSyncResult != null) ? mSyncResult.getDownloadCount() : -1;
    }

    public final String getLogTag() {
        return getClass().getCanonicalName();
    }

    public ZSyncResult getSyncResult() {
        return mSyncResult;
    }

    /**
     * Subclasses return true to keep their results unsaved, as SyncConferencesJob does.
     */
    public boolean skipSavingResult() {
        return false;
    }
}
