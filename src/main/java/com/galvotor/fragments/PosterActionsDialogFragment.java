/*
 * Builds the action menu for one poster and runs the chosen action. newInstance takes the Poster
 * from the tapped view's tag and also stores it in the arguments. onCreateDialog sets mPoster
 * through getItem before calling getItems, which reads it. getItems builds parallel label and
 * action-type arrays once, and onClick picks the type at the tapped index to decide what to run.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.Poster;
import com.galvotor.models.actions.PosterAddAction;
import com.galvotor.models.actions.PosterRemoveAction;

import java.util.ArrayList;

public class PosterActionsDialogFragment extends ActionsDialogFragment {
    private static final String TAG = "PosterActionsDialogFragment";

    private String[] mItems;
    /**
     * Action keys at the same indices as mItems, built together with it in getItems.
     */
    private String[] mActionTypes;
    private Poster mPoster;

    public static PosterActionsDialogFragment newInstance(View view) {
        PosterActionsDialogFragment f = new PosterActionsDialogFragment();
        f.mPoster = (Poster) view.getTag(R.id.tag_poster);
        // Kept in the arguments too, so a recreated fragment has it again.
        f.setArguments(itemArgs(f.mPoster));

        return f;
    }

    public String[] getItems() {
        if (mItems == null) {
            ArrayList<String> itemList = new ArrayList<String>();
            ArrayList<String> actionTypeList = new ArrayList<String>();
            
            // Add is offered unless getIsMyPoster is exactly 1, in which case remove is offered
            // instead. Any other value, such as 0, counts as not added.
            if (mPoster.getIsMyPoster() != 1) {
                if (isEnabled("POSTER_ADD")) {
                    itemList.add(t("actions.poster.add", R.string.add));
                    actionTypeList.add("POSTER_ADD");
                }
            }
            else {
                if (isEnabled("POSTER_REMOVE")) {
                    itemList.add(t("actions.poster.remove", R.string.remove));
                    actionTypeList.add("POSTER_REMOVE");
                }
            }
            if (isEnabled("poster_NOTE_CREATE")) {
                itemList.add(t("actions.note.create", R.string.actions_note_create));
                actionTypeList.add("NOTE_CREATE");
            }

            // Placeholder row when nothing is enabled. Its type matches no branch in onClick, so
            // tapping it just closes the dialog.
            if (itemList.isEmpty()) {
                itemList.add("No Actions");
                actionTypeList.add("No Actions");
            }

            mItems = itemList.toArray(new String[itemList.size()]);
            mActionTypes = actionTypeList.toArray(new String[actionTypeList.size()]);
        }

        return mItems;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before getItems, which reads mPoster to choose between add and remove.
        mPoster = getItem();
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(mPoster.getTitle());
        builder.setItems(getItems(), this);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int itemIndex) {
        BaseActivity activity  = (BaseActivity) getActivity();
        String successfulStr = activity.getConfig().t(R.string.actions_successful);

        // Example: a poster with getIsMyPoster 1 and both POSTER_REMOVE and poster_NOTE_CREATE
        // enabled gives types [POSTER_REMOVE, NOTE_CREATE]. Tapping index 0 shows the toast and
        // starts PosterRemoveAction.
        String item = getItems()[itemIndex];
        String actionType = mActionTypes[itemIndex];

        if (!TextUtils.isEmpty(actionType)) {
            if (actionType.equals("POSTER_ADD")) {
                // The toast is shown on tap, before the background action is started.
                Toast.makeText(activity, mPoster.getTitle()+" - "+item+" "+successfulStr, Toast.LENGTH_LONG).show();
                PosterAddAction.createInBackground(activity.getConfig(), mPoster.getId());
            }
            else if (actionType.equals("POSTER_REMOVE")) {
                Toast.makeText(activity, mPoster.getTitle()+" - "+item+" "+successfulStr, Toast.LENGTH_LONG).show();
                PosterRemoveAction.createInBackground(activity.getConfig(), mPoster.getId());
            }
            else if (actionType.equals("NOTE_CREATE")) {
                getRouter().showNoteCreator(mPoster.getId(), GalvotorDatabase.TYPE_POSTER, mPoster.getTitle());
            }
        }

        dialog.cancel();
    }
}
