/*
 * Inflates the user form and fills it once from the config's stored user. On submit it copies the
 * four fields into a UserForm that the hosting UserEditActivity executes.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvotor.R;
import com.galvotor.activities.UserEditActivity;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.UserForm;

/**
 * The form of UserEditActivity. A signed-in user's own fields and password are filled in, since
 * the edit stores the form's password as the account's.
 */
public class UserEditorFragment extends BaseFragment {
    private EditText mFirstNameField;
    private EditText mLastNameField;
    private EditText mEmailField;
    private EditText mPasswordField;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_editor, container, false);
        mFirstNameField = (EditText) rootView.findViewById(R.id.first_name);
        mLastNameField = (EditText) rootView.findViewById(R.id.last_name);
        mEmailField = (EditText) rootView.findViewById(R.id.email);
        mPasswordField = (EditText) rootView.findViewById(R.id.password);

        UserDTO user = getConfig().getUser();
        // The form is filled only on first creation. On recreation savedInstanceState is non-null
        // and the EditTexts keep the text the framework restored. A missing or anonymous user gets
        // an empty form.
        if (savedInstanceState == null && user != null && !getConfig().isAnonymousUser()) {
            mFirstNameField.setText(user.firstName);
            mLastNameField.setText(user.lastName);
            mEmailField.setText(user.email);
            mPasswordField.setText(getConfig().getPassword());
        }
        return rootView;
    }

    /**
     * Sends the fields exactly as typed, empty strings included. It needs onCreateView to have
     * run, because the fields are set there, and the host must be a UserEditActivity.
     */
    public void submit() {
        UserForm form = new UserForm();
        form.setFirstName(mFirstNameField.getText().toString());
        form.setLastName(mLastNameField.getText().toString());
        form.setEmail(mEmailField.getText().toString());
        form.setPassword(mPasswordField.getText().toString());

        ((UserEditActivity) getActivity()).executeUserEditTask(form);
    }
}
