/*
 * Lets the flow continue only when the configured conference is in the active state; otherwise it
 * opens the conference list as the home screen. Any exception during the check is reported to
 * Crashlytics with context keys, and the flow also ends on the conference list.
 */
package com.galvotor.handlers;

import android.content.Intent;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.galvotor.activities.ConferenceListActivity;
import com.galvotor.models.Conference;
import com.galvotor.util.Log;

public class ConferenceListHandler extends BaseHandler {
    @Override
    public void execute() {
        super.execute();

        Conference c = null;

        try {
            c = getConfig().getConference();
            
            // A null conference, or any state other than exactly "active" (empty included), leads
            // to the list instead of onSuccess.
            if (c != null && !TextUtils.isEmpty(c.getCurrentState()) && c.getCurrentState().equals("active")) {
                onSuccess();
            } else {
                launchConferenceListActivity();
            }
        } catch (Exception e) {
            // Reading the keys calls the config and conference getters again. If that throws, the
            // inner catch still reports the original exception rather than the new one.
            try {
                Crashlytics.setBool("config_is_null", (getConfig() == null));
                
                if (getConfig() != null) {
                    Crashlytics.setLong("user_id", getConfig().getUserId());
                    Crashlytics.setLong("conference_id", getConfig().getConferenceId());
                    Crashlytics.setBool("conference_is_null", (c == null));

                    if (c != null) {
                        Crashlytics.setString("conference_state", c.getCurrentState());
                    }
                }

                Crashlytics.logException(e);
            } catch (Exception e1) {
                Crashlytics.logException(e);
            }
            
            Log.e(getLogTag(), e.toString(), e);
            launchConferenceListActivity();
        }
    }

    public void launchConferenceListActivity() {
        Intent targetIntent = new Intent(getActivity(), ConferenceListActivity.class);
        targetIntent.putExtra("is_home", true);
        getActivity().startActivity(targetIntent);
    }
}
