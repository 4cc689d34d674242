/*
 * Adds a lead by email off the main thread: the exhibitor service returns the lead,
 * Lead.createOrUpdate stores it locally, and the outcome goes back to LeadEditorActivity on the
 * main thread. mLead is written in doInBackground and read in onPostExecute, which AsyncTask runs
 * after it. On failure the email is handed back so the activity can fill the manual form.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.galvotor.activities.LeadEditorActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.LeadDTO;
import com.galvotor.api.services.ExhibitorService;
import com.galvotor.config.Config;
import com.galvotor.models.Lead;

public class AddLeadByEmailTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "AddLeadByEmailTask";

    private String mEmail;
    private LeadDTO mLead;
    private LeadEditorActivity mActivity;
    private Config mConfig;

    public AddLeadByEmailTask(LeadEditorActivity activity, String email) {
        mActivity = activity;
        // The config is read once on the calling thread, so doInBackground uses mConfig and never
        // touches the activity.
        mConfig = mActivity.getConfig();
        mEmail = email;
    }

    /**
     * Any failure, an unknown email included, ends in onAddByEmailFailed, which switches the
     * screen to the manual form.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            ExhibitorService service = Galvotor.getInstance(mConfig).getExhibitorService();
            mLead = service.addLeadByEmail(mEmail);

            // Runs only after the server accepted the lead; if storing fails the task still
            // reports failure, though the server already has the lead.
            Lead.createOrUpdate(mConfig, mLead);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return false;
    }

    /**
     * AsyncTask calls this instead of onPostExecute after cancel(), so the activity gets only one
     * of the three callbacks.
     */
    @Override
    protected void onCancelled() {
        mActivity.onAddByEmailCancelled();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            mActivity.onEditSuccessful(mLead);
        } else {
            mActivity.onAddByEmailFailed(mEmail);
        }
    }
}
