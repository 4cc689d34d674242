/*
 * Interprets an incoming link and carries out the matching in-app action in the background. Links
 * are classified by path prefix and by the host containing the conference subdomain: exhibitor
 * view, exhibitor follow, add session, add contact or lead, and achievement unlock. The id in the
 * last path segment is looked up locally; if absent, it is fetched from the server, stored, and
 * read back. Unrecognized links, and any branch that throws, open the URI through an ACTION_VIEW
 * intent. A message string built in doInBackground is shown as a long toast, and
 * onUrlProcessingComplete runs after completion or cancellation.
 */
package com.galvotor.asynctasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.UrlHandlerActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.dto.LeadDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.services.EventService;
import com.galvotor.api.services.ExhibitorService;
import com.galvotor.api.services.UserService;
import com.galvotor.config.Config;
import com.galvotor.models.Event;
import com.galvotor.models.Exhibitor;
import com.galvotor.models.Lead;
import com.galvotor.models.User;
import com.galvotor.models.actions.AchievementUnlockAction;
import com.galvotor.models.actions.EventAddToScheduleAction;
import com.galvotor.models.actions.ExhibitorFollowAction;
import com.galvotor.models.actions.UserFollowAction;
import com.galvotor.util.Log;
import com.galvotor.util.Router;

public class UrlHandlerTask extends AsyncTask<Void, Void, String> {
    private static final String TAG = "UrlHandlerTask";

    private Uri mUri;
    /**
     * The input source only affects isExhibitorViewUri, where a non-empty value turns a follow
     * link into a plain view.
     */
    private String mInputUriSource;
    private UrlHandlerActivity mActivity;
    private Context mAppContext;
    /**
     * The conference id is kept so doInBackground can build its own Config from the application
     * context.
     */
    private Long mConferenceId;
    private Config mConfig;
    private Router mRouter;

    public UrlHandlerTask(UrlHandlerActivity activity, Uri uri, String inputUriSource) {

        mActivity = activity;
        mAppContext = activity.getApplicationContext();
        mConferenceId = activity.getConfig().getConferenceId();
        mUri = uri;
        mInputUriSource = inputUriSource;

        mRouter = new Router(mActivity);
    }

    @Override
    protected void onPreExecute() { }

