/*
 * Downloads one page of events, passing the page and updatedSince values to the service unchanged,
 * and stores them through Event.createOrUpdate before recording how many arrived.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.config.Config;
import com.galvotor.models.Event;

import java.util.List;

public class SyncEventsJob extends SyncJob {
    private int mPage;
    private String mUpdatedSince;

    public SyncEventsJob(Config config, int page, String updatedSince) {
        super(config);

        mPage = page;
        mUpdatedSince = updatedSince;
    }

    @Override
    public void sync() throws Exception {
        List<EventDTO> events = getClient().getService().events(mPage, mUpdatedSince).body();

        Event.createOrUpdate(getConfig(), events);
        mSyncResult.setDownloadCount(events.size());

        if (!events.isEmpty()) {
            // Records the updatedOn of the page's last event, not the newest among them; e.g. of
            // 20 events, the twentieth's. An empty page records no time.
            mSyncResult.setLastUpdatedRecordTime(events.get(events.size() - 1).updatedOn);
        }
    }
}
