/*
 * Leaderboard entries are stored by applying LeaderboardHandler's batch of provider operations.
 * sync starts a leaderboard sync job only when DateUtils.compare(updated, lastUpdated) returns
 * exactly 1.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;

import com.galvotor.api.dto.LeaderboardDTO;
import com.galvotor.beanhandlers.LeaderboardHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.jobs.SyncLeaderboardJob;
import com.galvotor.models.gen.BaseLeaderboard;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Leaderboard extends BaseLeaderboard {

	public static void createOrUpdate(final Config config, final List<LeaderboardDTO> entries) throws Exception {

		final LeaderboardHandler handler = new LeaderboardHandler(config);
		final ArrayList<ContentProviderOperation> ops = handler.parse(entries);
		if( !ops.isEmpty() ) {
			config.getContext().getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
		}
		// Both the leaderboard URI and the users URI are notified, even after an empty batch, so
		// observers of either one are told to re-query.
		config.getContext().getContentResolver().notifyChange(ConferenceProvider.BASE_LEADERBOARD_URI, null, false);
		config.getContext().getContentResolver().notifyChange(ConferenceProvider.BASE_USERS_URI, null, false);
	}

    /**
     * Unlike the other sync helpers, this one builds the job from config alone and does not pass
     * it lastUpdated.
     */
    public static void sync(final Config config, final String updated) throws Exception {
        final String lastUpdated = ZSyncResult.getLastUpdatedRecordTime(config, SyncLeaderboardJob.class);
        if (DateUtils.compare(updated, lastUpdated) == 1) {
            final SyncLeaderboardJob job = new SyncLeaderboardJob(config);
            job.execute();
        }
    }
}
