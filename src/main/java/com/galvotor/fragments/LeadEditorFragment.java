/*
 * Holds two parts of the lead-adding screen: an email lookup field and a name and email form. It
 * only collects the typed text and hands it to LeadEditorActivity, which runs the tasks. The view
 * fields are set in onCreateView, so submit, lookup and the two visibility methods need the view
 * to exist first. The visibility methods let the host switch the screen from lookup to manual
 * entry.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvotor.R;
import com.galvotor.activities.LeadEditorActivity;
import com.galvotor.api.forms.UserForm;

/**
 * The email lookup section, and the manual lead form that stays hidden until a lookup fails. The
 * buttons are bound by LeadEditorActivity, which calls submit() and lookup().
 */
public class LeadEditorFragment extends BaseFragment {

    private View mAddByEmailSection;
    private View mLeadEditorForm;
    private EditText mLookupEmailField;
    private EditText mFirstNameField;
    private EditText mLastNameField;
    private EditText mEmailField;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_lead_editor,
                container,
                false);

        mAddByEmailSection = rootView.findViewById(R.id.add_by_email_section);
        mLeadEditorForm = rootView.findViewById(R.id.lead_editor_form);
        mLookupEmailField = (EditText) rootView.findViewById(R.id.lookup_email);
        mFirstNameField = (EditText) rootView.findViewById(R.id.first_name);
        mLastNameField = (EditText) rootView.findViewById(R.id.last_name);
        mEmailField = (EditText) rootView.findViewById(R.id.email);

        return rootView;
    }

    /**
     * Copies the three fields exactly as typed, with no trimming or empty check, into a UserForm
     * and passes it to the activity.
     */
    public void submit() {
        UserForm form = new UserForm();
        form.setFirstName(mFirstNameField.getText().toString());
        form.setLastName(mLastNameField.getText().toString());
        form.setEmail(mEmailField.getText().toString());

        ((LeadEditorActivity) getActivity()).executeLeadEditorTask(form);
    }

    /**
     * The lookup text goes to the activity as typed; empty text is not filtered here.
     */
    public void lookup() {
        ((LeadEditorActivity) getActivity()).executeLookupTask(mLookupEmailField.getText().toString());
    }

    public void hideAddByEmailSection() {
        // GONE also frees the space the section took in the layout, unlike INVISIBLE.
        mAddByEmailSection.setVisibility(View.GONE);
    }

    public void showLeadEditorForm() {
        mLeadEditorForm.setVisibility(View.VISIBLE);
    }
}
