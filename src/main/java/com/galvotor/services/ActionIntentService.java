/*
 * Runs a queued background job that loads one stored action and syncs it to the network. A caller
 * puts the conference and action IDs as long extras and calls enqueueWork. onHandleWork reads both
 * IDs, builds a Config for that conference, looks the action up and calls syncToNetwork only when
 * the config has an account. Every exception inside the handler is caught and dropped, so a failed
 * sync ends the job silently.
 */
package com.galvotor.services;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.JobIntentService;

import com.galvotor.config.Config;
import com.galvotor.models.actions.Action;
import com.galvotor.util.Log;

public class ActionIntentService extends JobIntentService {

    private static final String TAG = "ActionIntentService";

    static final int JOB_ID = 1000;

    public static final String CONFERENCE_ID_KEY = "conference_id";
    public static final String ACTION_ID_KEY = "action_id";

    public static void enqueueWork(Context context, Intent work){
        enqueueWork(context, ActionIntentService.class, JOB_ID, work);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleWork(@Nullable Intent intent) {
        try {
            Log.v(TAG, "Handling Action Intent for: " + intent.toString());

            // A missing extra reads as -1, which ends the job with no work.
            Long conferenceId = intent.getLongExtra(CONFERENCE_ID_KEY, -1);
            if (conferenceId == -1) return;

            Long actionId = intent.getLongExtra(ACTION_ID_KEY, -1);
            if (actionId == -1) return;

            Config config = new Config(getApplicationContext(), conferenceId);
            if (config.getAccount() != null) {
                Action action = Action.findById(config, actionId);
                action.setConfig(config);
                action.syncToNetwork();
            }

        } catch (Exception ex) {
            // failures are ignored
        }
    }

}
