/*
 * Builds the action menu for one meeting and runs the chosen action. newInstance copies the
 * meeting id, name and state from the tapped view's tags into the arguments. getItems then builds,
 * once, two parallel arrays: labels shown in the dialog and action-type keys at the same indices.
 * onClick looks up the type by the tapped index and dispatches on it, so the two arrays must stay
 * in step.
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
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.actions.MeetingAcceptAction;
import com.galvotor.models.actions.MeetingDeclineAction;

import java.util.ArrayList;

public class MeetingActionsDialogFragment extends ActionsDialogFragment {
    private static final String TAG = "MeetingActionsDialogFragment";

    private static final String ID = "_id";
    private static final String NAME = "name";
    private static final String STATE = "state";

    private String[] mItems;
    /**
     * Action keys, index-aligned with mItems. Only getItems sets this array, and onClick calls
     * getItems before reading it.
     */
    private String[] mActionTypes;

    public static MeetingActionsDialogFragment newInstance(View view) {
        MeetingActionsDialogFragment f = new MeetingActionsDialogFragment();

        Bundle args = new Bundle();
        args.putLong(ID, (Long) view.getTag(R.id.tag_meeting_id));
        args.putString(NAME, view.getTag(R.id.tag_meeting_name).toString());
        args.putString(STATE, view.getTag(R.id.tag_meeting_state).toString());
        f.setArguments(args);
        return f;
    }

    public String[] getItems() {
        if (mItems == null) {
            ArrayList<String> itemList = new ArrayList<String>();
            ArrayList<String> actionTypeList = new ArrayList<String>();
            // The state decides which reply items appear. The organizer can edit, a confirmed
            // meeting can be declined and a declined one accepted, while any other state offers
            // both decline and accept.
            String meetingState = getArguments().getString(STATE);

            if (meetingState.equals("organizer")) {
                if (isEnabled("MEETING_UPDATE")) {
                    itemList.add(t("meeting.edit"));
                    actionTypeList.add("MEETING_UPDATE");
                }
            }
            else if (meetingState.equals("confirmed")) {
                if (isEnabled("MEETING_DECLINE")) {
                    itemList.add(t("meeting.decline"));
                    actionTypeList.add("MEETING_DECLINE");
                }
            }
            else if (meetingState.equals("declined")) {
                if (isEnabled("MEETING_ACCEPT")) {
                    itemList.add(t("meeting.accept"));
                    actionTypeList.add("MEETING_ACCEPT");
                }
            }
            else {
                if (isEnabled("MEETING_DECLINE")) {
                    itemList.add(t("meeting.decline"));
                    actionTypeList.add("MEETING_DECLINE");
                }
                if (isEnabled("MEETING_ACCEPT")) {
                    itemList.add(t("meeting.accept"));
                    actionTypeList.add("MEETING_ACCEPT");
                }
            }
            // The note item is added for every state when its own flag is enabled.
            if (isEnabled("meeting_NOTE_CREATE")) {
                itemList.add(t("actions.note.create", R.string.actions_note_create));
                actionTypeList.add("NOTE_CREATE");
            }

            // With nothing enabled, a placeholder row keeps the dialog non-empty. Its type matches
            // no branch in onClick, so tapping it only closes the dialog.
            if (itemList.isEmpty()) {
                itemList.add("No Actions");
                actionTypeList.add("No Actions");
            }

            // Example: state confirmed with MEETING_DECLINE and meeting_NOTE_CREATE enabled gives
            // labels [decline, note] and types [MEETING_DECLINE, NOTE_CREATE], so index 1 later
            // opens the note creator.
            mItems = itemList.toArray(new String[itemList.size()]);
            mActionTypes = actionTypeList.toArray(new String[actionTypeList.size()]);
        }

        return mItems;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String name = getArguments().getString(NAME);
        Activity activity = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(name);

        builder.setItems(getItems(), this);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int itemIndex) {
        String name = getArguments().getString(NAME);
        long id = getArguments().getLong(ID);
        BaseActivity activity  = (BaseActivity) getActivity();
        String successfulStr = activity.getConfig().t(R.string.actions_successful);

        // Calling getItems here fills mActionTypes if it has not been built yet, before the next
        // line reads it.
        String item = getItems()[itemIndex];
        String actionType = mActionTypes[itemIndex];

        if (!TextUtils.isEmpty(actionType)) {
            if (actionType.equals("MEETING_ACCEPT")) {
                // The success toast is shown as soon as the item is tapped, before the background
                // action is started.
                Toast.makeText(activity, name+" - "+item+" "+successfulStr, Toast.LENGTH_LONG).show();
                MeetingAcceptAction.createInBackground(activity.getConfig(), id);
            }
            else if (actionType.equals("MEETING_DECLINE")) {
                Toast.makeText(activity, name+" - "+item+" "+successfulStr, Toast.LENGTH_LONG).show();
                MeetingDeclineAction.createInBackground(activity.getConfig(), id);
            }
            else if (actionType.equals("MEETING_UPDATE")) {
                Intent i = new Intent(activity, MeetingEditorActivity.class);
                // The meeting id travels to the editor under the key event_id.
                i.putExtra("event_id", id);
                startActivity(i);
            }
            else if (actionType.equals("NOTE_CREATE")) {
                getRouter().showNoteCreator(id, GalvotorDatabase.TYPE_MEETING, name);
            }
        }

        // Every branch, including the placeholder, ends by closing the dialog.
        dialog.cancel();
    }
}
