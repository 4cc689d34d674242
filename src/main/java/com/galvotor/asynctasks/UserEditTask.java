/*
 * Creates or updates the current user from a UserForm on a background thread and reports success,
 * or an error message, back to the UserEditActivity.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.galvotor.activities.UserEditActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.UserForm;
import com.galvotor.config.Config;
import com.galvotor.config.Session;

public class UserEditTask extends AsyncTask<Void, Void, Boolean> {
	private static final String TAG = "UserEditTask";
	
	private UserForm mForm;
	private UserDTO mUser;
	private String mError;
	private UserEditActivity mActivity;
    private Config mConfig;

	public UserEditTask(UserEditActivity activity, UserForm form) {
		mActivity = activity;
        mConfig = mActivity.getConfig();
		mForm = form;
		mUser = mActivity.getConfig().getUser();
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		mError = "";

		try {
            Galvotor galvotorApi = Galvotor.getInstance(mConfig);
            GalvotorService service = galvotorApi.getService();

            // With no stored user, the form creates a new account and logs it in; otherwise the
            // stored user's id is updated.
            if (mUser == null) {
                UserDTO userDto = service.createUser(mForm.getBody()).body();

				Session.login(mConfig, userDto);
			} else {
                UserDTO userDto = service.updateUser(mUser.id, mForm.getBody()).body();
				// The token is read before setPassword and written back after it, so the stored
				// token ends with the value it had before the edit.
				String token = mConfig.getToken();
				mConfig.setPassword(mForm.getPassword());
				mConfig.setToken(token);
				mConfig.setUser(userDto);
			}
			return true;
		} catch (GalvotorError e) {
            Log.e(TAG, e.toString(), e);
			// Client errors show the server's error body; server errors and any other exception
			// show the same generic message.
			if (e.isClientError()) {
				mError = e.getErrorBody();
			} else {
				mError = "Server unavailable. Please try later.";
			}
		} catch (Exception e) {
            Log.e(TAG, e.toString(), e);
			mError = "Server unavailable. Please try later.";
		}
		return false;
	}

	@Override
	protected void onCancelled() {
		mActivity.onEditCancelled();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			mActivity.onEditSuccessful();
		} else {
			mActivity.onEditFailed(mError);
		}
	}
}
