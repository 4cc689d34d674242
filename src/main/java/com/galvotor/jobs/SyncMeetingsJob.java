/*
 * Downloads one page of meetings, passing the page and updatedSince values unchanged, stores them
 * through Meeting.createOrUpdate and records how many arrived.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.config.Config;
import com.galvotor.models.Meeting;

import java.util.List;

public class SyncMeetingsJob extends SyncJob {
    private int mPage;
    private String mUpdatedSince;

    public SyncMeetingsJob(Config config, int page, String updatedSince) {
        super(config);

        mPage = page;
        mUpdatedSince = updatedSince;
    }

    @Override
    public void sync() throws Exception {
        List<MeetingDTO> meetings = getClient().getService().meetings(mPage, mUpdatedSince).body();

        Meeting.createOrUpdate(getConfig(), meetings);
        mSyncResult.setDownloadCount(meetings.size());

        if (!meetings.isEmpty()) {
            // The time recorded is the last meeting's updatedOn, not the largest in the page; e.g.
            // of 5 meetings, the fifth's. An empty page records none.
            mSyncResult.setLastUpdatedRecordTime(meetings.get(meetings.size() - 1).updatedOn);
        }
    }
}
