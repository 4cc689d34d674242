/*
 * Offers edit and delete for one comment, in a list dialog titled with its subject. The comment
 * travels in the fragment arguments. A click at position 0 opens the editor through the router,
 * and a click at position 1 starts a background delete and shows a toast.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.models.Comment;
import com.galvotor.models.actions.CommentDeleteAction;

public class CommentActionsDialogFragment extends ActionsDialogFragment {
	
	private static final String TAG = "CommentActionsDialogFragment";
	
	private Comment mComment;
	private String[] mItems;

	/**
	 * The list item view must carry a Comment under R.id.tag_comment. Otherwise mComment is null
	 * and onCreateDialog throws at getSubject. The comment is kept in the arguments too, so a
	 * re-created fragment has it again.
	 */
	public static CommentActionsDialogFragment newInstance(View listItemView) {
		CommentActionsDialogFragment fragment = new CommentActionsDialogFragment();
		fragment.mComment = (Comment) listItemView.getTag(R.id.tag_comment);
		fragment.setArguments(itemArgs(fragment.mComment));
		
		return fragment;
	}
	
	public String[] getItems() {
		if (mItems == null) {
			// Built once and cached; the order here fixes the indices that onClick tests.
			mItems = new String[] {
					getString(R.string.edit),
					getString(R.string.delete)
			};
		}
		
		return mItems;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Reads the comment back from the arguments rather than relying on the field, which only
		// newInstance sets.
		mComment = getItem();
		Activity activity = getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(mComment.getSubject());
		builder.setItems(getItems(), this);
		
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		
		return dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int itemIndex) {
		if (itemIndex == 0) {
			getRouter().showCommentEditor(mComment.getId(), mComment.getAboutUserName());
		} else if (itemIndex == 1) {
			// The delete runs in the background; the toast shows right away and does not wait for
			// the outcome.
			CommentDeleteAction.createInBackground(getBaseActivity().getConfig(), mComment.getId());
			Toast.makeText(getActivity(), R.string.note_deleting, Toast.LENGTH_SHORT).show();
		}
	}
}
