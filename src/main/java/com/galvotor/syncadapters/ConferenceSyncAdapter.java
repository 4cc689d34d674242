/*
 * Maps each sync type that BaseSyncAdapter passes in to the jobs or model sync calls that refresh
 * one part of the conference's local data; a type with no case does nothing. Type 1 first
 * refreshes the conference, then hands its update time to each model's sync. Cases 600 and 900
 * fall through: 600 into 601's location sync, 900 into the notification sync of 1300 to 1500.
 * Exceptions propagate to BaseSyncAdapter, which counts them in the SyncResult. Case 1700 is the
 * exception: each action's failure there is logged and the loop goes on.
 */
package com.galvotor.syncadapters;

import android.content.Context;

import com.galvotor.api.Galvotor;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.jobs.SyncCampaignsJob;
import com.galvotor.jobs.SyncCreativesJob;
import com.galvotor.jobs.SyncCurrentConferenceJob;
import com.galvotor.jobs.SyncDisabledActionTypesJob;
import com.galvotor.jobs.SyncLocationsJob;
import com.galvotor.jobs.SyncMeetingsJob;
import com.galvotor.jobs.SyncMessagesJob;
import com.galvotor.jobs.SyncMyContactsFromNetworkJob;
import com.galvotor.jobs.SyncMyExhibitorsFromNetworkJob;
import com.galvotor.jobs.SyncMyScheduleFromNetworkJob;
import com.galvotor.jobs.SyncPlacementsJob;
import com.galvotor.jobs.SyncTranslationsJob;
import com.galvotor.models.CheckIn;
import com.galvotor.models.ConferenceTag;
import com.galvotor.models.Event;
import com.galvotor.models.Exhibitor;
import com.galvotor.models.Feature;
import com.galvotor.models.FeedEntry;
import com.galvotor.models.Leaderboard;
import com.galvotor.models.Meeting;
import com.galvotor.models.Message;
import com.galvotor.models.Note;
import com.galvotor.models.Poster;
import com.galvotor.models.Survey;
import com.galvotor.models.User;
import com.galvotor.models.ZMenuItem;
import com.galvotor.models.ZSyncResult;
import com.galvotor.models.actions.Action;
import com.galvotor.models.notifications.Notification;
import com.galvotor.util.Log;

/**
 * The sync of one conference's data (ConferenceProvider), by the sync types GcmIntentService,
 * ActionListFragment and SetupPeriodicSyncStep request.
 */
public class ConferenceSyncAdapter extends BaseSyncAdapter {

    public ConferenceSyncAdapter(Context context) {
        super(context);
    }

    @Override
    protected void sync(Config config, int syncType) throws Exception {
        // A type with no case, such as 0 when the extras carry no SYNC_TYPE_KEY, ends the sync
        // without doing any work.
        switch (syncType) {
            case 1:
                // The core data: the conference, then each list its update time says has changed.
                new SyncCurrentConferenceJob(config).execute();
                // This is read after SyncCurrentConferenceJob, so every call below gets the update
                // time just fetched. If getConference() returns null here, the
                // NullPointerException reaches BaseSyncAdapter, which logs it and counts an IO
                // error.
                String conferenceTime = config.getConference().getUpdatedOn();
                // An exception from any call stops the rest of this case, so the later lists keep
                // their old rows until the next type 1 sync.
                Event.sync(config, conferenceTime);
                Exhibitor.sync(config, conferenceTime);
                Poster.sync(config, conferenceTime);
                User.sync(config, conferenceTime);
                ConferenceTag.sync(config, conferenceTime);
                CheckIn.sync(config, conferenceTime);
                Feature.sync(config, conferenceTime);
                Leaderboard.sync(config, conferenceTime);
                Survey.sync(config, conferenceTime);
                ZMenuItem.sync(config, conferenceTime);
                // The signed-in user's own rows.
                User.syncMainUser(config, conferenceTime);
                User.syncMyContacts(config, conferenceTime);
                Event.syncMySchedule(config, conferenceTime);
                Exhibitor.syncMyExhibitors(config, conferenceTime);
                Poster.syncMyPosters(config, conferenceTime);
                // Meeting.sync and Message.sync here cover the same data as types 800 and 700, but
                // they go through the model calls with the conference time rather than through the
                // jobs' last record times.
                Meeting.sync(config, conferenceTime);
                Message.sync(config, conferenceTime);
                Note.sync(config, conferenceTime);
                break;
            case 301:
                new SyncMyExhibitorsFromNetworkJob(config).execute();
                break;
            case 400:
                new SyncMyScheduleFromNetworkJob(config).execute();
                // Alarms are rebuilt only after the schedule job returns; if the job throws, the
                // existing alarms stay as they were.
                config.getMyScheduleAlarmHelper().scheduleAllAlarms();
                break;
            case 500:
                new SyncMyContactsFromNetworkJob(config).execute();
                break;
            // There is no break here: type 600 falls through into case 601 and runs the same
            // location sync.
            case 600:
                // The maps themselves come with the conference database; their features are synced.
            case 601:
                // Besides the constant argument 1, the job gets the last updated record time that
                // ZSyncResult keeps under SyncLocationsJob's class, so each job type keeps its own
                // position.
                new SyncLocationsJob(config, 1, ZSyncResult.getLastUpdatedRecordTime(config, SyncLocationsJob.class)).execute();
                break;
            case 700:
                new SyncMessagesJob(config, 1, ZSyncResult.getLastUpdatedRecordTime(config, SyncMessagesJob.class)).execute();
                break;
            case 800:
                new SyncMeetingsJob(config, 1, ZSyncResult.getLastUpdatedRecordTime(config, SyncMeetingsJob.class)).execute();
                break;
            case 900:
                // My feed, then the notifications of changed data.
                FeedEntry.createOrUpdate(config, Galvotor.getInstance(config).getService().feedEntries().body());
            case 1300:
            case 1400:
            case 1500:
                // Types 900, 1300, 1400 and 1500 all end here.
                Notification.sync(config);
                break;
            case 1000:
                new SyncTranslationsJob(config).execute();
                break;
            case 1100:
                new SyncDisabledActionTypesJob(config).execute();
                break;
            case 1200:
                // The banners: creatives, campaigns and placements, each from its own last record time.
                new SyncCreativesJob(config, 1, ZSyncResult.getLastUpdatedRecordTime(config, SyncCreativesJob.class)).execute();
                new SyncCampaignsJob(config, 1, ZSyncResult.getLastUpdatedRecordTime(config, SyncCampaignsJob.class)).execute();
                new SyncPlacementsJob(config, 1, ZSyncResult.getLastUpdatedRecordTime(config, SyncPlacementsJob.class)).execute();
                break;
            case 1700:
                // The pending actions, oldest first; one that fails stays for the next sync.
                for (Action action : Action.findAll(config.getContext())) {
                    try {
                        // Catching each action's failure keeps it from blocking the rest. The
                        // failure is only logged and is not counted in the SyncResult.
                        action.syncToNetwork();
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName(), e.toString(), e);
                    }
                }
                // Sent once after the loop, however many actions succeeded, so observers of the
                // actions URI reload. The false argument asks for no network sync.
                config.getContentResolver().notifyChange(GalvotorProvider.BASE_ACTIONS_URI, null, false);
                break;
        }
    }
}
