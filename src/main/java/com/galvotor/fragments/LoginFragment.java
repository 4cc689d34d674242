/*
 * Login step of a flow. It collects email and password and runs a FlowLoginTask through a
 * progress-dialog retained fragment. On success the flow moves to "login"; on failure the returned
 * message is shown in a toast. An email passed in the flow arguments is filled in and locked. The
 * help label tries, in order, the conference's login help link, a configured link, a "need_help"
 * flow step when the flow carries an email, and finally LoginHelpActivity. Views must be bound
 * before setupUi runs, and tasks start only after onActivityCreated has set up the retained
 * fragment.
 */
package com.galvotor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.activities.LoginHelpActivity;
import com.galvotor.activities.WebViewActivity;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.FlowLoginTask;
import com.galvotor.models.Conference;
import com.galvotor.util.UIUtils;

public class LoginFragment extends FlowStateFragment implements SyncTaskRetainedFragment.ResultHandler {

	@BindView(R.id.login_email) EditText emailField;
	@BindView(R.id.login_password) EditText passwordField;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_login, container, false);
		// Binding has to come first, because setupUi writes to emailField.
		ButterKnife.bind(this, rootView);
		setupUi();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This fragment is passed in as the result handler. Until this runs,
		// mSyncTaskRetainedFragment is null and login clicks start no task.
		mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this,
				R.string.actions_authenticating, false);
	}

	@OnClick(R.id.login_button)
	public void onLoginBtnClicked(View view) {
		UIUtils.hideKeyboard(getBaseActivity());
		// The fields are read as they are, with no trimming or emptiness check here.
		String email = emailField.getText().toString();
		String password = passwordField.getText().toString();
		DataSyncTask task = new FlowLoginTask(getConfig(), email, password);
		if (mSyncTaskRetainedFragment != null) {
			mSyncTaskRetainedFragment.startTask(task);
		}
	}

	@OnClick(R.id.need_help_label)
	public void onNeedHelpClicked(View view) {
		UIUtils.hideKeyboard(getBaseActivity());
		// The conference link is preferred. For example, a conference whose login help link is
		// empty keeps this configured string.
		String helpLink = getString(R.string.config_login_help_link);
		Conference conference = getBaseActivity().getConference();
		if (conference != null && !TextUtils.isEmpty(conference.getLoginHelpLink())) {
			helpLink = conference.getLoginHelpLink();
		}
		if (!TextUtils.isEmpty(helpLink)) {
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra("title",
					getConfig().t(R.string.actions_user_login_help));
			intent.putExtra("url", helpLink);
			startActivity(intent);
		} else {
			// Reached only when both the conference link and the configured link are empty.
			String onboardingEmail = getFlowArgs().getString("email");
			if (!TextUtils.isEmpty(onboardingEmail)) {
				nextState("need_help");
			} else {
				Intent intent = new Intent(getActivity(), LoginHelpActivity.class);
				startActivity(intent);
			}
		}
	}

	public void setupUi() {
		// With no email in the flow arguments, the field stays editable. A non-empty email fills
		// the field and disables it, so login uses the onboarding email.
		String onboardingEmail = getFlowArgs().getString("email");
		emailField.setText(onboardingEmail);
		if (!TextUtils.isEmpty(onboardingEmail)) {
			emailField.setEnabled(false);
		}
	}

	@Override
	public void handleResult(DataSyncTask.Result result) {
		// On failure the payload is cast to String for the toast, so the task must return its
		// error message there.
		if (result.isSuccess()) {
			nextState("login");
		} else {
			Toast.makeText(getActivity(), (String) result.getResult(), Toast.LENGTH_LONG).show();
		}
	}
}
