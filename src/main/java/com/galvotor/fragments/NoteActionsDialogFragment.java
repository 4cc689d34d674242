/*
 * Offers edit and delete for one note taken from the tapped view's tag. onCreateDialog sets the
 * note again through getItem, and onClick dispatches on the fixed position of the two items.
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
import com.galvotor.models.Note;
import com.galvotor.models.actions.NoteDeleteAction;

public class NoteActionsDialogFragment extends ActionsDialogFragment {
    @SuppressWarnings("unused")
    private static final String TAG = "NoteActionsDialogFragment";

    private String[] mItems;
    private Note mNote;

    public static NoteActionsDialogFragment newInstance(View view) {
        NoteActionsDialogFragment f = new NoteActionsDialogFragment();
        // The note is kept in the arguments too, so a recreated fragment has it again.
        f.mNote = (Note) view.getTag(R.id.tag_note);
        f.setArguments(itemArgs(f.mNote));

        return f;
    }

    /**
     * onClick relies on this order: index 0 is edit and index 1 is delete.
     */
    public String[] getItems() {
        if (mItems == null) {
            mItems = new String[] {
                    getString(R.string.edit),
                    getString(R.string.delete)
            };
        }
        return mItems;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mNote is set again here through getItem, so the title and later clicks do not depend on
        // the field newInstance set, which a recreated fragment does not have.
        mNote = getItem();
        Activity activity = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(mNote.getContent());

        builder.setItems(getItems(), this);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int itemIndex) {
        if (itemIndex == 0) {
            getRouter().showNoteEditor(mNote.getId(), mNote.getAboutId(), mNote.getAboutTypeId(),
                    mNote.getAboutName());
        }
        else if (itemIndex == 1) {
            // Deletion is queued in the background, and the toast only says it is in progress.
            NoteDeleteAction.createInBackground(getBaseActivity().getConfig(), mNote.getId());
            Toast.makeText(getActivity(), R.string.actions_deleting, Toast.LENGTH_SHORT).show();
        }
    }
}
