/*
 * Retained holder for the app's AppInitTask, so one task lives through activity recreation. Each
 * attach gives the task the new activity, which must implement AppInitTask.Callbacks. Each detach
 * clears the callbacks, so the task is not left pointing at a detached activity. startTask creates
 * and runs the task only on its first call; later calls only log.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.galvotor.asynctasks.AppInitTask;
import com.galvotor.util.Log;

public class MainFragment extends BaseFragment {

	private static final String TAG = "MainFragment";

	private AppInitTask.Callbacks callbacks;

	private AppInitTask task;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement the callbacks.
		callbacks = (AppInitTask.Callbacks) activity;
        if (task != null) {
            task.setCallbacks(callbacks);
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRetainInstance(true);

	}

    @Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
        if (task != null) {
            task.setCallbacks(callbacks);
        }
	}

	public void startTask() {
		if (task == null) {
			task = new AppInitTask(getConfig(), callbacks);
			task.execute();
		} else {
			Log.v(TAG, "Task is not null");
		}
	}

}
