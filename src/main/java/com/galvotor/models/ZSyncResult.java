package com.galvotor.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

import java.util.HashMap;

/**
 * One row of sync_results: what a sync job fetched and when. The last-updated record time of the
 * newest row of a job type is where the next sync of that type starts.
 */
public class ZSyncResult {
    public static final String DEFAULT_LAST_UPDATED_RECORD_TIME = "2002-01-01T00:00:00.000000Z";

    private Config mConfig;
    private String mSyncType;
    private String mArgs;
    private int mDownloadCount;
    private String mStart;
    private String mFinish;
    private String mLastUpdatedRecordTime;
    private String mException;

    public ZSyncResult(Config config, String syncType, HashMap<String, String> params) {
        mConfig = config;
        mSyncType = syncType;
        mArgs = new Gson().toJson(params);
    }

    public String getArgs() {
        return mArgs;
    }

    public int getDownloadCount() {
        return mDownloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        mDownloadCount = downloadCount;
    }

    public void setStart(String start) {
        mStart = start;
    }

    public void setFinish(String finish) {
        mFinish = finish;
    }

    public void setLastUpdatedRecordTime(String lastUpdatedRecordTime) {
        mLastUpdatedRecordTime = lastUpdatedRecordTime;
    }

    public void setException(String exception) {
        mException = exception;
    }

    public void save() {
        ContentValues values = new ContentValues();
        values.put("sync_type", mSyncType);
        values.put("args_json", mArgs);
        values.put("download_count", mDownloadCount);
        values.put("start", mStart);
        values.put("finish", mFinish);
        values.put("last_updated_record_time", mLastUpdatedRecordTime);
        values.put("exception", mException);

        mConfig.getContentResolver().insert(mConfig.buildUri(ConferenceProvider.BASE_SYNC_RESULTS_URI), values);
    }

    /**
     * The time saved by the newest result of the job type that recorded one, or the default when
     * no result of that type saved a time yet.
     */
    public static String getLastUpdatedRecordTime(Config config, Class<?> jobClass) {
        String lastUpdated = DEFAULT_LAST_UPDATED_RECORD_TIME;
        String selection = "sync_type = ? AND last_updated_record_time IS NOT NULL";
        String[] selectionArgs = { jobClass.getSimpleName() };

        Cursor cursor = config.getContentResolver().query(config.buildUri(ConferenceProvider.BASE_SYNC_RESULTS_URI),
                new String[] { "last_updated_record_time" }, selection, selectionArgs, "_id DESC");

        if (cursor.moveToFirst()) {
            lastUpdated = cursor.getString(0);
        }
        cursor.close();

        return lastUpdated;
    }
}
