/*
 * Runs the lead editor screen. The submit and lookup buttons call into the LeadEditorFragment, and
 * the execute methods start either LeadEditorTask or AddLeadByEmailTask behind a progress dialog.
 * Each task's outcome comes back through the matching Cancelled, Successful or Failed method,
 * which clears that task's field and hides the dialog. A successful add shows a toast and routes
 * to the new lead. A failed email lookup swaps the fragment from the email section to the manual
 * form.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.api.dto.LeadDTO;
import com.galvotor.api.forms.UserForm;
import com.galvotor.asynctasks.AddLeadByEmailTask;
import com.galvotor.asynctasks.LeadEditorTask;
import com.galvotor.fragments.LeadEditorFragment;

public class LeadEditorActivity extends BaseActivity {
    /**
     * Both tasks share one dialog tag, so whichever callback arrives hides the dialog that either
     * task opened.
     */
    private static final String TAG_SUBMIT_PROGRESS_DIALOG = "submit_progress_dialog";

    /**
     * Non-null only while an add runs; every add callback below sets it back to null.
     */
    private LeadEditorTask mTask;
    private AddLeadByEmailTask mAddByEmailTask;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_lead_editor);
        ButterKnife.bind(this);
    }

    public void executeLeadEditorTask(UserForm form) {
        showProgressDialog(TAG_SUBMIT_PROGRESS_DIALOG,
                getString(R.string.adding_lead));
        mTask = new LeadEditorTask(this, form);
        mTask.execute();
    }

    public void executeLookupTask(String email) {
        showProgressDialog(TAG_SUBMIT_PROGRESS_DIALOG,
                getString(R.string.adding_lead));
        mAddByEmailTask = new AddLeadByEmailTask(this, email);
        mAddByEmailTask.execute();
    }

    @OnClick(R.id.lead_add_submit_button)
    public void submit(View v) {
        // When no fragment is found under this id the click does nothing.
        LeadEditorFragment frag = (LeadEditorFragment) getFragment(R.id.lead_editor_fragment);

        if (frag != null) {
            frag.submit();
        }
    }

    @OnClick(R.id.lookup_by_email_button)
    public void lookup(View v) {
        LeadEditorFragment frag = (LeadEditorFragment) getFragment(R.id.lead_editor_fragment);

        if (frag != null) {
            frag.lookup();
        }
    }

    @OnClick(R.id.lead_add_cancel_button)
    public void cancel(View v) {
        finish();
    }

    public void onEditCancelled() {
        mTask = null;
        hideDialog(TAG_SUBMIT_PROGRESS_DIALOG);
    }

    public void onAddByEmailCancelled() {
        mAddByEmailTask = null;
        hideDialog(TAG_SUBMIT_PROGRESS_DIALOG);
    }

    public void onEditSuccessful(LeadDTO lead) {
        mTask = null;
        hideDialog(TAG_SUBMIT_PROGRESS_DIALOG);

        // For firstName "A" and lastName "B" the toast reads "A B " followed by the
        // was_added_to_your_leads string.
        Toast.makeText(this,
                lead.firstName + " " + lead.lastName + " " + getString(R.string.was_added_to_your_leads),
                Toast.LENGTH_SHORT).show();

        // Routes using the lead's id once the toast is queued.
        getRouter().showLead(lead.id);
    }

    public void onEditFailed(String errorMessage) {
        mTask = null;
        hideDialog(TAG_SUBMIT_PROGRESS_DIALOG);

        // A null or empty message falls back to the generic retry text, so the toast is never
        // blank.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.error_try_again);
        }
        Toast.makeText(this,
                errorMessage,
                Toast.LENGTH_LONG).show();
    }

    public void onAddByEmailFailed(String email) {
        mAddByEmailTask = null;
        hideDialog(TAG_SUBMIT_PROGRESS_DIALOG);

        // The email is inserted as given, and this text is built here rather than taken from
        // string resources.
        String message = "Couldn't find user with email " + email + ". Please try adding manually.";

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

        // The fragment leaves the email lookup section and shows the full editor, so the user can
        // enter the lead by hand.
        LeadEditorFragment frag = (LeadEditorFragment) getFragment(R.id.lead_editor_fragment);
        frag.hideAddByEmailSection();
        frag.showLeadEditorForm();
    }
}
