package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.api.GalvotorError;
import com.galvotor.config.Config;
import com.galvotor.fragments.SyncTaskRetainedFragment;
import com.galvotor.util.Log;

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

    /**
     * The failed Result for an error, logged under the task's tag: only a client error (a wrong
     * password, an unknown e-mail) shows the server's body, as in UserEditTask.
     */
    protected Result failure(String tag, Exception e) {
        Log.e(tag, e.toString(), e);
        return new Result(false, e instanceof GalvotorError && ((GalvotorError) e).isClientError()
                ? ((GalvotorError) e).getErrorBody() : "Server unavailable. Please try later.");
    }

    @Override
    protected void onPostExecute(Object result) {
        if (mFragment != null) {
            mFragment.onTaskFinished(result instanceof Result ? (Result) result : new Result(true, result));
        }
    }

    /**
     * The same outcome as the start task's: success, and the task's value or an error message.
     */
    public static class Result extends AppInitTask.Result {
        public Result(boolean success, Object result) {
            super(success, result);
        }
    }
}
