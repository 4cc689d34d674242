/*
 * Handles push messages from Google Cloud Messaging. onHandleWork keeps regular data messages that
 * carry extras, and processMessage turns each one into a sync request, a change to a local sync
 * setting or a meeting cancellation, then may post a notification. The resource path in the
 * message is matched by the is*Uri prefix tests, which processMessage checks in a fixed order.
 * That order puts the meeting-delete and disabled-actions tests before the broader meeting and
 * actions tests they overlap with. A message must name a stored, nonzero conference, and if it
 * names a user, that user must be the current one.
 */
package com.galvotor.services;

import android.accounts.Account;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.galvotor.R;
import com.galvotor.activities.MainActivity;
import com.galvotor.config.AppInfo;
import com.galvotor.config.Config;
import com.galvotor.models.Conference;
import com.galvotor.models.Meeting;
import com.galvotor.receivers.GcmBroadcastReceiver;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.util.Log;
import com.galvotor.util.Router;

public class GcmIntentService extends JobIntentService {

    /**
     * Assigned on every sendNotification call and used only there.
     */
    private NotificationManager mNotificationManager;

    /**
     * JobIntentService needs one fixed job ID per service class; 3000 differs from the 1000 and
     * 2000 used by the other services here.
     */
    static final int JOB_ID = 3000;
    public static final int NOTIFICATION_ID = 1;
    public static final String ALERT = "alert";
    /**
     * Key of the resource string, which processMessage parses as a URI and matches by its path.
     */
    public static final String RESOURCE = "r";
    /**
     * When this is present, the message is dropped unless it equals the current user's ID as a
     * string.
     */
    public static final String USER_ID = "user_id";
    public static final String CONFERENCE_ID = "conference_id";

    private static final String TAG = "GcmIntentService";

    public static void enqueueWork(Context context, Intent work){
        enqueueWork(context, GcmIntentService.class, JOB_ID, work);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isCoreSyncUri(Uri uri) {
        // Each test below is a plain prefix match on the path, so "/core" also accepts
        // "/core/sessions" or "/coreX".
        return uri.getPath().startsWith("/core");
    }

    public boolean isBannersUri(Uri uri) {
        return uri.getPath().startsWith("/admin/banner");
    }

    public boolean isMapsUri(Uri uri) {
        return uri.getPath().startsWith("/map");
    }

    public boolean isLocationsUri(Uri uri) {
        return uri.getPath().startsWith("/admin/feature");
    }

    public boolean isMyExhibitorsUri(Uri uri) {
        return uri.getPath().startsWith("/role/exhibitors");
    }

    public boolean isMyScheduleUri(Uri uri) {
        return uri.getPath().startsWith("/event/rsvp");
    }

    public boolean isNotificationsUri(Uri uri) {
        return uri.getPath().startsWith("/notification/myfeed");
    }

    public boolean isTranslationsUri(Uri uri) {
        return uri.getPath().startsWith("/admin/translation");
    }

    /**
     * Also true for "/actions/disabled", so processMessage checks isDisabledActionTypesUri first.
     */
    public boolean isActionsUri(Uri uri) {return uri.getPath().startsWith("/actions");}

    public boolean isDisabledActionTypesUri(Uri uri) {return uri.getPath().startsWith("/actions/disabled");}

    public boolean isMessagesUri(Uri uri) {
        return uri.getPath().startsWith("/message");
    }

    /**
     * True only for a member-meeting path whose method query is delete, e.g.
     * "/meeting/member/17?method=delete"; the same path without that query is a plain meeting URI.
     */
    public boolean isMeetingDeleteUri(Uri uri) {
        String method = uri.getQueryParameter("method");

        // isEmpty covers a missing parameter, so equals is never called on null.
        return uri.getPath().startsWith("/meeting/member") &&
        !TextUtils.isEmpty(method) && method.equals("delete");
    }

    public boolean isMeetingsUri(Uri uri) {
        // Matches every meeting path, including delete paths, so callers test isMeetingDeleteUri
        // before it.
        return uri.getPath().startsWith("/meeting");
    }

    public boolean isMyContactsUri(Uri uri) {
        return uri.getPath().startsWith("/role/contacts");
    }

    public boolean isLeadsUri(Uri uri) {
        return uri.getPath().startsWith("/role/leads");
    }

    public boolean isUserProfileUri(Uri uri) {
        return uri.getPath().startsWith("/user/member");
    }

    public boolean isUpdateNotificationsUri(Uri uri) {
        return uri.getPath().startsWith("/notification/updates");
    }

    public boolean isDeleteNotificationsUri(Uri uri) {
        return uri.getPath().startsWith("/notification/deletes");
    }

    public boolean isMyNotificationsUri(Uri uri) {
        return uri.getPath().startsWith("/notification/mine_summarized");
    }

    public boolean isResetSyncStatusUri(Uri uri) {
        return uri.getPath().startsWith("/reset_sync_status");
    }

    public boolean isDisableSyncUri(Uri uri) {
        return uri.getPath().startsWith("/disable_sync");
    }

    public boolean isEnableSyncUri(Uri uri) {
        return uri.getPath().startsWith("/enable_sync");
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Only regular data messages with extras go on; send-error and deleted types would also
        // fail the final equality test on their own.
        if (!extras.isEmpty() && !GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType) &&
                !GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType) &&
                GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            Log.v(TAG, "Received: " + extras.toString());
            Log.v(TAG, "Alert = " + extras.getString(ALERT));
            Log.v(TAG, "Resource = " + extras.getString(RESOURCE));

            processMessage(extras);
        }

