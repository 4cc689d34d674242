/*
 * A form where the user enters a new password twice. Submission is checked on the device before a
 * set-password task runs through a retained progress-dialog fragment. The bound edit texts are
 * read on submit. On success the activity goes to the root screen and closes. On failure the
 * message carried in the task result is toasted.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SetPasswordTask;
import com.galvotor.ui.ZEditText;
import com.galvotor.util.UIUtils;

public class SetPasswordFragment extends BaseFragment implements SyncTaskRetainedFragment.ResultHandler {

    protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;

    @BindView(R.id.new_password)
    ZEditText newPasswordEditText;

    @BindView(R.id.confirm_password)
    ZEditText confirmPasswordEditText;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_set_password,
                container,
                false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created once the activity exists. Until then, submit clicks pass validation but start no
        // task.
        mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this, R.string.actions_processing, false);
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitClicked(View view) {
        // Hides the keyboard first so the toast that follows is not covered.
        UIUtils.hideKeyboard(getBaseActivity());

        String newPassword = newPasswordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();

        // Checks run in order and only the first failure is shown. For example, "abc" fails the
        // length check even if the confirmation differs.
        if (newPassword.length() < 6) {
            Toast.makeText(getActivity(),
                    getConfig().t(R.string.errors_password_length),
                    Toast.LENGTH_LONG).show();
        } else if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(getActivity(),
                    getConfig().t(R.string.errors_password_mismatch),
                    Toast.LENGTH_LONG).show();
        } else if (newPassword.equals(getConfig().getEmail())) {
            Toast.makeText(getActivity(),
                    getConfig().t(R.string.errors_password_same_as_email),
                    Toast.LENGTH_LONG).show();
        } else {
            // Both fields are sent, though the match has already been checked here.
            DataSyncTask task = new SetPasswordTask(getConfig(),
                    newPassword,
                    confirmPassword);

            if (mSyncTaskRetainedFragment != null) {
                mSyncTaskRetainedFragment.startTask(task);
            }
        }
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        if (result.isSuccess()) {
            // Navigate to the root before finishing this activity.
            getBaseActivity().goRoot();
            getActivity().finish();

        } else {
            Toast.makeText(getActivity(),
                    (String) result.getResult(),
                    Toast.LENGTH_LONG).show();
        }
    }
}
