/*
 * The sign-up step of a multi-step flow. It collects the first name, last name and password, and
 * takes the email the flow already holds. It submits them as a `UserForm` through a sign-up task
 * run by a retained progress fragment. On success it moves the flow to the "sign_up_complete"
 * state; on failure it toasts the task's message.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.api.forms.UserForm;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SignUpTask;

public class SignUpFragment extends FlowStateFragment implements SyncTaskRetainedFragment.ResultHandler {

    @BindView(R.id.first_name)
    EditText firstNameField;

    @BindView(R.id.last_name)
    EditText lastNameField;

    @BindView(R.id.email)
    EditText emailField;

    @BindView(R.id.password)
    EditText passwordField;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sign_up,
                container,
                false);

        ButterKnife.bind(this, rootView);

        // Must run after binding, because it writes to the bound email field.
        setupUi();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assigns the retained-fragment field inherited from the superclass; this class declares
        // none.
        mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this, R.string.actions_processing, false);
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitBtnClicked(View view) {
        UserForm form = new UserForm();
        form.setFirstName(firstNameField.getText().toString());
        form.setLastName(lastNameField.getText().toString());
        // The email comes from the flow args, not from the field, so the locked field's text is
        // never sent.
        form.setEmail(getFlowArgs().getString("email"));
        form.setPassword(passwordField.getText().toString());

        DataSyncTask task = new SignUpTask(getConfig(), form);

        if (mSyncTaskRetainedFragment != null) {
            // If the retained fragment is not ready yet, the click does nothing.
            mSyncTaskRetainedFragment.startTask(task);
        }
    }

    public void setupUi() {
        // Shows the email carried by the flow and disables the field so it cannot be edited.
        String email = getFlowArgs().getString("email");

        emailField.setText(email);
        emailField.setEnabled(false);
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        if (result.isSuccess()) {
            // Passes control back to the flow, which decides the next screen from this state name.
            nextState("sign_up_complete");
        } else {
            Toast.makeText(getActivity(),
                    (String) result.getResult(),
                    Toast.LENGTH_LONG).show();
        }
    }
}