        // Reached on both the skipped path and the handled path, and releases the wakeful hold
        // taken for this intent.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void sendNotification(int notificationId, String msg, Intent intent) {
        mNotificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification ID is also the request code. FLAG_UPDATE_CURRENT replaces the extras of
        // an earlier PendingIntent with the same code, so a repeat push for one resource points at
        // the newest target.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder;
        // From Android 8 a notification needs a channel; creating a channel whose ID already
        // exists keeps the existing one, so repeating this for each message still leaves a single
        // channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("galvotor_pushes", "Example Push Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(this, channel.getId());
        }
        else {
            builder = new NotificationCompat.Builder(this);
        }

        builder.setSmallIcon(R.drawable.ic_stat_action_info)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon))
                .setContentTitle(this.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(msg))
                .setContentText(msg);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        builder.setSound(alarmSound);
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        // Posting with an ID that is already shown replaces that notification instead of adding
        // another.
        mNotificationManager.notify(notificationId, builder.build());
    }

    public void processMessage(Bundle extras) {
        String alert = extras.getString(ALERT);
        String resource = extras.getString(RESOURCE);
        String messageUserId = extras.getString(USER_ID);
        String messageConferenceId = extras.getString(CONFERENCE_ID);

        // The default of -1 covers a missing or empty conference ID; a value such as "12" parses
        // to 12, and a non-numeric value makes parseLong throw out of this method.
        long conferenceId = -1;
        if (!TextUtils.isEmpty(messageConferenceId)) {
            conferenceId = Long.parseLong(messageConferenceId);
        }

        // Both -1 and 0 count as no conference, so nothing is synced or shown.
        if (conferenceId == -1 || conferenceId == 0) return;

        Context context = this.getApplicationContext();

        // Every step below, the alert included, needs a resource, so a push with only an alert
        // shows nothing.
        if (!TextUtils.isEmpty(resource)) {
            if (!TextUtils.isEmpty(messageUserId)) {
                //check if the notification is addressed to the current user

                Config config = new Config(context);
                // The IDs are compared as strings: a current ID of 42 matches "42" but not "042",
                // and a device with no current user drops every push addressed to a user.
                Long currentUserId = config.getUserId();
                if (currentUserId == null || !currentUserId.toString().equals(messageUserId)) return;
            }

            new AppInfo(context);
            Router router = new Router(context);

            Log.v(TAG, "Resource = " + resource);
            Uri resourceUri = null;

            if (!TextUtils.isEmpty(resource)) {
                resourceUri = Uri.parse(resource);
                Config config;

                // The conference is looked up in the shared "galvotor" database. A push for a
                // conference not stored on this device requests no sync.
                Conference conference = Conference.findById(context, conferenceId);
                if (conference != null) {
                    Log.v(TAG, "Conference ID = " + conference.getId());

                    config = new Config(context, conference.getId());

                    // Pushes become syncs only after the conference's first sync is done; until
                    // then they request nothing here.
                    if (!(config.isFirstSyncRequired(conference.getId()))) {
                        Account account = config.getAccount();
                        Bundle extrasBundle = new Bundle();
                        // These extras are shared by every sync branch below, and each branch adds
                        // its own SYNC_TYPE_KEY value; for example, a "/meeting/5" path requests
                        // type 800.
                        extrasBundle.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, conference.getId());
                        extrasBundle.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true);

                        // Tested first because a delete path also starts with "/meeting" and would
                        // otherwise fall through to the meetings sync.
                        if (isMeetingDeleteUri(resourceUri)) {
                            //negate the Id which represents the
                            //meeting in the local SQLite DB
                            long meetingId = -1 * Long.parseLong(resourceUri.getLastPathSegment());
                            //find the meeting record and remove
                            try {
                                // A path ending in 17 cancels local meeting -17. A failure here is
                                // logged and the alert step still runs, but a non-numeric last
                                // segment throws above, outside this try.
                                Meeting.cancel(config, meetingId);
                            } catch (Exception ex) {
                                Log.e(TAG, ex.toString(), ex);
                            }
                        } else if (isMessagesUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 700);
                            // The sync runs for the account from getAccount, against the
                            // conference content provider authority, with the extras built above.
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isMyContactsUri(resourceUri) || isUserProfileUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 500);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isMeetingsUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 800);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isCoreSyncUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isNotificationsUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 900);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isMapsUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 600);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isBannersUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1200);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isTranslationsUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1000);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isDisabledActionTypesUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1100);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isLocationsUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 601);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isMyExhibitorsUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 301);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isMyScheduleUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 400);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isUpdateNotificationsUri(resourceUri)) {
                            Log.v(TAG, "Sending request for notifications");

                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1400);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isDeleteNotificationsUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1500);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isMyNotificationsUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1300);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isActionsUri(resourceUri)) {
                            extrasBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1700);
                            ContentResolver.requestSync(account, "com.galvotor.aapsam2014.contentproviders.ConferenceProvider", extrasBundle);
                        } else if (isDisableSyncUri(resourceUri)) {
                            // The three sync-control paths change stored settings only and request
                            // no sync; a path that matches no branch does nothing in this block.
                            config.disableSync();
                        } else if (isEnableSyncUri(resourceUri)) {
                            config.setupSync();
                        } else if (isResetSyncStatusUri(resourceUri)) {
                            // Stores status "2" and timestamp "0" as user data through this
                            // conference's Config.
                            config.setUserData("notification_sync_status", Integer.toString(2));
                            config.setUserData("notification_sync_timestamp", "0");
                        }
                    }
                }
            }

            Log.v(TAG, "Alert = " + alert);
            // The notification is posted only when the alert text is non-empty.
            if (!TextUtils.isEmpty(alert)) {
                // This value is replaced below, because the resource is always non-empty at this
                // point. The resource hash gives one notification per resource, so a second push
                // for "/message/5" replaces the first.
                int notificationId = alert.hashCode();

                // The home screen stays the tap target when the conference exists but the user is
                // not authorized.
                Intent intent = router.getHomeIntent();

                if (!TextUtils.isEmpty(resource)) {
                    notificationId = resource.hashCode();
                    resourceUri = Uri.parse(resource);

                    // Looked up again because the earlier lookup exists only inside the sync
                    // block.
                    Conference conference = Conference.findById(context, conferenceId);
                    if (conference != null) {
                        Config config = new Config(context, conference.getId());
                        // Authorized means an account exists, the user is not anonymous and the
                        // config reports authorization.
                        boolean isAuthorized = config.getAccount() != null && !config.isAnonymousUser() && config.isAuthorized();

                        // If the first sync is still pending, the conference is stored and the tap
                        // opens MainActivity in a new task instead of a resource screen.
                        if (isAuthorized && config.isFirstSyncRequired(conference.getId())) {
                            config.setConferenceId(conference.getId());

                            intent = new Intent(Intent.ACTION_MAIN);

                            intent.setClass(context, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else if (isAuthorized) {
                            // Same order as the sync branches: a delete path opens meeting -17 if
                            // it is still stored, otherwise the meetings list.
                            if (isMeetingDeleteUri(resourceUri)) {
                                long meetingId = -1 * Long.parseLong(resourceUri.getLastPathSegment());
                                if (Meeting.exists(config, meetingId)) {
                                    intent = router.getMeetingIntent(meetingId);
                                } else {
                                    intent = router.getMeetingsIntent();
                                }
                            } else if (isMessagesUri(resourceUri)) {
                                intent = router.getInboxIntent();
                            } else if (isMeetingsUri(resourceUri)) {
                                intent = router.getMeetingsIntent();
                            } else if (isMyContactsUri(resourceUri)) {
                                intent = router.getMyContactsIntent();
                            } else if (isUserProfileUri(resourceUri)) {
                                // A path such as "/user/member/88" opens user 88; a non-numeric
                                // last segment throws.
                                intent = router.getUserIntent(Long.parseLong(resourceUri.getLastPathSegment()));
                            } else {
                                //default back to a browser if nothing else to do
                                intent = router.getLinkIntent(resource, resource);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                        }
                    } else {
                        //default back to a browser if nothing else to do
                        intent = router.getLinkIntent(resource, resource);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }

                // The notification carries the tap target chosen above, is titled with the app
                // name and shows the alert text.
                sendNotification(notificationId, alert, intent);
            }
        }
    }
}
