/*
 * Shared base for comment forms: it inflates the form layout and adds a menu whose done item runs
 * validation, then hands a non-empty subject and content to the subclass through
 * handleCommentForm. The root view is kept so the input getters can look up the fields, which
 * means they work only after onCreateView. Arguments come from the hosting activity's
 * getFragmentArgs rather than from this fragment's own arguments.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvotor.R;

public abstract class CommentFormFragment extends BaseFragment {
    private View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not used and the done item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the input getters; it stays null until this method runs.
        mRootView = inflater.inflate(R.layout.fragment_comment_form, container, false);
        return mRootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.comment_form, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();

        // Only the done item is handled here; every other id goes to the superclass, and its
        // result is returned.
        if( id == R.id.menu_comment_done ) {
            createComment();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public Bundle getArgs() {
        return getBaseActivity().getFragmentArgs();
    }

    public long getAboutId() {
        Bundle args = getArgs();
        // Returns 0 when the activity passed no about_id.
        return args.getLong("about_id", 0);
    }

    public EditText getCommentSubjectView() {
        return (EditText)mRootView.findViewById(R.id.comment_subject_input);
    }

    public EditText getCommentContentView() {
        return (EditText)mRootView.findViewById(R.id.comment_content_input);
    }


    public void createComment() {
        EditText subjectView = getCommentSubjectView();
        EditText contentView = getCommentContentView();
        String subject = subjectView.getText().toString();
        String content = contentView.getText().toString();

        // Both fields are checked before anything is sent, so both errors can show at once. For
        // example, with subject "" and content "Hi", only the subject is marked and
        // handleCommentForm is not called.
        boolean valid = true;
        if( TextUtils.isEmpty(subject) ) {
            subjectView.setError(getString(R.string.comment_title_blank_error));
            valid = false;
        }
        if( TextUtils.isEmpty(content) ) {
            contentView.setError(getString(R.string.comment_content_blank_error));
            valid = false;
        }

        if( valid ) {
            handleCommentForm(subject, content);
        }
    }

    /**
     * Called only from createComment, with two non-empty strings.
     */
    public abstract void handleCommentForm(String subject, String content);
}
