/*
 * Adds an event to the user's schedule. save records the action, inserts an attendee role row for
 * the user locally, notifies event observers and, when calendar syncing is on, pushes the event to
 * the device calendar. syncToNetwork later sends the same add to the server, together with the
 * optional source.
 */
package com.galvotor.models.actions;

import com.galvotor.api.services.EventService;
import com.galvotor.beanhandlers.EventRoleUserHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.EventRoleUser;
import com.galvotor.util.CalendarHelper;

public class EventAddToScheduleAction extends Action {
    /**
     * Attendee row built in the constructor from the event id and the config user id, with the
     * attendee role and null as its last argument.
     */
    private EventRoleUser mEventRoleUser;

    public EventAddToScheduleAction(Config config, Long eventId) {
        super(config, "EVENT_ADD_TO_SCHEDULE", config.getUserId(), eventId, null, "SYNC_POST");

        // keep a local copy
        mEventRoleUser = new EventRoleUser(eventId, EventRoleUser.ROLE_EVENT_ATTENDEE, config.getUserId(), null);
    }

    public EventAddToScheduleAction() {
    }

    @Override
    public void save() {
        // The action is recorded before the local insert and regardless of the insert's outcome.
        super.save();

        // update the local copy
        EventRoleUserHandler handler = new EventRoleUserHandler(getConfig());
        getContentResolver().insert(handler.buildUri(ConferenceProvider.BASE_EVENTS_ROLES_USERS_URI),
                handler.getContentValues(mEventRoleUser));
        getContentResolver().notifyChange(ConferenceProvider.BASE_EVENTS_URI, null, false);

        CalendarHelper calHelper = new CalendarHelper(getConfig());

        // The calendar step is skipped entirely when the helper reports it is not syncable.
        if (calHelper.isSyncable()) {
            calHelper.syncEvent(getTargetId());
        }
    }

    /**
     * Convenience overload that leaves the source null.
     */
    public static void createInBackground(Config config, Long eventId) {
        createInBackground(config, eventId, null);
    }

    public static void createInBackground(Config config, Long eventId, String source) {
        EventAddToScheduleAction action = new EventAddToScheduleAction(config, eventId);
        action.setSource(source);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception {
        EventService eventService = getClient().getEventService();
        // The source set before saving travels with the action to this call.
        eventService.addToSchedule(getTargetId(), getSource());

        super.syncToNetwork();
    }

}
