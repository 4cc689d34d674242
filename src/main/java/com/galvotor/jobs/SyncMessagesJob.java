/*
 * Downloads one page of messages for the given page and updatedSince values, stores them through
 * Message.createOrUpdate, and records the count.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.MessageDTO;
import com.galvotor.config.Config;
import com.galvotor.models.Message;

import java.util.List;

public class SyncMessagesJob extends SyncJob {
    private int mPage;
    private String mUpdatedSince;

    public SyncMessagesJob(Config config, int page, String updatedSince) {
        super(config);

        mPage = page;
        mUpdatedSince = updatedSince;
    }

    @Override
    public void sync() throws Exception {
        List<MessageDTO> messages = getClient().getService().messages(mPage, mUpdatedSince).body();

        Message.createOrUpdate(getConfig(), messages);
        mSyncResult.setDownloadCount(messages.size());

        if (!messages.isEmpty()) {
            // Takes updatedOn from the page's last message, whatever its position by time; e.g. of
            // 10 messages, the tenth's. An empty page leaves the time unset here.
            mSyncResult.setLastUpdatedRecordTime(messages.get(messages.size() - 1).updatedOn);
        }
    }
}
