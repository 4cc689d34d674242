/*
 * Creates a lead from a UserForm off the main thread and reports to LeadEditorActivity:
 * onEditSuccessful gets the lead, onEditFailed gets a message, onEditCancelled covers cancel().
 * mLead and mError carry the outcome from doInBackground to onPostExecute, which AsyncTask runs
 * after it on the main thread. The form's live body map is sent as is, so it should not change
 * while the task runs.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.galvotor.activities.LeadEditorActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.dto.LeadDTO;
import com.galvotor.api.forms.UserForm;
import com.galvotor.api.services.ExhibitorService;
import com.galvotor.config.Config;
import com.galvotor.models.Lead;
import com.galvotor.models.User;

public class LeadEditorTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "LeadEditorTask";

    private UserForm mForm;
    private LeadDTO mLead;
    private String mError;
    private LeadEditorActivity mActivity;
    private Config mConfig;

    public LeadEditorTask(LeadEditorActivity activity, UserForm form) {
        mActivity = activity;
        mConfig = mActivity.getConfig();
        mForm = form;
    }

    /**
     * The server creates the lead from the form, and the answer is stored in the leads table. A
     * lead is shown as its user, so the new user is stored too.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        // Reset at the start, then set on every failure path, so onEditFailed always gets a
        // message from this run.
        mError = "";

        try {
            ExhibitorService service = Galvotor.getInstance(mConfig).getExhibitorService();
            mLead = service.createLead(mForm.getBody());

            Lead.createOrUpdate(mConfig, mLead);
            // A second request fetches the user, using mLead.id as the user id; if it fails the
            // task reports failure although the lead was already created and stored.
            User.createOrUpdate(mConfig, Galvotor.getInstance(mConfig).getUserService().member(mLead.id));
            return true;
        } catch (GalvotorError e) {
            Log.e(TAG, e.toString(), e);
            // Only client errors show the server's body.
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

    /**
     * Runs instead of onPostExecute after cancel(), so the activity gets only one of the three
     * callbacks.
     */
    @Override
    protected void onCancelled() {
        mActivity.onEditCancelled();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            mActivity.onEditSuccessful(mLead);
        } else {
            mActivity.onEditFailed(mError);
        }
    }
}
