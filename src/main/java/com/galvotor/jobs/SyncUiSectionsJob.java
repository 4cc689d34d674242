/*
 * Fetches the whole set of UI sections in one unpaged call, stores them through
 * UiSection.createOrUpdate and records how many came down.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.UiSectionDTO;
import com.galvotor.config.Config;
import com.galvotor.models.ui_sections.UiSection;
import com.galvotor.util.DateUtils;

import java.util.List;

public class SyncUiSectionsJob extends SyncJob {
    public SyncUiSectionsJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<UiSectionDTO> sections = getClient().getService().uiSections().body();

        UiSection.createOrUpdate(getConfig(), sections);
        mSyncResult.setDownloadCount(sections.size());
        // The current time is recorded even when the list is empty.
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
