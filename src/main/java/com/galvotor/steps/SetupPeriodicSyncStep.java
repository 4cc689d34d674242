/*
 * Registers two periodic syncs on the conference content provider for the config's account, each
 * marked periodic, with its own sync type code and an earliest start ten minutes out.
 */
package com.galvotor.steps;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import com.galvotor.config.Config;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.ConferenceSyncAdapter;

public class SetupPeriodicSyncStep extends Step {


    private Config config;


    public SetupPeriodicSyncStep(Config config) {
        this.config = config;
    }


    @Override
    public void execute() throws Exception {
        Account account = config.getAccountWithError();

        // set up a periodic sync, every 6 hours, starting no earlier than 10 minutes from now
        Bundle bundle = new Bundle();
        bundle.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
        bundle.putInt(ConferenceSyncAdapter.SYNC_TYPE_KEY, 900);
        // 10 * 60000 ms is ten minutes; this is an absolute time, fixed when the step runs.
        bundle.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + (10 * 60000));
        // Android takes the period in seconds: 21600 s is 6 hours.
        ContentResolver.addPeriodicSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", bundle, 21600L);

        // a second periodic sync, every 2 hours
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
        bundle2.putInt(ConferenceSyncAdapter.SYNC_TYPE_KEY, 1700);
        bundle2.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + (10 * 60000));
        // 7200 s is 2 hours; the extras differ in sync type, so this registers a second sync
        // instead of replacing the first.
        ContentResolver.addPeriodicSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", bundle2, 7200L);


    }
}
