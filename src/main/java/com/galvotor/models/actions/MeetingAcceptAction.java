/*
 * Accepts a meeting invitation. save records the action, inserts a participant role row with
 * status "confirmed", notifies event observers and, when calendar syncing is on, updates the
 * device calendar. syncToNetwork then sends the accept to the server.
 */
package com.galvotor.models.actions;

import com.galvotor.api.services.MeetingService;
import com.galvotor.beanhandlers.EventRoleUserHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.EventRoleUser;
import com.galvotor.util.CalendarHelper;

public class MeetingAcceptAction extends Action
{
    /**
     * Participant row carrying the confirmed status. save writes it through the event role-user
     * handler.
     */
    private EventRoleUser mEventRoleUser;

    public MeetingAcceptAction(Config config, Long meetingId)
    {
        super(config, "MEETING_ACCEPT", config.getUserId(), meetingId, null, "SYNC_PUT");

        // keep a local copy
        mEventRoleUser = new EventRoleUser(meetingId, EventRoleUser.ROLE_EVENT_PARTICIPANT, config.getUserId(), "confirmed");
    }

    public MeetingAcceptAction(){}

    @Override
    public void save()
    {
        // The action is recorded before the local row is written.
        super.save();

        // update the local copy
        EventRoleUserHandler handler = new EventRoleUserHandler(getConfig());
        getContentResolver().insert(handler.buildUri(ConferenceProvider.BASE_EVENTS_ROLES_USERS_URI),
                handler.getContentValues(mEventRoleUser));
        getContentResolver().notifyChange(ConferenceProvider.BASE_EVENTS_URI, null, false);

        CalendarHelper calHelper = new CalendarHelper(getConfig());

        if (calHelper.isSyncable())
        {
            calHelper.syncEvent(getTargetId());
        }
    }

    public static void createInBackground(Config config, Long meetingId)
    {
        MeetingAcceptAction action = new MeetingAcceptAction(config, meetingId);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        MeetingService meetingService = getClient().getMeetingService();
        // The server receives the absolute value of the target id, so a target of -42 is sent as
        // 42. The locally stored row keeps the signed id.
        meetingService.accept(Math.abs(getTargetId()));
        super.syncToNetwork();
    }
}