    @Override
    protected String doInBackground(Void... none) {

        String result = null;
        // The is*Uri checks all read mConfig, so they rely on this assignment and give meaningful
        // answers only once doInBackground has set it.
        mConfig = new Config(mAppContext, mConferenceId);
        if (mActivity != null) {

            // This check must come before isExhibitorFollowUri, because every view URI is also a
            // follow URI. Tested later, the follow branch would take these links.
            if (isExhibitorViewUri()) {

                try {


                    // The id is the last path segment; a non-numeric segment throws
                    // NumberFormatException and falls back to the browser. Example:
                    // "/exhibitor/member/42" gives 42.
                    Long exhibitorId = Long.parseLong(mUri.getLastPathSegment());

                    Exhibitor exhibitor = Exhibitor.findById(mConfig, exhibitorId);

                    if (exhibitor == null) {

                        Galvotor client = Galvotor.getInstance(mConfig);
                        ExhibitorService service = client.getExhibitorService();
                        ExhibitorDTO exhibitorDTO = service.member(exhibitorId);

                        Exhibitor.createOrUpdate(mConfig, exhibitorDTO);

                        exhibitor = Exhibitor.findById(mConfig, exhibitorId);
                    }

                    // This branch leaves result null, so the exhibitor is opened without a toast.
                    mRouter.showExhibitor(exhibitor.getId(), exhibitor.getSponsor());

                } catch (Exception ex) {

                    Log.v(TAG, ex.toString(), ex);

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    mActivity.startActivity(browserIntent);
                }

            } else if (isExhibitorFollowUri()) {

                try {

                    // Throws when no user is signed in, which falls back to the browser
                    mConfig.getUserId().longValue();
                    Long exhibitorId = Long.parseLong(mUri.getLastPathSegment());
                    Exhibitor exhibitor = Exhibitor.findById(mConfig, exhibitorId);

                    if (exhibitor == null) {

                        Galvotor client = Galvotor.getInstance(mConfig);
                        ExhibitorService service = client.getExhibitorService();
                        ExhibitorDTO exhibitorDTO = service.member(exhibitorId);

                        Exhibitor.createOrUpdate(mConfig, exhibitorDTO);

                        exhibitor = Exhibitor.findById(mConfig, exhibitorId);
                    }

                    // The follow uses the id parsed from the URI and the source label "QRCODE".
                    ExhibitorFollowAction.createInBackground(mConfig, exhibitorId, "QRCODE");

                    result = exhibitor.getName() + " - " + mConfig.t(R.string.actions_exhibitor_follow) + " " + mConfig.t(R.string.actions_successful);

                    mRouter.showExhibitor(exhibitor.getId(), exhibitor.getSponsor());

                } catch (Exception ex) {

                    // Fall back to opening the link in a browser

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    mActivity.startActivity(browserIntent);
                }

            } else if (isAddSessionUri()) {

                try {

                    // Throws when no user is signed in, which falls back to the browser
                    mConfig.getUserId().longValue();
                    Long eventId = Long.parseLong(mUri.getLastPathSegment());
                    Event event = Event.findById(mConfig, eventId);

                    if (event == null) {

                        Galvotor client = Galvotor.getInstance(mConfig);
                        EventService service = client.getEventService();
                        EventDTO eventDTO = service.member(eventId);

                        Event.createOrUpdate(mConfig, eventDTO);

                        event = Event.findById(mConfig, eventId);
                    }

                    // The session is added to the schedule with the source label "QRCODE".
                    EventAddToScheduleAction.createInBackground(mConfig, eventId, "QRCODE");

                    result = event.getTitle() + " - " + mConfig.t(R.string.actions_event_attend_yes) + " " + mConfig.t(R.string.actions_successful);

                    mRouter.showEvent(event.getId());

                } catch (Exception ex) {

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    mActivity.startActivity(browserIntent);
                }

            } else if (isAddContactUri()) {

                try {

                    // Throws when no user is signed in, which falls back to the browser
                    mConfig.getUserId().longValue();
                    Long targetUserId = Long.parseLong(mUri.getLastPathSegment());
                    User user = User.findById(mConfig, targetUserId);

                    if (user == null) {

                        Galvotor client = Galvotor.getInstance(mConfig);
                        UserService service = client.getUserService();
                        UserDTO userDTO = service.member(targetUserId);

                        User.createOrUpdate(mConfig, userDTO);

                        user = User.findById(mConfig, targetUserId);
                    }

                    // The same contact link means a follow in the attendee app and a lead in the
                    // exhibitor app.
                    if (!mConfig.isExhibitorApp()) {

                        UserFollowAction.createInBackground(mConfig, targetUserId, "QRCODE");

                        result = user.getFullName() + " - " + mConfig.t(R.string.actions_user_follow) + " " + mConfig.t(R.string.actions_successful);

                        mRouter.showUser(user.getId());

                    } else {

                        Galvotor client = Galvotor.getInstance(mConfig);
                        ExhibitorService service = client.getExhibitorService();
                        LeadDTO leadDTO = service.addLead(targetUserId);

                        Lead.createOrUpdate(mConfig, leadDTO);

                        StringBuffer buff = new StringBuffer();
                        // Names come from the returned lead DTO, not from the locally stored user.
                        buff.append(leadDTO.firstName);
                        buff.append(" ");
                        buff.append(leadDTO.lastName);
                        buff.append(" ");
                        buff.append(mActivity.getString(R.string.was_added_to_your_leads));

                        result = buff.toString();
                    }

                } catch (Exception ex) {

                    Log.v(TAG, ex.toString(), ex);

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    mActivity.startActivity(browserIntent);
                }

            } else if (isAchievementUnlockUri()) {

                try {

                    Long achievementId = Long.parseLong(mUri.getLastPathSegment());

                    AchievementUnlockAction.createInBackground(mConfig, achievementId);

                    // The message is translated through the activity's config rather than the
                    // mConfig built for this task.
                    result = mActivity.getConfig().t(R.string.actions_unlocked_achievement);

                } catch (Exception ex) {

                    Log.v(TAG, ex.toString(), ex);

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    mActivity.startActivity(browserIntent);
                }

            } else {

                // Otherwise open in browser

                Log.v(TAG, "Launching browser for uri = " + mUri);

                // Any URI matched by no predicate opens in the browser and produces no toast.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, mUri);
                mActivity.startActivity(browserIntent);
            }
        }

        return result;
    }

