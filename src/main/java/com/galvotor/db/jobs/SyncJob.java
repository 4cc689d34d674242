/*
 * Runs one sync as a Runnable. execute creates a ZSyncResult once and skips the work when the
 * network manager reports no active network. Otherwise it stamps a start time, calls the
 * subclass's sync, and records any exception in the result before rethrowing it. Whether the sync
 * succeeds or fails, a run that was not canceled stamps a finish time and saves the result. The
 * constructors fix the parameter map and the periodic flag; the client, the session and the token
 * handler all come from the shared AppConfig.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.api.utils.ErrorUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.ZSyncResult;

import java.util.HashMap;
import java.util.Set;

public abstract class SyncJob implements Runnable {
    private static final String TAG = SyncJob.class.getSimpleName();
    protected ZSyncResult mSyncResult;
    private AppConfig mConfig;
    private boolean mIsSyncCanceled = false;
    private HashMap<String, String> mParams;
    private boolean mIsPeriodicSync = true;

    public SyncJob(AppConfig config) {
        mConfig = config;
    }

    /**
     * The job stays periodic only if every param key is in periodicSyncKeys: params {since, page}
     * with keys {since} gives false, and an empty params map keeps true. params must not be null,
     * because its key set is iterated.
     */
    public SyncJob(AppConfig config, HashMap<String, String> params, Set<String> periodicSyncKeys) {
        this(config);
        mParams = params;
        for(String key: params.keySet()) {
            if(!periodicSyncKeys.contains(key)) {
                mIsPeriodicSync = false;
                break;
            }
        }
    }

    /**
     * Leaves the periodic flag at its default of true.
     */
    public SyncJob(AppConfig config, HashMap<String, String> params) {
        this(config);
        mParams = params;
    }

    public boolean isPeriodicSync() {
        return mIsPeriodicSync;
    }

    public Galvotor getClient() {
        return Galvotor.getInstance(mConfig.getApiConfig());
    }

    public GalvotorService getService() {
        return getClient().getService();
    }

    public AppConfig getConfig() {
        return mConfig;
    }

    /**
     * Only the first call creates the result, so later calls keep the same object; a job built
     * with the config-only constructor passes null params here.
     */
    public void initSyncResult() {
        // init the SyncResult object
        if(mSyncResult == null) {
            mSyncResult = new ZSyncResult(mConfig, getClass().getSimpleName(), getParams());
        }
    }

    @Override
    public void run() {
        // run cannot throw checked exceptions, so failures from execute are printed and dropped
        // here.
        try {
            execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void execute() throws Exception {
        initSyncResult();

        if(!mConfig.getNetworkManager().isNetworkActive()) {
            mIsSyncCanceled = true;
        } else {
            mSyncResult.setStart(DateUtils.getCurrentTime());
            try {
                sync();
            } catch (GalvotorError ze) {
                System.out.println(ze.toString());
                System.out.println(ze.getErrorBody());
                ze.printStackTrace();

                // Anonymous users keep their token; for other users an unauthorized error clears
                // it.
                if(!mConfig.getSession().isAnonymousUser()) {
                    if(ze.isUnauthorizedError()) {
                        mConfig.getTokenHandler().clearToken();
                    }
                }

                mSyncResult.setException(ze.getErrorBody());
                throw ze;
            } catch (Exception e) {
                System.out.println(e.toString());
                e.printStackTrace();
                mSyncResult.setException(e.toString() + "\n" + ErrorUtils.stackTraceString(e));
                throw e;
            } finally {
                // Runs after success and before a rethrown failure alike, so a failed sync is
                // still saved with its exception text.
                if (!isSyncCanceled()) {
                    mSyncResult.setFinish(DateUtils.getCurrentTime());
                    mSyncResult.save();
                }
            }
        }
    }

    public abstract void sync() throws Exception;

    public boolean isSyncCanceled() {
        return mIsSyncCanceled;
    }

    public HashMap<String, String> getParams() {
        return mParams;
    }

    /**
     * Gives -1 until initSyncResult has created the result.
     */
    public int getDownloadCount() {
        return mSyncResult != null ? mSyncResult.getDownloadCount() : -1;
    }

    /**
     * getCanonicalName yields null for anonymous and local subclasses.
     */
    public final String getLogTag() {
        return getClass().getCanonicalName();
    }

    public ZSyncResult getSyncResult() {
        return mSyncResult;
    }
}
