/*
 * Replaces the current user's personal schedule with the event list from the event service. It
 * queues a delete of every attendee-role row for this user, then the operations
 * EventRoleUserHandler builds for each scheduled event, and applies the batch in one applyBatch
 * call. The events URI is notified afterward, and the current time is recorded as the last-updated
 * record time.
 */
package com.galvotor.jobs;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.net.Uri;

import com.galvotor.api.dto.ItemDTO;
import com.galvotor.api.services.EventService;
import com.galvotor.beanhandlers.EventRoleUserHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.EventRoleUser;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SyncMyScheduleFromNetworkJob extends SyncJob
{
    public SyncMyScheduleFromNetworkJob(Config config)
    {
        super(config);
    }

    @Override
    public void sync() throws Exception
    {
        EventService eventService = getClient().getEventService();
        List<ItemDTO> itemDTOs = eventService.schedule();

        ArrayList<ContentProviderOperation> sqlOperations = new ArrayList<ContentProviderOperation>();

        // Remove ALL scheduled events
        Uri uri = getConfig().buildUri(ConferenceProvider.BASE_EVENTS_ROLES_USERS_URI);
        ContentProviderOperation.Builder removeBuilder = ContentProviderOperation.newDelete(uri);
        // Only attendee-role rows of the current user match, so rows with other roles or other
        // users are kept.
        removeBuilder.withSelection("user_id = ? AND  role_id = ?",
                new String[] { getUserId().toString(), Integer.toString(EventRoleUser.ROLE_EVENT_ATTENDEE) });

        // Placed first so the handler's inserts land on an emptied schedule; an empty response
        // clears the user's schedule.
        sqlOperations.add(removeBuilder.build());

        ArrayList<EventRoleUser> eventRoleUserCollection = new ArrayList<EventRoleUser>();

        for (ItemDTO itemDTO : itemDTOs)
        {
            // The event id comes first, the current user third and null fourth, with the literal 1
            // as the second argument.
            EventRoleUser eventRoleUser = new EventRoleUser(itemDTO.id, 1, getUserId(), null);
            eventRoleUserCollection.add(eventRoleUser);
        }

        EventRoleUserHandler beanProcessor = new EventRoleUserHandler(getConfig());
        // Appended after the delete, so the batch applies the removal and then the inserts.
        sqlOperations.addAll(beanProcessor.parse(eventRoleUserCollection));

        if (!sqlOperations.isEmpty())
        {
            // Apply all updates
            ContentResolver resolver = getContentResolver();
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", sqlOperations);
        }

        // Notify UI
        getContentResolver().notifyChange(ConferenceProvider.BASE_EVENTS_URI, null, false);
        // The current time is recorded because the schedule response carries no timestamp that
        // this code reads.
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
