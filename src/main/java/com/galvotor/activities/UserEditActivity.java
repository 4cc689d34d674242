/*
 * Shows the user sign-up or activation form. The title depends on whether the config reports the
 * user as unactivated or setting a password. The submit button asks UserEditorFragment to submit,
 * and executeUserEditTask starts UserEditTask behind a progress dialog. The outcome returns
 * through onEditCancelled, onEditSuccessful or onEditFailed, each of which clears mTask and hides
 * the dialog. Success goes to the root screen and finishes this one, while failure shows a toast.
 * The screen opts out of four filters and reports a screen name based on the current user.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.UserForm;
import com.galvotor.asynctasks.UserEditTask;
import com.galvotor.filters.ActivationFilter;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;
import com.galvotor.filters.PendingSurveyTargetFilter;
import com.galvotor.filters.SetPasswordFilter;
import com.galvotor.fragments.UserEditorFragment;

import java.util.ArrayList;
import java.util.List;

public class UserEditActivity extends BaseActivity {
    private static final String TAG_SUBMIT_PROGRESS_DIALOG = "submit_progress_dialog";

    private UserEditTask mTask;
    private boolean mIsActivationScreen;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        // Computed once at creation, and here it only selects the title.
        mIsActivationScreen = getConfig().isUserUnactivated() || getConfig().isUserSettingPasswordState();

        setContentView(R.layout.activity_user_editor);
        ButterKnife.bind(this);

        String title;
        if (mIsActivationScreen) {
            title = getConfig().t(R.string.actions_activate);
        } else {
            title = getConfig().t(R.string.actions_signup);
        }

        setTitle(title);
    }

    @Override
    public List<Class<? extends Filter>> getFiltersToSkip() {
        // A new list is returned on each call, naming the four filter classes this screen opts out
        // of.
        List<Class<? extends Filter>> filters = new ArrayList<>();
        filters.add(ActivationFilter.class);
        filters.add(AuthorizationFilter.class);
        filters.add(SetPasswordFilter.class);
        filters.add(PendingSurveyTargetFilter.class);
        return filters;
    }

    public void executeUserEditTask(UserForm form) {
        // The dialog text comes from getConfig().t, unlike LeadEditorActivity, which uses
        // getString.
        showProgressDialog(TAG_SUBMIT_PROGRESS_DIALOG,
                getConfig().t(R.string.actions_loading));
        mTask = new UserEditTask(this, form);
        mTask.execute();
    }

    @OnClick(R.id.submit_form_button)
    public void submit(View v) {
        UserEditorFragment frag = (UserEditorFragment) getFragment(R.id.signup_fragment);

        // When no fragment is found under this id the click does nothing.
        if (frag != null) {
            frag.submit();
        }
    }

    @OnClick(R.id.cancel_form_button)
    public void cancel(View v) {
        // Cancel goes through onBackPressed rather than finish, so any back handling in the base
        // class also applies.
        onBackPressed();
    }

    public void onEditCancelled() {
        mTask = null;
        hideDialog(TAG_SUBMIT_PROGRESS_DIALOG);
    }

    public void onEditSuccessful() {
        mTask = null;
        hideDialog(TAG_SUBMIT_PROGRESS_DIALOG);

        // Moves to the root screen, then finishes so this form is not left behind it.
        goRoot();
        finish();
    }

    public void onEditFailed(String errorMessage) {
        mTask = null;
        hideDialog(TAG_SUBMIT_PROGRESS_DIALOG);

        if (TextUtils.isEmpty(errorMessage)) {
            // A null or empty error falls back to the errors_try_again text.
            errorMessage = getConfig().t(R.string.errors_try_again);
        }
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public String getScreenName() {
        String screenName;
        UserDTO user = getConfig().getUser();

        // With no user the name is fixed. Otherwise it carries the id, so id 42 gives
        // "/user/editor/42".
        if (user == null) {
            screenName = "/user/creator";
        } else {
            screenName = "/user/editor/" + user.id;
        }
        return screenName;
    }
}
