/*
 * Builds intents for the app's screens; the show methods start them on the stored context, and the
 * get methods return the intent for a caller to start or wrap. Every intent comes from newIntent.
 * Most child screens go through getFragmentIntent, which puts the fragment class name and its
 * argument bundle as extras for the host activity to read. Item screens add their id and type
 * through getItemArgs. List screens go through getActionTypeIntent, which passes only an action
 * type and looks up their title.
 */
package com.galvotor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galvotor.activities.ChildDrawerFragmentActivity;
import com.galvotor.activities.FeedEntryActivity;
import com.galvotor.activities.LoginActivity;
import com.galvotor.activities.NoteEditorActivity;
import com.galvotor.activities.ParentDrawerActivity;
import com.galvotor.activities.UserEditActivity;
import com.galvotor.activities.WebViewActivity;
import com.galvotor.config.Config;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.fragments.CommentCreateFragment;
import com.galvotor.fragments.CommentEditFragment;
import com.galvotor.fragments.CommentFragment;
import com.galvotor.fragments.ui_sections.EventSectionFragment;
import com.galvotor.fragments.ui_sections.ExhibitorSectionFragment;
import com.galvotor.fragments.ui_sections.MeetingSectionFragment;
import com.galvotor.fragments.ui_sections.PosterSectionFragment;
import com.galvotor.fragments.ui_sections.UserSectionFragment;
import com.galvotor.models.ZMenuItem;
import com.galvotor.models.actions.Action;

/**
 * Opens the app's screens. Item screens are ChildDrawerFragmentActivity hosting the item's
 * section fragment, with the item in its fragment args ("z_id", "z_type_id"). From a context that
 * is not an activity (a service, a receiver) the intents start a new task.
 */
public class Router {
    /**
     * Both builds the intents and starts them, and newIntent checks whether it is an Activity to
     * decide on the new-task flag.
     */
    private Context mContext;

    public Router(Context context) {
        mContext = context;
    }

    /**
     * The screens AppInitTask and the filters name: activation, set password, login and the home.
     * Activation, set password and login become the root of the task.
     */
    public void handleInternalUri(String uri) {
        // Only the path decides the screen, so scheme, host and query are ignored; a path that
        // matches none of the cases, including a URI with no path, opens the home screen.
        String path = Uri.parse(uri).getPath();
        Intent intent;

        if ("/user/activate".equals(path)) {
            intent = newIntent(UserEditActivity.class);
            intent.putExtra("is_home", true);
        } else if ("/login".equals(path) || "/user/set_password".equals(path)) {
            // LoginActivity shows the set-password step to a user in that state.
            intent = newIntent(LoginActivity.class);
            intent.putExtra("is_home", true);
        } else {
            intent = getHomeIntent();
        }

        mContext.startActivity(intent);
    }

