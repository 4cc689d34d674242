/*
 * First onboarding step, which looks up the entered email with an OnboardingLookupTask run by a
 * progress-dialog retained fragment. A successful lookup stores email, phone, active and
 * accountFound in new flow arguments. It then moves the flow to "not_found", "active" or
 * "inactive". A failure shows a confirmation dialog whose Help button opens the conference's login
 * help link. The flow arguments are reset to an empty Bundle when the activity is created.
 */
package com.galvotor.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.api.dto.OnboardingUserDTO;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.OnboardingLookupTask;
import com.galvotor.interfaces.ConfirmationDialogHandler;
import com.galvotor.ui.ZButton;
import com.galvotor.util.UIUtils;

public class OnboardingWelcomeFragment extends FlowStateFragment
		implements SyncTaskRetainedFragment.ResultHandler, ConfirmationDialogHandler {

	/**
	 * Fragment manager tag under which the failure dialog is shown.
	 */
	private static final String TAG_ERROR_DIALOG = "OnboardingErrorDialog";

	@BindView(R.id.email) EditText email;
	@BindView(R.id.continue_btn) ZButton continueButton;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_onboarding_welcome, container, false);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this,
				R.string.actions_processing, false);
		// Reset before any lookup, so later steps read only what handleResult writes.
		setFlowArgs(new Bundle());
	}

	@OnClick(R.id.continue_btn)
	public void continueClicked(View view) {
		UIUtils.hideKeyboard(getBaseActivity());
		// The email text is sent as typed.
		DataSyncTask task = new OnboardingLookupTask(getConfig(), email.getText().toString());
		if (mSyncTaskRetainedFragment != null) {
			mSyncTaskRetainedFragment.startTask(task);
		}
	}

	@Override
	public void handleResult(DataSyncTask.Result result) {
		if (result.isSuccess()) {
			// On success the payload must be an OnboardingUserDTO, or the cast throws.
			OnboardingUserDTO onboardingUser = (OnboardingUserDTO) result.getResult();
			Bundle flowArgs = new Bundle();
			flowArgs.putString("email", onboardingUser.email);
			flowArgs.putString("phone", onboardingUser.phone);
			flowArgs.putBoolean("active", onboardingUser.active);
			flowArgs.putBoolean("accountFound", onboardingUser.accountFound);
			setFlowArgs(flowArgs);
			// accountFound is checked first. For example, accountFound=false with active=true
			// still goes to not_found; only a found account is split on active.
			if (!onboardingUser.accountFound) {
				nextState("not_found");
			} else if (onboardingUser.active) {
				nextState("active");
			} else {
				nextState("inactive");
			}
		} else {
			// On failure getResult() must be a String. The dialog can't be cancelled. OK only
			// closes it, and Help opens the conference's login help link.
			Bundle args = new Bundle();
			args.putString("title",
					getConfig().getConference().getName());
			args.putString("message",
					(String) result.getResult());
			args.putInt("yes_res_id",
					R.string.actions_ok);
			args.putInt("no_res_id",
					R.string.actions_help);
			args.putBoolean("cancelable", false);
			DialogFragment fragment = GenericConfirmationDialogFragment.newInstance(args, this);
			fragment.show(getActivity().getSupportFragmentManager(), TAG_ERROR_DIALOG);
		}
	}

	@Override
	public void onPositiveConfirmation(DialogInterface dialog, int id) {

	}

	@Override
	public void onNegativeConfirmation(DialogInterface dialog, int id) {
		// The link comes from the current conference and is titled with the onboarding need-help
		// string.
		getRouter().showLink(getConfig().t(R.string.resources_onboarding_need_help_title),
				getConfig().getConference().getLoginHelpLink());
	}
}
