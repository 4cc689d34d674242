/*
 * Meetings are stored as event rows. createOrUpdate applies MeetingHandler's operations and
 * notifies the events URI, while cancel and exists work through Event. Static tables map meeting
 * states to numbers and list the sort clauses and the selectable states. sync runs a meetings sync
 * job and afterwards pushes to the device calendar through CalendarHelper, but only when the
 * helper reports that it can sync.
 */
package com.galvotor.models;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;

import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.beanhandlers.MeetingHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.jobs.SyncMeetingsJob;
import com.galvotor.util.CalendarHelper;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Meeting {

    @SuppressWarnings("unused")
    final private static String TAG = Meeting.class.getSimpleName();

    public static final String STATE_ORGANIZER = "organizer";
    public static final String STATE_CONFIRMED = "confirmed";
    public static final String STATE_DECLINED = "declined";
    public static final String STATE_PENDING = "pending";

    static public final ArrayList<String> SORT_OPTIONS = new ArrayList<>();
    static public final ArrayList<String> STATE_OPTIONS = new ArrayList<>();

    /**
     * Maps each state constant to 1 through 4 in declaration order. HashMap.get returns null for
     * any other string.
     */
    public static final HashMap<String, Integer> STATE_PRIORITIES = new HashMap<>();

    static {
        STATE_PRIORITIES.put(STATE_ORGANIZER, 1);
        STATE_PRIORITIES.put(STATE_CONFIRMED, 2);
        STATE_PRIORITIES.put(STATE_DECLINED, 3);
        STATE_PRIORITIES.put(STATE_PENDING, 4);

        // Each entry is an SQL ORDER BY fragment, ordering by start or by title after
        // upper-casing.
        SORT_OPTIONS.add("UPPER( start) ASC");
        SORT_OPTIONS.add("UPPER( title) ASC");

        // Only confirmed and declined are listed; organizer and pending are left out.
        STATE_OPTIONS.add(STATE_CONFIRMED);
        STATE_OPTIONS.add(STATE_DECLINED);
    }

    public static void createOrUpdate(final Config config, final List<MeetingDTO> meetings) throws Exception {
        final Context context = config.getContext();

        final MeetingHandler handler = new MeetingHandler(config);
        final ArrayList<ContentProviderOperation> operations = handler.parse(meetings);

        final ContentResolver resolver = context.getContentResolver();
        if (!operations.isEmpty()) {
            resolver.applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
        }
        resolver.notifyChange(ConferenceProvider.BASE_EVENTS_URI, null, false);
    }

    /**
     * Wraps one DTO in a list so it goes through the same batch and notification path.
     */
    public static void createOrUpdate(final Config config, final MeetingDTO meeting) throws Exception {
        final List<MeetingDTO> meetings = new ArrayList<MeetingDTO>();
        meetings.add(meeting);
        createOrUpdate(config, meetings);
    }

    public static void sync(final Config config, final String updated) throws Exception {

        final String lastUpdated = ZSyncResult.getLastUpdatedRecordTime(config, SyncMeetingsJob.class);
        if (DateUtils.compare(updated, lastUpdated) == 1) {
            new SyncMeetingsJob(config, 1, lastUpdated).execute();
            // The calendar is touched only when the job ran, and only after its execute() call has
            // returned.
            final CalendarHelper helper = new CalendarHelper(config);
            if (helper.isSyncable()) {
                helper.sync();
            }
        }
    }

    /**
     * Removes a cancelled meeting by its local (negated) id, with its participants and tags.
     */
    public static void cancel(final Config config, final long id) throws Exception {
        // The event row is deleted first. If that delete throws, the calendar entry is never
        // removed.
        Event.delete(config, Collections.singletonList(id));
        final CalendarHelper helper = new CalendarHelper(config);
        if (helper.isSyncable()) {
            helper.removeEvent(id);
        }
    }

    public static boolean exists(final Config config, final long id) {
        return Event.findById(config, id) != null;
    }
}
