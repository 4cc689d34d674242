/*
 * Dialog of actions for one exhibitor. newInstance takes the Exhibitor from the source view's tag
 * and passes it to itemArgs for the arguments, and onCreateDialog reads it back with getItem
 * before building the list. getItems builds parallel label and code arrays once: follow or
 * unfollow by the followed flag, message and meeting only when the exhibitor has contacts, and
 * note creation. onClick maps the clicked index to its code: follow and unfollow queue background
 * actions with a toast, message and meeting start the compose and meeting editor activities with
 * the exhibitor as the other party, and note creation goes through the router.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.MeetingEditorActivity;
import com.galvotor.activities.MessageComposeActivity;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.Exhibitor;
import com.galvotor.models.actions.ExhibitorFollowAction;
import com.galvotor.models.actions.ExhibitorUnfollowAction;

import java.util.ArrayList;

public class ExhibitorActionsDialogFragment extends ActionsDialogFragment {
    private static final String TAG = ExhibitorActionsDialogFragment.class.getSimpleName();

    /**
     * Set in newInstance and again in onCreateDialog; getItems and onClick dereference it, so it
     * must be set before they run.
     */
    private Exhibitor mExhibitor;
    /**
     * Display labels, in the same order as mActionTypes.
     */
    private String[] mItems;
    /**
     * Action codes; entry i is the action for label i in mItems.
     */
    private String[] mActionTypes;

    /**
     * mExhibitor comes from the source view's tag_exhibitor tag, and is kept in the fragment
     * arguments, so a re-created fragment has it again.
     */
    public static ExhibitorActionsDialogFragment newInstance(View sourceView) {
        ExhibitorActionsDialogFragment frag = new ExhibitorActionsDialogFragment();

        frag.mExhibitor = (Exhibitor)sourceView.getTag(R.id.tag_exhibitor);
        frag.setArguments(itemArgs(frag.mExhibitor));

        return frag;
    }

    public String[] getItems() {
        // Built once and cached; onClick calls getItems before reading mActionTypes, so both
        // arrays are filled by then.
        if( mItems == null ) {
            ArrayList<String> itemList = new ArrayList<String>();
            ArrayList<String> actionList = new ArrayList<String>();

            // A flag of 1 offers only unfollow; any other value offers only follow.
            boolean isMyExhibitor = mExhibitor.getIsMyExhibitor() == 1;
            if( isMyExhibitor ) {
                if( isEnabled("EXHIBITOR_UNFOLLOW") ) {
                    itemList.add(t("actions.exhibitor.unfollow", R.string.unfollow));
                    actionList.add("EXHIBITOR_UNFOLLOW");
                }
            } else {
                if( isEnabled("EXHIBITOR_FOLLOW") ) {
                    itemList.add(t("actions.exhibitor.follow", R.string.follow));
                    actionList.add("EXHIBITOR_FOLLOW");
                }
            }

            // Message and meeting need at least one contact: with a contact count of 0, both are
            // hidden even if enabled.
            if( mExhibitor.getContactCount() > 0 ) {
                if( isEnabled("EXHIBITOR_MESSAGE") ) {
                    itemList.add(t("message.one", R.string.send_message));
                    actionList.add("EXHIBITOR_MESSAGE");
                }
                if( isEnabled("EXHIBITOR_MEETING") ) {
                    itemList.add(t("meeting.one", R.string.request_meeting));
                    actionList.add("EXHIBITOR_MEETING");
                }
            }

            // Enablement is checked under "exhibitor_NOTE_CREATE", but the stored code is
            // "NOTE_CREATE", which is the value onClick compares.
            if( isEnabled("exhibitor_NOTE_CREATE") ) {
                itemList.add(t("actions.note.create", R.string.actions_note_create));
                actionList.add("NOTE_CREATE");
            }

            // If no action is enabled, both arrays become {"No Actions"}; onClick matches no
            // branch for it and only cancels.
            if( itemList.isEmpty() ) {
                itemList.add("No Actions");
                actionList.add("No Actions");
            }

            mItems = new String[itemList.size()];
            itemList.toArray(mItems);
            mActionTypes = new String[actionList.size()];
            actionList.toArray(mActionTypes);
        }

        return mItems;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The exhibitor is reloaded from the arguments before getItems, which reads it to choose
        // the actions.
        mExhibitor = getItem();
        Activity activity = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(mExhibitor.getName());
        builder.setItems(getItems(), this);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseActivity activity = (BaseActivity)getActivity();
        String successfulMsg = activity.getConfig().t(R.string.actions_successful);
        String item = getItems()[which];
        // which indexes both arrays. For example, for an unfollowed exhibitor with 2 contacts and
        // follow, message and meeting enabled, the codes are [follow, message, meeting], and which
        // = 2 gives "EXHIBITOR_MEETING".
        String action = mActionTypes[which];

        if( TextUtils.isEmpty(action) ) {
            // do nothing
        } else if( action.equals("EXHIBITOR_FOLLOW") ) {
            // The toast is shown before the action is queued, without waiting for it to finish.
            Toast.makeText(activity, mExhibitor.getName() + " - " + item + " " + successfulMsg, Toast.LENGTH_LONG).show();
            ExhibitorFollowAction.createInBackground(activity.getConfig(), mExhibitor.getId());
        } else if( action.equals("EXHIBITOR_UNFOLLOW") ) {
            Toast.makeText(activity, mExhibitor.getName() + " - " + item + " " + successfulMsg, Toast.LENGTH_LONG).show();
            ExhibitorUnfollowAction.createInBackground(activity.getConfig(), mExhibitor.getId());
        } else if( action.equals("EXHIBITOR_MESSAGE") ) {
            // The recipient is passed as the exhibitor's id, the exhibitor type id and its name
            // for display.
            Intent intent = new Intent(activity, MessageComposeActivity.class);
            intent.putExtra("to_id", mExhibitor.getId());
            intent.putExtra("to_type_id", GalvotorDatabase.TYPE_EXHIBITOR);
            intent.putExtra("to_text", mExhibitor.getName());
            activity.startActivity(intent);
        } else if( action.equals("EXHIBITOR_MEETING") ) {
            // The invitee is passed the same way: the id, the exhibitor type id and the name.
            Intent intent = new Intent(activity, MeetingEditorActivity.class);
            intent.putExtra("invitee_id", mExhibitor.getId());
            intent.putExtra("invitee_type_id", GalvotorDatabase.TYPE_EXHIBITOR);
            intent.putExtra("invitee_name", mExhibitor.getName());
            activity.startActivity(intent);
        } else if( action.equals("NOTE_CREATE") ) {
            getRouter().showNoteCreator(mExhibitor.getId(), GalvotorDatabase.TYPE_EXHIBITOR, mExhibitor.getName());
        }

        // Reached for every choice, including "No Actions", so the dialog closes after any click.
        dialog.cancel();
    }
}
