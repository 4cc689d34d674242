/*
 * Resolves a scanned code to a user and acts on it in the background, then reports the outcome on
 * the UI thread. The user is looked up locally by client id; if absent, it is fetched from the
 * server through the user service, stored, and read back. In the attendee app the scan records a
 * follow and opens the user's screen; in the exhibitor app it registers the user as a lead and
 * stores the returned lead. The message built in doInBackground is shown as a long toast in
 * onPostExecute, and the activity's onProcessingComplete is called after completion or
 * cancellation.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BarcodeHandlerActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.LeadDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.services.ExhibitorService;
import com.galvotor.api.services.UserService;
import com.galvotor.config.Config;
import com.galvotor.models.Lead;
import com.galvotor.models.User;
import com.galvotor.models.actions.UserFollowAction;
import com.galvotor.util.Log;
import com.galvotor.util.Router;

public class BarcodeHandlerTask extends AsyncTask<Void, Void, String> {
    private static final String TAG = "BarcodeHandlerTask";

    private String mCode;
    private String mFormat;
    private BarcodeHandlerActivity mActivity;
    private Config mConfig;
    private Router mRouter;

    public BarcodeHandlerTask(BarcodeHandlerActivity activity, String code, String format) {

        mActivity = activity;
        mCode = code;
        mFormat = format;

        // Config and router are taken from the activity at construction, so the background work
        // reuses the activity's configuration.
        mConfig = activity.getConfig();

        mRouter = new Router(activity);
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Void... none) {

        // A null result means no toast, because onPostExecute skips empty text.
        String result = null;

        if (mActivity != null) {

            try {

                User targetUser = User.findByClientId(mConfig, mCode);

                // Not stored locally yet, so fetch the user from the server by the scanned code

                if (targetUser == null) {

                    Galvotor client = Galvotor.getInstance(mConfig);
                    UserService service = client.getUserService();
                    UserDTO user = service.member(mCode, null);

                    User.createOrUpdate(mConfig, user);

                    // Reading back after createOrUpdate makes targetUser the locally stored model
                    // rather than the server DTO.
                    targetUser = User.findByClientId(mConfig, mCode);
                }

                if (!mConfig.isExhibitorApp()) {

                    // The follow is recorded with the source label "QRCODE".
                    UserFollowAction.createInBackground(mConfig, targetUser.getId(), "QRCODE");

                    // The message reads "<full name> - <follow label> <success label>", with both
                    // labels resolved through the config.
                    result = targetUser.getFullName() + " - " + mConfig.t(R.string.actions_user_follow) + " " + mConfig.t(R.string.actions_successful);

                    mRouter.showUser(targetUser.getId());

                } else {

                    Galvotor client = Galvotor.getInstance(mConfig);
                    ExhibitorService service = client.getExhibitorService();
                    // The server registers the lead by user id, and the returned DTO is then
                    // stored locally.
                    LeadDTO leadDTO = service.addLead(targetUser.getId());

                    Lead.createOrUpdate(mConfig, leadDTO);

                    StringBuffer buff = new StringBuffer();
                    buff.append(targetUser.getFirstName());
                    buff.append(" ");
                    buff.append(targetUser.getLastName());
                    buff.append(" ");
                    buff.append(mActivity.getString(R.string.was_added_to_your_leads));

                    result = buff.toString();
                }

            } catch (Exception ex) {

                // Any exception in lookup, network or action ends up here.
                Log.v(TAG, ex.toString(), ex);

                // On failure the raw scanned code becomes the toast text, so the user still sees
                // what was read.
                result = mCode;
            }
        }

        return result;
    }

    @Override
    protected void onCancelled() {

        if (mActivity != null) {
            // Cancellation still signals completion so the activity is not left waiting.
            mActivity.onProcessingComplete();
        }
    }

    @Override
    protected void onPostExecute(String result) {

        if (mActivity != null) {

            // Completion is signalled whether or not a toast is shown.
            if (! TextUtils.isEmpty(result)) {
                Toast.makeText(mActivity, result, Toast.LENGTH_LONG).show();
            }

            mActivity.onProcessingComplete();
        }
    }
}
