/*
 * Fetches all menu items in one call and passes the list to ZMenuItem.recreate, not the
 * createOrUpdate the paged jobs use. The count is the list size and the time the current time.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.MenuItemDTO;
import com.galvotor.config.Config;
import com.galvotor.models.ZMenuItem;
import com.galvotor.util.DateUtils;

import java.util.List;

public class SyncMenuItemsJob extends SyncJob {
    public SyncMenuItemsJob(Config config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<MenuItemDTO> menuItems = getClient().getService().menuItems().body();

        ZMenuItem.recreate(getConfig(), menuItems);
        mSyncResult.setDownloadCount(menuItems.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
