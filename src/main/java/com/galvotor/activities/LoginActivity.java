package com.galvotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvotor.R;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;
import com.galvotor.filters.PendingSurveyTargetFilter;
import com.galvotor.filters.SetPasswordFilter;
import com.galvotor.fragments.FlowStateFragment;
import com.galvotor.fragments.SetPasswordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The account screen. It runs the "login" flow that SyncFlowsJob keeps in the conference prefs:
 * each state names the fragment shown here ("fragment") or a screen opened on top ("activity"),
 * and its "transitions" the state each transition leads to; a transition that leads to no state
 * ends the flow at the root screen. A user who must choose a new password gets SetPasswordFragment.
 */
public class LoginActivity extends BaseActivity {
    private static final String PREF_FLOWS = "FLOWS";
    private static final String FLOW_NAME = "login";
    /** Until the flows are synced: the login state alone. */
    private static final String LOGIN_FLOW = "{\"name\": \"login\", \"start\": \"login\", \"states\": {\"login\":"
            + " {\"fragment\": \"com.galvotor.fragments.LoginFragment\", \"transitions\": {}}}}";

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        if (savedInstanceState == null) {
            if (getConfig().getUser() != null && getConfig().isUserSettingPasswordState()) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content_frame, new SetPasswordFragment()).commit();
            } else {
                showState(getFlow().get("start").getAsString(), false);
            }
        }
    }

    /**
     * Login is where the token filter sends a user, and where a user sets a new password.
     */
    @Override
    public List<Class<? extends Filter>> getFiltersToSkip() {
        List<Class<? extends Filter>> filters = new ArrayList<>();
        filters.add(AuthorizationFilter.class);
        filters.add(SetPasswordFilter.class);
        filters.add(PendingSurveyTargetFilter.class);
        return filters;
    }

    public void nextState(String state, String transition) {
        JsonElement next = getState(state).getAsJsonObject("transitions").get(transition);

        if (next == null) {
            goRoot();
            finish();
        } else {
            showState(next.getAsString(), true);
        }
    }

    private void showState(String state, boolean addToBackStack) {
        JsonObject screen = getState(state);

        if (screen.has("activity")) {
            startActivity(new Intent().setClassName(this, screen.get("activity").getAsString()));
            return;
        }

        Bundle args = new Bundle();
        args.putString(FlowStateFragment.FLOW_STATE, state);
        Fragment fragment = Fragment.instantiate(this, screen.get("fragment").getAsString(), args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(state);
        }
        transaction.commit();
    }

    private JsonObject getState(String state) {
        return getFlow().getAsJsonObject("states").getAsJsonObject(state);
    }

    private JsonObject getFlow() {
        String flows = ConferencePrefs.getPrefs(getConfig().getPrefsManager()).getString(PREF_FLOWS, "[]");

        for (JsonElement flow : JsonParser.parseString(flows).getAsJsonArray()) {
            if (FLOW_NAME.equals(flow.getAsJsonObject().get("name").getAsString())) {
                return flow.getAsJsonObject();
            }
        }
        return JsonParser.parseString(LOGIN_FLOW).getAsJsonObject();
    }
}
