package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.config.Config;
import com.galvotor.fragments.SyncTaskRetainedFragment;

/**
 * A task run by a SyncTaskRetainedFragment. doInBackground returns a Result, or anything else
 * (a refresh task returns Void) which then counts as a success with that value. The fragment gets
 * the Result on the main thread.
 */
public abstract class DataSyncTask extends AsyncTask<Void, Void, Object> {
    private SyncTaskRetainedFragment mFragment;
    private Config mConfig;

    public DataSyncTask(SyncTaskRetainedFragment fragment, Config config) {
        mFragment = fragment;
        mConfig = config;
    }

    public DataSyncTask(Config config) {
        this(null, config);
    }

    public Config getConfig() {
        return mConfig;
    }

    public void setFragment(SyncTaskRetainedFragment fragment) {
        mFragment = fragment;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (mFragment != null) {
            mFragment.onTaskFinished(result instanceof Result ? (Result) result : new Result(true, result));
        }
    }

    public static class Result {
        private boolean mSuccess;
        // success - the task's value, failure - an error message String
        private Object mResult;

        public Result() {}

        public Result(boolean success, Object result) {
            mSuccess = success;
            mResult = result;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public void setSuccess(boolean success) {
            mSuccess = success;
        }

        public Object getResult() {
            return mResult;
        }

        public void setResult(Object result) {
            mResult = result;
        }
    }
}
