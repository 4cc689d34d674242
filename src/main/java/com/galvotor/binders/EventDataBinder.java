package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.models.Event;
import com.galvotor.util.DateUtils;

/**
 * Binds one session or meeting row: logo, title, time span in the conference's timezone,
 * location and track colour, plus the expander that opens the row's actions.
 */
public class EventDataBinder extends ItemDataBinder {
    private String mTimezone;

    public EventDataBinder(Context context) {
        super(context, R.drawable.default_event_logo);
        this.mTimezone = new Config(context).getConference().getTimezone();
    }

    public void bindListItem(View v, Context context, Cursor c) {
        Event event = new Event();
        event.initFromCursor(c);
        final boolean isMeeting = event.getIsMeeting() == 1;

        // The row carries the id and kind, which the lists read when the row is tapped.
        v.setTag(R.id.tag_event_id, event.getId());
        v.setTag(R.id.tag_event_is_meeting, event.getIsMeeting());

        ((TextView) v.findViewById(R.id.event_title)).setText(event.getTitle());
        ((TextView) v.findViewById(R.id.event_time)).setText(
                DateUtils.getFormattedTimestamp(event.getStart(), Event.TIME_FORMAT, mTimezone) + " - "
                + DateUtils.getFormattedTimestamp(event.getFinish(), Event.TIME_FORMAT, mTimezone));

        TextView location = (TextView) v.findViewById(R.id.event_location);
        location.setText(event.getLocation());
        location.setVisibility(TextUtils.isEmpty(event.getLocation()) ? View.GONE : View.VISIBLE);

        v.findViewById(R.id.event_track_color).setBackgroundColor(parseColor(event.getTrackColor()));

        ImageView logo = (ImageView) v.findViewById(R.id.event_logo);
        if (TextUtils.isEmpty(event.getIconUri())) {
            bindDefaultIcon(logo);
        } else {
            bindIcon(event.getIconUri(), logo);
        }

        // The actions dialogs read the item from these tags on the expander.
        View expander = v.findViewById(R.id.expander);
        if (isMeeting) {
            expander.setTag(R.id.tag_meeting_id, event.getId());
            expander.setTag(R.id.tag_meeting_name, event.getTitle());
            expander.setTag(R.id.tag_meeting_state, TextUtils.isEmpty(event.getMeetingState()) ? "" : event.getMeetingState());
        } else {
            expander.setTag(R.id.tag_event_id, event.getId());
            expander.setTag(R.id.tag_event_name, event.getTitle());
            expander.setTag(R.id.tag_event_is_my_event, event.getIsMyEvent());
        }
        expander.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The row must have been inflated with a BaseActivity context.
                BaseActivity activity = (BaseActivity) view.getContext();
                if (isMeeting) {
                    activity.showMeetingActionsDialog(view);
                } else {
                    activity.showEventActionsDialog(view);
                }
            }
        });
    }
}
