/*
 * Sends a password reset request for an email the user types in. The screen lists
 * AuthorizationFilter as a filter to skip. On button click it hides the keyboard, checks that the
 * email is not empty, and starts RequestResetPasswordTask behind a progress dialog. The task
 * reports through onRequestSuccess, onRequestFailure or onRequestCanceled, and each of these
 * clears mTask and hides the dialog. Success also shows a confirmation toast and leaves the screen
 * through onBackPressed.
 */
package com.galvotor.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.asynctasks.RequestResetPasswordTask;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;

import java.util.ArrayList;
import java.util.List;

public class LoginHelpActivity extends BaseActivity {
    /**
     * Names the progress dialog so the three callbacks can hide the same one that
     * requestResetPassword showed.
     */
    private final static String TAG_REQUEST_RESET_PASSWORD_PROGRESS_DIALOG = "request_reset_password_progress_dialog";

    private RequestResetPasswordTask mTask;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_login_help);

        ButterKnife.bind(this);
    }

    @Override
    public List<Class<? extends Filter>> getFiltersToSkip() {
        // A new list is built on each call, and AuthorizationFilter is its only entry.
        List<Class<? extends Filter>> filters = new ArrayList<>();
        filters.add(AuthorizationFilter.class);
        return filters;
    }

    @OnClick(R.id.request_reset_password_button)
    public void requestResetPassword(View v) {
        EditText emailEditText = (EditText) findViewById(R.id.login_help_email);

        InputMethodManager inputMgr = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the toast or progress dialog appears, so it does not cover
        // them.
        inputMgr.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);

        String email = emailEditText.getText().toString();

        // Only emptiness is checked, so any non-empty text, whitespace included, is sent to the
        // task.
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, getString(R.string.email_cant_be_blank), Toast.LENGTH_LONG).show();
        } else {
            // The dialog text comes from getConfig().t rather than getString.
            showProgressDialog(TAG_REQUEST_RESET_PASSWORD_PROGRESS_DIALOG, getConfig().t(R.string.actions_processing));
            mTask = new RequestResetPasswordTask(this, email);
            mTask.execute();
        }
    }

    public void onRequestFailure(String errorMessage) {
        mTask = null;
        hideDialog(TAG_REQUEST_RESET_PASSWORD_PROGRESS_DIALOG);

        // A null or empty error falls back to the generic retry string.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.error_try_again);
        }

        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    public void onRequestSuccess() {
        mTask = null;
        hideDialog(TAG_REQUEST_RESET_PASSWORD_PROGRESS_DIALOG);

        Toast.makeText(this, getString(R.string.email_has_been_sent), Toast.LENGTH_LONG).show();
        // After the email is sent the screen closes itself as if back had been pressed.
        onBackPressed();
    }

    public void onRequestCanceled() {
        mTask = null;
        hideDialog(TAG_REQUEST_RESET_PASSWORD_PROGRESS_DIALOG);
    }
}
