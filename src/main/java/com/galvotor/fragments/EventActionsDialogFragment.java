/*
 * Dialog listing the actions for one event. newInstance copies the event name, the my-event flag
 * and the id from the source view's tags into the fragment arguments. getItems builds two parallel
 * arrays once, display labels and action codes at the same index, with only the enabled actions.
 * onClick takes the code at the clicked index: schedule add, schedule remove and check-in queue
 * background actions with a toast, and note creation routes to the note creator. When nothing is
 * enabled, a single "No Actions" entry appears, and clicking it only closes the dialog.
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
import com.galvotor.models.actions.CheckInAction;
import com.galvotor.models.actions.EventAddToScheduleAction;
import com.galvotor.models.actions.EventRemoveFromScheduleAction;

import java.util.ArrayList;

public class EventActionsDialogFragment extends ActionsDialogFragment {
    private static final String TAG = EventActionsDialogFragment.class.getSimpleName();

    /**
     * Display labels, in the same order as mActionTypes.
     */
    private String[] mItems;
    /**
     * Action codes; entry i is the action for label i in mItems.
     */
    private String[] mActionTypes;

    private static final String NAME = "name";
    private static final String IS_MY_EVENT = "is_my_event";
    private static final String ID = "_id";

    public static EventActionsDialogFragment newInstance(View sourceView) {
        EventActionsDialogFragment frag = new EventActionsDialogFragment();
        Bundle args = new Bundle();

        // The view must carry all three tags: the my-event tag as an Integer and the id tag as a
        // Long, or the casts and unboxing throw.
        args.putString(NAME, sourceView.getTag(R.id.tag_event_name).toString());
        args.putInt(IS_MY_EVENT, (Integer)sourceView.getTag(R.id.tag_event_is_my_event));
        args.putLong(ID, (Long)sourceView.getTag(R.id.tag_event_id));
        frag.setArguments(args);

        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String eventName = getArguments().getString(NAME);
        Activity activity = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(eventName);
        builder.setItems(getItems(), this);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public String[] getItems() {
        // Built once and cached; onClick calls getItems before reading mActionTypes, so both
        // arrays are filled by then.
        if( mItems == null ) {
            ArrayList<String> itemList = new ArrayList<String>();
            ArrayList<String> actionList = new ArrayList<String>();

            int isMyEvent = getArguments().getInt(IS_MY_EVENT);
            // A flag of 1 offers only removal from the schedule; any other value offers only
            // adding.
            if( isMyEvent == 1 ) {
                if( isEnabled("EVENT_REMOVE_FROM_SCHEDULE") ) {
                    itemList.add(t("actions.event.attend_no", R.string.remove_from_schedule));
                    actionList.add("EVENT_REMOVE_FROM_SCHEDULE");
                }
            } else {
                if( isEnabled("EVENT_ADD_TO_SCHEDULE") ) {
                    itemList.add(t("actions.event.attend_yes", R.string.add_to_schedule));
                    actionList.add("EVENT_ADD_TO_SCHEDULE");
                }
            }
            if( isEnabled("CHECK_IN") ) {
                itemList.add(t("check_in.one", R.string.check_in));
                actionList.add("CHECK_IN");
            }
            // Enablement is checked under "event_NOTE_CREATE", but the stored code is
            // "NOTE_CREATE", which is the value onClick compares.
            if( isEnabled("event_NOTE_CREATE") ) {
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
    public void onClick(DialogInterface dialog, int which) {
        String eventName = getArguments().getString(NAME);
        long id = getArguments().getLong(ID);
        BaseActivity activity = (BaseActivity)getActivity();
        String successfulMsg = activity.getConfig().t(R.string.actions_successful);
        String item = getItems()[which];
        // which indexes both arrays. For example, with a scheduled event and remove and check-in
        // enabled, the labels are [remove label, check-in label], and which = 1 gives "CHECK_IN".
        String action = mActionTypes[which];

        if( TextUtils.isEmpty(action) ) {
            // do nothing
        } else if( action.equals("EVENT_REMOVE_FROM_SCHEDULE") ) {
            // The toast reads "name - label successful-text" and is shown before the action is
            // queued, without waiting for it to finish.
            Toast.makeText(activity, eventName + " - " + item + " " + successfulMsg, Toast.LENGTH_LONG).show();
            EventRemoveFromScheduleAction.createInBackground(activity.getConfig(), id);
        } else if( action.equals("EVENT_ADD_TO_SCHEDULE") ) {
            Toast.makeText(activity, eventName + " - " + item + " " + successfulMsg, Toast.LENGTH_LONG).show();
            EventAddToScheduleAction.createInBackground(activity.getConfig(), id);
        } else if( action.equals("CHECK_IN") ) {
            Toast.makeText(activity, eventName + " - " + item + " " + successfulMsg, Toast.LENGTH_LONG).show();
            CheckInAction.createInBackground(activity.getConfig(), id, GalvotorDatabase.TYPE_EVENT);
        } else if( action.equals("NOTE_CREATE") ) {
            // Note creation opens a screen rather than queuing an action, so no toast is shown.
            getRouter().showNoteCreator(id, GalvotorDatabase.TYPE_EVENT, eventName);
        }
        // Reached for every choice, so the dialog closes after any click.
        dialog.cancel();
    }
}
