package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.DataSyncTask;

/**
 * A SyncTaskRetainedFragment that shows a progress dialog with its message while the task runs.
 */
public class ProgressDialogRetainedFragment extends SyncTaskRetainedFragment {
    private static final String TAG = "ProgressDialogRetainedFragment";
    private static final String TAG_PROGRESS_DIALOG = "progress_dialog_retained_fragment_dialog";
    private static final String MESSAGE_RES_ID = "message_res_id";
    private static final String CANCELABLE = "cancelable";

    /**
     * Finds the instance in the target's fragment manager, or adds one, and points it at the
     * target. Called from the target's onActivityCreated, so a re-created target takes over the
     * running task.
     */
    public static SyncTaskRetainedFragment getInstance(Fragment target, int messageResId, boolean cancelable) {
        FragmentManager fm = target.getFragmentManager();
        ProgressDialogRetainedFragment fragment = (ProgressDialogRetainedFragment) fm.findFragmentByTag(TAG);

        if (fragment == null) {
            fragment = new ProgressDialogRetainedFragment();
            Bundle args = new Bundle();
            args.putInt(MESSAGE_RES_ID, messageResId);
            args.putBoolean(CANCELABLE, cancelable);
            fragment.setArguments(args);
            fm.beginTransaction().add(fragment, TAG).commit();
        }

        fragment.setTargetFragment(target, 0);
        return fragment;
    }

    @Override
    public void onTaskStarted() {
        BaseActivity activity = (BaseActivity) getActivity();
        String message = activity.getConfig().t(getArguments().getInt(MESSAGE_RES_ID));

        DialogFragment dialog = BaseActivity.ProgressDialogFragment.newInstance(message,
                getArguments().getBoolean(CANCELABLE));
        dialog.show(getFragmentManager(), TAG_PROGRESS_DIALOG);
        getFragmentManager().executePendingTransactions();
    }

    @Override
    public void onTaskFinished(DataSyncTask.Result result) {
        // After a re-creation the dialog is the one the manager restored under the same tag.
        if (getFragmentManager() != null) {
            DialogFragment dialog = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_PROGRESS_DIALOG);
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }

        super.onTaskFinished(result);
    }
}
