/*
 * Builds the action menu for one user and runs the chosen action. newInstance takes the User from
 * the tapped view's tag and stores it in the arguments. onCreateDialog sets mUser through getItem,
 * then getItems builds parallel arrays of labels and action types once, which onClick reads by the
 * tapped index. Follow, unfollow, meeting and note items are left out when AppInfo reports an
 * exhibitor app. Email, call and SMS items appear only when the user has a lead email or phone.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.MeetingEditorActivity;
import com.galvotor.activities.MessageComposeActivity;
import com.galvotor.config.AppInfo;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.User;
import com.galvotor.models.actions.UserFollowAction;
import com.galvotor.models.actions.UserUnfollowAction;
import com.galvotor.util.Log;

import java.util.ArrayList;

public class UserActionsDialogFragment extends ActionsDialogFragment {
    private static final String TAG = "UserActionsDialogFragment";

    private String[] mItems;
    /**
     * Action keys at the same indices as mItems. Most are fixed keys, but email, call and SMS use
     * the localized label text itself, so onClick matches them against the same string resources.
     */
    private String[] mActionTypes;
    private User mUser;

    public static UserActionsDialogFragment newInstance(View view) {
        UserActionsDialogFragment f = new UserActionsDialogFragment();
        f.mUser = (User) view.getTag(R.id.tag_user);
        // Kept in the arguments too, so a recreated fragment has it again.
        f.setArguments(itemArgs(f.mUser));

        return f;
    }

    public String[] getItems() {
        if (mItems == null) {
            ArrayList<String> itemList = new ArrayList<String>();
            ArrayList<String> actionTypeList = new ArrayList<String>();
            AppInfo appInfo = new AppInfo(getActivity().getApplicationContext());

            if (!appInfo.isExhibitorApp()) {
                // Only a getIsContact of exactly 1 offers unfollow; any other value offers follow.
                if (mUser.getIsContact() == 1) {
                    if (isEnabled("USER_UNFOLLOW")) {
                        itemList.add(t("actions.user.unfollow", R.string.unfollow));
                        actionTypeList.add("USER_UNFOLLOW");
                    }
                 }
                else {
                    if (isEnabled("USER_FOLLOW")) {
                        itemList.add(t("actions.user.follow", R.string.follow));
                        actionTypeList.add("USER_FOLLOW");
                    }
                }
            }
            if (isEnabled("USER_MESSAGE")) {
                itemList.add(t("message.one", R.string.send_message));
                actionTypeList.add("USER_MESSAGE");
            }
            if (!appInfo.isExhibitorApp() && isEnabled("USER_MEETING")) {
                itemList.add(t("meeting.one", R.string.request_meeting));
                actionTypeList.add("USER_MEETING");
            }
            // The label adds the address in parentheses, but the type is just the bare email
            // string, which is what onClick compares.
            if (!TextUtils.isEmpty(mUser.getLeadEmail())) {
                String emailStr = getString(R.string.email);
                itemList.add(emailStr+" ("+mUser.getLeadEmail()+") ");
                actionTypeList.add(emailStr);
            }
            // One phone number yields two items, call and SMS, each with its own type.
            if (!TextUtils.isEmpty(mUser.getLeadPhone())) {
                String callStr = getString(R.string.call);
                itemList.add(callStr+" ("+mUser.getLeadPhone()+")");
                actionTypeList.add(callStr);

                String smsStr = getString(R.string.sms);
                itemList.add(smsStr+" ("+mUser.getLeadPhone()+")");
                actionTypeList.add(smsStr);
            }
            if (!appInfo.isExhibitorApp() && isEnabled("user_NOTE_CREATE")) {
                itemList.add(t("actions.note.create", R.string.actions_note_create));
                actionTypeList.add("NOTE_CREATE");
            }

            // Placeholder when nothing applies. Its type matches no branch in onClick, so tapping
            // it only closes the dialog.
            if (itemList.isEmpty()) {
                itemList.add("No Actions");
                actionTypeList.add("No Actions");
            }

            // Example: a non-exhibitor app and a user with getIsContact 1, a phone and no email,
            // with only USER_UNFOLLOW and USER_MESSAGE enabled, gives types [USER_UNFOLLOW,
            // USER_MESSAGE, call label, sms label], so index 3 opens the SMS app.
            mItems = itemList.toArray(new String[itemList.size()]);
            mActionTypes = actionTypeList.toArray(new String[actionTypeList.size()]);
        }

        return mItems;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before getItems, which reads mUser for contact state and lead details.
        mUser = getItem();
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(mUser.getFullName());
        builder.setItems(getItems(), this);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int itemIndex) {
        BaseActivity activity  = (BaseActivity) getActivity();
        String successfulStr = activity.getConfig().t(R.string.actions_successful);

        // getItems is called first so mActionTypes is filled even if it was not built yet.
        String item = getItems()[itemIndex];
        String actionType = mActionTypes[itemIndex];

        if (!TextUtils.isEmpty(actionType)) {
            if (actionType.equals("USER_FOLLOW")) {
                // The toast is shown on tap, ahead of the background follow call.
                Toast.makeText(activity, mUser.getFullName()+" - "+item+" "+successfulStr, Toast.LENGTH_LONG).show();
                UserFollowAction.createInBackground(activity.getConfig(), mUser.getId());
            }
            else if (actionType.equals("USER_UNFOLLOW")) {
                Toast.makeText(activity, mUser.getFullName()+" - "+item+" "+successfulStr, Toast.LENGTH_LONG).show();
                UserUnfollowAction.createInBackground(activity.getConfig(), mUser.getId());
            }
            else if (actionType.equals("USER_MESSAGE")) {
                Intent i = new Intent(activity, MessageComposeActivity.class);
                i.putExtra("to_id", mUser.getId());
                i.putExtra("to_type_id", GalvotorDatabase.TYPE_USER);
                i.putExtra("to_text", mUser.getFullName());
                activity.startActivity(i);
            }
            else if (actionType.equals("USER_MEETING")) {
                Intent i = new Intent(activity, MeetingEditorActivity.class);
                i.putExtra("invitee_id", mUser.getId());
                i.putExtra("invitee_type_id", GalvotorDatabase.TYPE_USER);
                i.putExtra("invitee_name", mUser.getFullName());
                activity.startActivity(i);
            }
            else if  (actionType.startsWith(getString(R.string.call))) {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + mUser.getLeadPhone()));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                    Toast.makeText(getActivity(), R.string.phone_app_not_found, Toast.LENGTH_SHORT).show();
                }
            }
            else if  (actionType.startsWith(getString(R.string.sms))) {
                try {
                    // Uri.fromParts puts the phone number in the scheme-specific part, with any
                    // needed escaping.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", mUser.getLeadPhone(), null)));
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                    Toast.makeText(getActivity(), R.string.sms_app_not_found, Toast.LENGTH_SHORT).show();
                }
            }
            else if  (actionType.startsWith(getString(R.string.email))) {
                try {
                    // EXTRA_EMAIL takes an array of addresses, here just the lead email.
                    String[] toArray = {mUser.getLeadEmail()};
                    Intent sendMail = new Intent(Intent.ACTION_SEND);
                    sendMail.putExtra(Intent.EXTRA_EMAIL, toArray);
                    sendMail.setType("plain/text");
                    startActivity(sendMail);
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                    Toast.makeText(getActivity(), R.string.email_app_not_found, Toast.LENGTH_SHORT).show();
                }
            }
            else if (actionType.equals("NOTE_CREATE")) {
                getRouter().showNoteCreator(mUser.getId(), GalvotorDatabase.TYPE_USER, mUser.getFullName());
            }
        }

        dialog.cancel();
    }
}
