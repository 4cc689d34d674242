package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvotor.asynctasks.DataSyncTask;

/**
 * A view-less fragment kept across configuration changes, so a running task outlives its screen.
 * The result goes to the target fragment when that one is a ResultHandler; the activity-wide
 * instance (BaseActivity.getSyncTaskFragment) has no target.
 */
public class SyncTaskRetainedFragment extends Fragment {

    public interface ResultHandler {
        public void handleResult(DataSyncTask.Result result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }

    public void startTask(DataSyncTask task) {
        task.setFragment(this);
        onTaskStarted();
        task.execute();
    }

    public void onTaskStarted() {
    }

    public void onTaskFinished(DataSyncTask.Result result) {
        Fragment target = getTargetFragment();

        if (target instanceof ResultHandler) {
            ((ResultHandler) target).handleResult(result);
        }
    }
}