    /**
     * True only in the attendee app, for paths starting with "/event/rsvp" or "/event/member" on a
     * host containing the subdomain. The host test is a substring match, so "x.example" contains
     * "x".
     */
    public boolean isAddSessionUri() {

        boolean result = false;

        if (! mConfig.isExhibitorApp()) {

            if (mUri.getPath().startsWith("/event/rsvp") &&
                mUri.getHost().contains(mConfig.getSubdomain())) {

                result = true;

            } else if (mUri.getPath().startsWith("/event/member") &&
                       mUri.getHost().contains(mConfig.getSubdomain())) {

                result = true;
            }
        }

        return result;
    }

    /**
     * Unlike the other checks, this one does not exclude the exhibitor app; doInBackground
     * branches on app type instead.
     */
    public boolean isAddContactUri() {

        boolean result = false;

        if (mUri.getPath().startsWith("/user/member") &&
                mUri.getHost().contains(mConfig.getSubdomain())) {

            result = true;
        }

        return result;
    }

    /**
     * Attendee app only; matches "/role/exhibitors" or "/exhibitor/member" prefixes on a host
     * containing the subdomain.
     */
    public boolean isExhibitorFollowUri() {

        boolean result = false;

        if (! mConfig.isExhibitorApp()) {

            if (mUri.getPath().startsWith("/role/exhibitors") &&
                    mUri.getHost().contains(mConfig.getSubdomain())) {

                result = true;

            } else if (mUri.getPath().startsWith("/exhibitor/member") &&
                    mUri.getHost().contains(mConfig.getSubdomain())) {

                result = true;
            }
        }

        return result;
    }

    /**
     * True only in the attendee app, when the input source is non-empty and the URI is an
     * exhibitor follow URI.
     */
    public boolean isExhibitorViewUri() {

        boolean result = false;

        if (! mConfig.isExhibitorApp()) {

            if (! TextUtils.isEmpty(mInputUriSource)) {

                if (isExhibitorFollowUri()) {

                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Attendee app only; matches the "/achievement/unlock" prefix on a host containing the
     * subdomain.
     */
    public boolean isAchievementUnlockUri() {

        boolean result = false;

        if (! mConfig.isExhibitorApp()) {

            if (mUri.getPath().startsWith("/achievement/unlock") &&
                    mUri.getHost().contains(mConfig.getSubdomain())) {

                result = true;
            }
        }

        return result;
    }

    @Override
    protected void onCancelled() {

        if (mActivity != null) {
            // Cancellation signals completion without a toast.
            mActivity.onUrlProcessingComplete();
        }
    }

    @Override
    protected void onPostExecute(String result) {

        if (mActivity != null) {

            if (! TextUtils.isEmpty(result)) {
                Toast.makeText(mActivity, result, Toast.LENGTH_LONG).show();
            }

            // Completion is signalled whether or not a message was produced.
            mActivity.onUrlProcessingComplete();
        }
    }
}
