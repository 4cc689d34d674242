/*
 * Removes an event from the user's schedule, the reverse of adding it. save records the action,
 * deletes the matching attendee role row, notifies event observers and, when calendar syncing is
 * on, removes the event from the device calendar. syncToNetwork later sends the removal to the
 * server.
 */
package com.galvotor.models.actions;

import com.galvotor.api.services.EventService;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.EventRoleUser;
import com.galvotor.util.CalendarHelper;

public class EventRemoveFromScheduleAction extends Action
{
    public EventRemoveFromScheduleAction(Config config, Long eventId)
    {
        super(config, "EVENT_REMOVE_FROM_SCHEDULE", config.getUserId(), eventId, null, "SYNC_DELETE");
    }

    public EventRemoveFromScheduleAction(){}

    @Override
    public void save()
    {
        super.save();

        // update the local copy
        String whereClause = "event_id = ? AND role_id = ? AND user_id = ?";
        // These arguments match one attendee row: event = target id, role = attendee, user =
        // getFromId(). That is the same key EventAddToScheduleAction inserts. The values are bound
        // as arguments rather than written into the SQL text.
        String[] whereParms = new String[]{
            String.valueOf(getTargetId()), Integer.toString(EventRoleUser.ROLE_EVENT_ATTENDEE), String.valueOf(getFromId())
        };
        getContentResolver().delete(buildUri(ConferenceProvider.BASE_EVENTS_ROLES_USERS_URI), whereClause, whereParms);
        getContentResolver().notifyChange(ConferenceProvider.BASE_EVENTS_URI, null, false);

        CalendarHelper calHelper = new CalendarHelper(getConfig());

        if (calHelper.isSyncable())
        {
            calHelper.removeEvent(getTargetId());
        }
    }

    public static void createInBackground(Config config, Long eventId)
    {
        Action action = new EventRemoveFromScheduleAction(config, eventId);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        EventService eventService = getClient().getEventService();
        // No source is sent here, unlike the add call.
        eventService.removeFromSchedule(getTargetId());
        super.syncToNetwork();
    }
}
