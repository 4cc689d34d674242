package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.config.Config;

/**
 * Accepts or rejects one recommendation on the server. The result is the updated Recommendation,
 * or on failure the message to show.
 */
public class UpdateRecommendationTask extends DataSyncTask {
    private static final String TAG = "UpdateRecommendationTask";

    private long mRecommendationId;
    private boolean mReject;

    public UpdateRecommendationTask(Config config, long recommendationId, boolean reject) {
        super(config);
        mRecommendationId = recommendationId;
        mReject = reject;
    }

    @Override
    protected Result doInBackground(Void... params) {
        try {
            return new Result(true, Galvotor.getInstance(getConfig()).getRecommendationService()
                    .update(mRecommendationId, mReject));
        } catch (Exception e) {
            return failure(TAG, e);
        }
    }
}
