/*
 * Comment form that creates a new comment about getAboutId() in the background, shows a toast that
 * it is saving, and closes the activity without waiting for the save.
 */
package com.galvotor.fragments;

import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.models.actions.CommentCreateAction;

public class CommentCreateFragment extends CommentFormFragment {
	
	@Override
	public void handleCommentForm(String subject, String content) {
		CommentCreateAction.createInBackground(getConfig(), getAboutId(), subject, content);
		Toast.makeText(getApplicationContext(), getString(R.string.note_saving), Toast.LENGTH_SHORT).show();
		getActivity().finish();
	}

}