    public Intent getHomeIntent() {
        Intent intent = newIntent(ParentDrawerActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to a home instance already in the task. The screens
        // above it are finished, and the intent reaches the existing instance through onNewIntent
        // instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public Intent getUserIntent(long userId) {
        return getItemIntent(UserSectionFragment.class, userId, GalvotorDatabase.TYPE_USER);
    }

    /**
     * The Long is unboxed when it is passed to getUserIntent, so a null id throws
     * NullPointerException; showEvent and showMeeting behave the same way.
     */
    public void showUser(Long userId) {
        mContext.startActivity(getUserIntent(userId));
    }

    /**
     * A lead is shown as its user, with the lead screen's sections.
     */
    public void showLead(long leadId) {
        Bundle args = getItemArgs(leadId, GalvotorDatabase.TYPE_USER);
        // The IS_LEAD flag travels in the same bundle as z_id and z_type_id, so
        // UserSectionFragment receives an ordinary user item marked as a lead.
        args.putBoolean(UserSectionFragment.IS_LEAD, true);
        mContext.startActivity(getFragmentIntent(UserSectionFragment.class, args, null));
    }

    public Intent getEventIntent(long eventId) {
        return getItemIntent(EventSectionFragment.class, eventId, GalvotorDatabase.TYPE_EVENT);
    }

    public void showEvent(Long eventId) {
        mContext.startActivity(getEventIntent(eventId));
    }

    public Intent getMeetingIntent(long meetingId) {
        return getItemIntent(MeetingSectionFragment.class, meetingId, GalvotorDatabase.TYPE_MEETING);
    }

    public void showMeeting(Long meetingId) {
        mContext.startActivity(getMeetingIntent(meetingId));
    }

    public void showPoster(long posterId) {
        mContext.startActivity(getItemIntent(PosterSectionFragment.class, posterId, GalvotorDatabase.TYPE_POSTER));
    }

    public void showExhibitor(long exhibitorId, int sponsor) {
        Bundle args = getItemArgs(exhibitorId, GalvotorDatabase.TYPE_EXHIBITOR);
        // sponsor is added next to the item args for ExhibitorSectionFragment to read; as on the
        // other item screens, the title is left null.
        args.putInt("sponsor", sponsor);
        mContext.startActivity(getFragmentIntent(ExhibitorSectionFragment.class, args, null));
    }

    /**
     * Unlike the item screens, these list screens carry no fragment class, only an action type,
     * and their title comes from the matching menu item.
     */
    public Intent getMeetingsIntent() {
        return getActionTypeIntent(Action.ACTION_MEETINGS_VIEW);
    }

    public Intent getInboxIntent() {
        return getActionTypeIntent(Action.ACTION_MESSAGES_INBOX_VIEW);
    }

    public Intent getMyContactsIntent() {
        return getActionTypeIntent(Action.ACTION_MY_CONTACTS_VIEW);
    }

    /**
     * The QR code screen, titled with the text of the link that opened it.
     */
    public void showMyQrCode(String title) {
        Intent intent = newIntent(ChildDrawerFragmentActivity.class);
        // Unlike getActionTypeIntent, there is no menu lookup here; the caller's title is used as
        // given.
        intent.putExtra("action_type", Action.ACTION_MY_QR_CODE_VIEW);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    public void showFeedEntry(Long feedEntryId, Bundle args) {
        Intent intent = newIntent(FeedEntryActivity.class);
        // The title is copied out of args into its own extra, and the whole bundle still travels
        // as fragment_args.
        intent.putExtra("title", args.getString(FeedEntryActivity.FEED_ENTRY_TITLE));
        intent.putExtra("fragment_args", args);
        mContext.startActivity(intent);
    }

    public Intent getLinkIntent(String title, String url) {
        Intent intent = newIntent(WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    public void showLink(String title, String url) {
        mContext.startActivity(getLinkIntent(title, url));
    }

    public void showComment(long commentId, long authorId, long aboutId, String aboutName) {
        Bundle args = new Bundle();
        args.putLong("id", commentId);
        args.putLong("author_id", authorId);
        args.putLong("about_id", aboutId);
        args.putString("about_name", aboutName);
        // The about name serves both as the screen title and as an argument the fragment reads;
        // the comment creator and editor below do the same.
        mContext.startActivity(getFragmentIntent(CommentFragment.class, args, aboutName));
    }

    public void showCommentCreator(Long aboutId, String aboutName) {
        Bundle args = new Bundle();
        args.putLong("about_id", aboutId);
        args.putString("about_name", aboutName);
        mContext.startActivity(getFragmentIntent(CommentCreateFragment.class, args, aboutName));
    }

    public void showCommentEditor(long commentId, String aboutName) {
        Bundle args = new Bundle();
        args.putLong("id", commentId);
        args.putString("about_name", aboutName);
        mContext.startActivity(getFragmentIntent(CommentEditFragment.class, args, aboutName));
    }

    public void showNoteCreator(long aboutId, int aboutTypeId, String aboutName) {
        // A note creator is the shared note intent without note_id, and showNoteEditor adds
        // note_id to the same intent.
        mContext.startActivity(getNoteIntent(aboutId, aboutTypeId, aboutName));
    }

    public void showNoteEditor(long noteId, long aboutId, int aboutTypeId, String aboutName) {
        Intent intent = getNoteIntent(aboutId, aboutTypeId, aboutName);
        intent.putExtra("note_id", noteId);
        mContext.startActivity(intent);
    }

    private Intent getNoteIntent(long aboutId, int aboutTypeId, String aboutName) {
        Intent intent = newIntent(NoteEditorActivity.class);
        intent.putExtra("about_id", aboutId);
        intent.putExtra("about_type_id", aboutTypeId);
        intent.putExtra("about_name", aboutName);
        return intent;
    }

    /**
     * This is the contract with ChildDrawerFragmentActivity: the fragment class is passed by name
     * as a String and its Bundle as fragment_args. The title extra is put even when it is null.
     */
    private Intent getFragmentIntent(Class<?> fragmentClass, Bundle args, String title) {
        Intent intent = newIntent(ChildDrawerFragmentActivity.class);
        intent.putExtra("fragment_class", fragmentClass.getName());
        intent.putExtra("fragment_args", args);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * The title of an item screen is set by its basic info section.
     */
    private Intent getItemIntent(Class<?> fragmentClass, long id, int typeId) {
        return getFragmentIntent(fragmentClass, getItemArgs(id, typeId), null);
    }

    /**
     * z_id and z_type_id identify the item, and typeId is one of GalvotorDatabase's TYPE_
     * constants, for example TYPE_USER for both users and leads.
     */
    private Bundle getItemArgs(long id, int typeId) {
        Bundle args = new Bundle();
        args.putLong("z_id", id);
        args.putInt("z_type_id", typeId);
        return args;
    }

    /**
     * The list screen of an action type, titled with the label of its menu item when there is one.
     */
    private Intent getActionTypeIntent(String actionType) {
        Intent intent = newIntent(ChildDrawerFragmentActivity.class);
        intent.putExtra("action_type", actionType);

        // A new Config is built from the stored context on each call; when no menu item matches,
        // the title extra is left unset rather than empty.
        ZMenuItem menuItem = ZMenuItem.getMenuItemByActionType(new Config(mContext), actionType);
        if (menuItem != null) {
            intent.putExtra("title", menuItem.getLabel());
        }
        return intent;
    }

    private Intent newIntent(Class<?> activityClass) {
        Intent intent = new Intent(mContext, activityClass);
        // Android requires FLAG_ACTIVITY_NEW_TASK for startActivity from a non-Activity context
        // and throws without it, while an Activity context keeps the screen in its own task.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
