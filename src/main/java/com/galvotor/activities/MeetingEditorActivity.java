package com.galvotor.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.api.services.MeetingService;
import com.galvotor.config.Config;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.Conference;
import com.galvotor.models.Event;
import com.galvotor.models.Feature;
import com.galvotor.models.Meeting;
import com.galvotor.util.CalendarHelper;
import com.galvotor.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Creates a meeting with one invitee (extras invitee_id, invitee_type_id 2 or 3, invitee_name) or
 * edits one (extra event_id, the meeting's local id). Dates and times are shown and picked in the
 * conference's timezone, in Event's editing formats. The meeting is saved on the server at once and
 * the server's copy is stored.
 */
public class MeetingEditorActivity extends BaseActivity {
    private static final String TAG = "MeetingEditorActivity";
    private static final String TAG_SAVE_PROGRESS_DIALOG = "save_progress_dialog";

    private long mEventId;
    private List<String> mLocationNames;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        mEventId = getIntent().getLongExtra(Event.EVENT_ID, 0);
        Event event;
        if (mEventId != 0) {
            event = Event.findForEditing(getConfig(), mEventId);
            if (event == null) {
                Toast.makeText(this, getConfig().t(R.string.meeting_not_found), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        } else {
            event = new Event();
            event.setLocationNamesForEditing(Feature.getFeatureNames(getConfig()));
        }

        setContentView(R.layout.activity_meeting_editor);
        setTitle(getConfig().t(mEventId != 0 ? R.string.meeting_edit : R.string.request_meeting));

        mLocationNames = event.getLocationNamesForEditing();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mLocationNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner locationSpinner = (Spinner) findViewById(R.id.meeting_location_spinner);
        locationSpinner.setAdapter(adapter);

        ((TextView) findViewById(R.id.meeting_participants)).setText(mEventId != 0 ? event.getParticipantNames()
                : getIntent().getStringExtra(Event.INVITEE_NAME));

        if (savedInstanceState == null && mEventId != 0) {
            ((EditText) findViewById(R.id.meeting_title_input)).setText(event.getTitle());
            ((EditText) findViewById(R.id.meeting_content_input)).setText(event.getContent());
            ((TextView) findViewById(R.id.meeting_start_date)).setText(event.getStartDate());
            ((TextView) findViewById(R.id.meeting_start_time)).setText(event.getStartTime());
            ((TextView) findViewById(R.id.meeting_finish_date)).setText(event.getFinishDate());
            ((TextView) findViewById(R.id.meeting_finish_time)).setText(event.getFinishTime());
            locationSpinner.setSelection(Math.max(0, mLocationNames.indexOf(event.getLocation())));
        }
    }

    private TimeZone getTimeZone() {
        Conference conference = getConference();
        return TimeZone.getTimeZone(conference == null ? "UTC" : conference.getTimezone());
    }

    private SimpleDateFormat getFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(getTimeZone());
        return format;
    }

    /**
     * The field's date or time, or now when the field is empty.
     */
    private Calendar getCalendar(TextView field, String pattern) {
        Calendar calendar = Calendar.getInstance(getTimeZone());
        try {
            calendar.setTime(getFormat(pattern).parse(field.getText().toString()));
        } catch (ParseException e) {
            // keep now
        }
        return calendar;
    }

    /**
     * Opens a date picker for a date field (android:onClick in the layout).
     */
    public void pickDate(View view) {
        final TextView field = (TextView) view;
        final Calendar calendar = getCalendar(field, Event.DATE_FORMAT);

        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                calendar.set(year, month, day);
                field.setText(getFormat(Event.DATE_FORMAT).format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Opens a time picker for a time field (android:onClick in the layout).
     */
    public void pickTime(View view) {
        final TextView field = (TextView) view;
        final Calendar calendar = getCalendar(field, Event.TIME_FORMAT);

        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hour, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                field.setText(getFormat(Event.TIME_FORMAT).format(calendar.getTime()));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    /**
     * The server timestamp (UTC) of a date and a time field, or null when either is not set.
     */
    private String getTimestamp(int dateId, int timeId) {
        String text = ((TextView) findViewById(dateId)).getText() + " " + ((TextView) findViewById(timeId)).getText();
        try {
            Date date = getFormat(Event.DATE_FORMAT + " " + Event.TIME_FORMAT).parse(text);
            SimpleDateFormat timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000000Z'", Locale.US);
            timestamp.setTimeZone(TimeZone.getTimeZone("UTC"));
            return timestamp.format(date);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_meeting_save) {
            saveMeeting();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new meeting names its invitee; an edit leaves the participants as they are.
     */
    public void saveMeeting() {
        EditText titleView = (EditText) findViewById(R.id.meeting_title_input);
        String title = titleView.getText().toString();
        if (TextUtils.isEmpty(title)) {
            titleView.setError(getConfig().t(R.string.meeting_title_blank_error));
            return;
        }

        String start = getTimestamp(R.id.meeting_start_date, R.id.meeting_start_time);
        String finish = getTimestamp(R.id.meeting_finish_date, R.id.meeting_finish_time);
        // Both timestamps have one format, so they compare as strings.
        if (start == null || finish == null || finish.compareTo(start) < 0) {
            Toast.makeText(this, getConfig().t(R.string.meeting_time_invalid), Toast.LENGTH_LONG).show();
            return;
        }

        int location = ((Spinner) findViewById(R.id.meeting_location_spinner)).getSelectedItemPosition();

        Map<String, Object> body = new HashMap<String, Object>();
        body.put("name", title);
        body.put("start", start);
        body.put("finish", finish);
        // Index 0 is the blank entry: no location.
        body.put("location", location > 0 ? mLocationNames.get(location) : null);
        body.put("content", ((EditText) findViewById(R.id.meeting_content_input)).getText().toString());

        if (mEventId == 0) {
            Map<String, Object> invitee = new HashMap<String, Object>();
            invitee.put("id", getIntent().getLongExtra(Event.INVITEE_ID, 0));
            invitee.put("type", GalvotorDatabase.getTypeClass(getIntent().getIntExtra(Event.INVITEE_TYPE_ID, GalvotorDatabase.TYPE_USER)));
            body.put("participants", Collections.singletonList(invitee));
        }

        showProgressDialog(TAG_SAVE_PROGRESS_DIALOG, getConfig().t(R.string.actions_processing));
        new SaveMeetingTask(this, getConfig(), mEventId, body).execute();
    }

    /**
     * The result is the saved meeting, or the message to show.
     */
    public void onSaveFinished(Object result) {
        hideDialog(TAG_SAVE_PROGRESS_DIALOG);

        if (result instanceof MeetingDTO) {
            Toast.makeText(this, getConfig().t(R.string.meeting_saved), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, result != null ? result.toString() : getConfig().t(R.string.error_try_again),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public String getScreenName() {
        return mEventId != 0 ? "/meeting/editor/" + Math.abs(mEventId) : "/meeting/creator";
    }

    /**
     * Creates (event id 0) or updates the meeting on the server and stores the answer; the meeting
     * is stored under its negated server id.
     */
    private static class SaveMeetingTask extends AsyncTask<Void, Void, Object> {
        private MeetingEditorActivity mActivity;
        private Config mConfig;
        private long mEventId;
        private Map<String, Object> mBody;

        SaveMeetingTask(MeetingEditorActivity activity, Config config, long eventId, Map<String, Object> body) {
            mActivity = activity;
            mConfig = config;
            mEventId = eventId;
            mBody = body;
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                MeetingService service = Galvotor.getInstance(mConfig).getMeetingService();
                MeetingDTO meeting = mEventId == 0 ? service.create(mBody) : service.update(Math.abs(mEventId), mBody);
                Meeting.createOrUpdate(mConfig, meeting);

                CalendarHelper calHelper = new CalendarHelper(mConfig);
                if (calHelper.isSyncable()) {
                    calHelper.syncEvent(-meeting.id);
                }
                return meeting;
            } catch (GalvotorError e) {
                Log.e(TAG, e.toString(), e);
                // Only client errors show the server's body.
                return e.isClientError() ? e.getErrorBody() : null;
            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            mActivity.onSaveFinished(result);
        }
    }
}
