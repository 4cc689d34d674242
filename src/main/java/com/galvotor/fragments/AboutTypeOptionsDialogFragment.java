/*
 * Shows a single-choice dialog for filtering by item type and reports the pick to an
 * AboutTypeOptionsHandler. newInstance turns the current type id into a list position stored in
 * the arguments. onCreateDialog builds localized labels in the same order as ABOUT_TYPE_IDS and,
 * on a click, maps the position back to the id and closes the dialog.
 */
package com.galvotor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.interfaces.AboutTypeOptionsHandler;

import java.util.ArrayList;
import java.util.List;

public class AboutTypeOptionsDialogFragment extends DialogFragment {

    private static final String TAG = "SortOptionsDialogFragment";

    /**
     * Position-aligned with the ITEMS label array in onCreateDialog: index 0 holds 0 for the "all"
     * entry, then user, event, exhibitor, poster and meeting. Reordering one list without the
     * other reports the wrong id for a label.
     */
    private static final List<Integer> ABOUT_TYPE_IDS;
    private static final String CHECKED_ITEM = "checkedItem";

    private AboutTypeOptionsHandler mCallback;

    static {
        ABOUT_TYPE_IDS = new ArrayList<Integer>();

        ABOUT_TYPE_IDS.add(0);
        ABOUT_TYPE_IDS.add(GalvotorDatabase.TYPE_USER);
        ABOUT_TYPE_IDS.add(GalvotorDatabase.TYPE_EVENT);
        ABOUT_TYPE_IDS.add(GalvotorDatabase.TYPE_EXHIBITOR);
        ABOUT_TYPE_IDS.add(GalvotorDatabase.TYPE_POSTER);
        ABOUT_TYPE_IDS.add(GalvotorDatabase.TYPE_MEETING);
    }

    public static AboutTypeOptionsDialogFragment newInstance(Integer checkedId) {
        return newInstance(null, checkedId);
    }

    public static AboutTypeOptionsDialogFragment newInstance(AboutTypeOptionsHandler listener, Integer checkedId) {
        Bundle args = new Bundle();
        // indexOf gives the list position; an id not in the list, or null, gives -1. Example:
        // TYPE_EVENT stores 2.
        args.putInt(CHECKED_ITEM, ABOUT_TYPE_IDS.indexOf(checkedId));

        AboutTypeOptionsDialogFragment fragment = new AboutTypeOptionsDialogFragment();
        // The listener lives only in this field, not in the arguments.
        fragment.mCallback = listener;
        fragment.setArguments(args);

        return fragment;
    }

    public Config getConfig() {
        return ((BaseActivity) getActivity()).getConfig();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the fragment comes from newInstance the key is present, so the default 0 is not
        // used; a stored -1 leaves no entry checked.
        int checkedItem = getArguments().getInt(CHECKED_ITEM, 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getConfig().t(R.string.actions_filter_by));

        final int ITEMS[] = {R.string.all, R.string.user_one, R.string.event_one,
                R.string.exhibitor_one, R.string.poster_one, R.string.meeting_one};
        final String[] items = new String[ITEMS.length];
        for (int idx = 0; idx < ITEMS.length; idx++) {
            items[idx] = getConfig().t(ITEMS[idx]);
        }

        builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Without a listener, the host activity must implement AboutTypeOptionsHandler or
                // this cast throws ClassCastException.
                if (mCallback == null) {
                    mCallback = (AboutTypeOptionsHandler) getActivity();
                }

                mCallback.handleAboutTypeSelection(ABOUT_TYPE_IDS.get(item), items[item]);
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
}
