/*
 * Fills one check-in list row from a cursor: the user icon, a bold user name followed by either a
 * localized "checked in" phrase or the row's display text, and a line with the time and location.
 * The icon opens the user through Router when the row has a nonzero user id and a user title. The
 * location line opens the event when the row points at an event. Both listeners read their id from
 * a view tag, so each click uses the row that view currently shows. The conference name from
 * Config stands in when a row has no location name.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.CheckIn;
import com.galvotor.util.DateUtils;
import com.galvotor.util.Router;

public class CheckInDataBinder extends ItemDataBinder {
    private static final String TAG = "CheckInDataBinder";
    private Config mConfig;
    private Router mRouter;
    /**
     * Read once in the constructor, so a conference change in Config later is not seen by this
     * binder; it is the location text when location_name is empty.
     */
    private String mConferenceTitle;

    public CheckInDataBinder(BaseActivity activity) {
        // The default user logo drawable goes to the base class along with the activity.
        super(activity, R.drawable.default_user_logo);
        this.mConfig = new Config(activity.getApplicationContext());
        this.mRouter = new Router(activity);
        this.mConferenceTitle = this.mConfig.getConference().getName();
    }

    public void bindListItem(View v, Context context, Cursor c) {
        Long userId = Long.valueOf(c.getLong(c.getColumnIndex("user_id")));
        String userTitle = c.getString(c.getColumnIndex("user_title"));
        ImageView userLogo = (ImageView) v.findViewById(R.id.check_in_user_logo);
        String iconUri = c.getString(c.getColumnIndex("user_icon_uri"));
        if (TextUtils.isEmpty(iconUri)) {
            bindDefaultIcon(userLogo);
        } else {
            bindIcon(iconUri, userLogo);
        }
        // The check uses user_title before the full-name fallback below, so a row with only
        // user_full_name shows a name but its icon is not clickable.
        if (userId == null || userId.longValue() == 0 || TextUtils.isEmpty(userTitle)) {
            // Clearing the listener keeps a view bound earlier to another row from still opening
            // that row's user.
            userLogo.setOnClickListener(null);
        } else {
            // Storing the id on the view rather than in the listener lets the click read whatever
            // row was bound last.
            userLogo.setTag(R.id.tag_user_id, userId);
            userLogo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Long userId = (Long) v.getTag(R.id.tag_user_id);
                    CheckInDataBinder.this.mRouter.showUser(userId);
                }
            });
        }
        // mode_id holds an enum ordinal, so reordering CheckIn.MODES would change which rows count
        // as plain check-ins.
        int modeId = c.getInt(c.getColumnIndex("mode_id"));
        int locationTypeId = c.getInt(c.getColumnIndex("location_type_id"));
        Long locationId = Long.valueOf(c.getLong(c.getColumnIndex("location_id")));
        Long eventId = Long.valueOf(c.getLong(c.getColumnIndex("event_id")));
        String location = c.getString(c.getColumnIndex("location_name"));
        if (TextUtils.isEmpty(location)) {
            location = this.mConferenceTitle;
        }
        // The name falls back from user_title to user_full_name, then to "Anonymous" when both are
        // empty.
        if (TextUtils.isEmpty(userTitle)) {
            userTitle = c.getString(c.getColumnIndex("user_full_name"));
        }
        if (TextUtils.isEmpty(userTitle)) {
            userTitle = "Anonymous";
        }
        // The name is escaped so that it shows as written, not as markup.
        String html = "<b>" + TextUtils.htmlEncode(userTitle) + "</b>";
        html = html + "  ";
        if (modeId == CheckIn.MODES.CHECK_IN.ordinal()) {
            html = html + this.mConfig.t(R.string.actions_check_in_checked_in);
        } else {
            // display_value is appended without escaping, so any HTML in it is rendered, and the
            // LinkMovementMethod set below makes its links tappable.
            html = html + c.getString(c.getColumnIndex("display_value"));
        }
        TextView displayValue = (TextView) v.findViewById(R.id.check_in_display_value);
        displayValue.setMovementMethod(LinkMovementMethod.getInstance());
        displayValue.setText(Html.fromHtml(html));
        String timestring = c.getString(c.getColumnIndex("updated_on"));
        timestring = DateUtils.prettyTime(timestring);
        TextView timeAndLoc = (TextView) v.findViewById(R.id.check_in_time_and_location);
        // Only event locations with a nonzero event id get a link. For example, type TYPE_EVENT
        // with event id 42 gives an underlined location that opens event 42, while event id 0
        // gives plain "… at Hall" text with no listener.
        if (locationTypeId != GalvotorDatabase.TYPE_EVENT || locationId == null || eventId == null || eventId.longValue() == 0) {
            // This text is set without Html.fromHtml, so it shows as written.
            String timeAndLocationText = timestring + "  at " + location;
            timeAndLoc.setOnClickListener(null);
            timeAndLoc.setText(timeAndLocationText);
            return;
        }
        String timeAndLocationText = timestring + "  at  <u>" + location + "</u>";
        timeAndLoc.setTag(R.id.tag_event_id, eventId);
        timeAndLoc.setText(Html.fromHtml(timeAndLocationText));
        timeAndLoc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Long eventId = (Long) v.getTag(R.id.tag_event_id);
                CheckInDataBinder.this.mRouter.showEvent(eventId);
            }
        });
    }
}
