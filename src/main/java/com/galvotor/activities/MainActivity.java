/*
 * Shows a splash screen while app initialization runs, then routes to the screen that
 * initialization returns. On creation it keeps one MainFragment with no view, either found by tag
 * or added once. Each resume checks the close-app flag, refreshes config, stores the link from any
 * VIEW intent and asks the fragment to start its task. Progress and the result arrive through the
 * AppInitTask.Callbacks methods. Success hands the result URI to the router, and failure opens
 * AppInitErrorActivity on a cleared task. startBranch can start a Branch session that saves
 * referral parameters before reaching the same fragment start.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.asynctasks.AppInitTask;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.fragments.MainFragment;
import com.galvotor.util.Log;
import com.galvotor.util.UriUtils;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity used for app initialization. After the app has been initialized, it routes to the
 * screen returned by the init task.
 */
public class MainActivity extends BaseActivity implements AppInitTask.Callbacks {
    private static final String TAG = "MainActivity";
    private static final String TAG_MAIN_FRAGMENT = "MainFragment";
    /**
     * Boolean intent extra. When it is true on the current intent, the next resume finishes this
     * activity instead of initializing.
     */
    public static final String CLOSE_APP_FLAG="close_app";

    private MainFragment fragment;

    private boolean splashLoaded=false;

    @Override
    public boolean isFilterable() {
        return false;
    }

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);
        setupSplash();
        findViewById(R.id.loading_view).setVisibility(View.VISIBLE);

        FragmentManager fm = getSupportFragmentManager();
        // An existing fragment registered under this tag is reused, so recreating the activity
        // does not add a second MainFragment.
        fragment = (MainFragment)fm.findFragmentByTag(TAG_MAIN_FRAGMENT);
        if (fragment == null) {
            fragment = new MainFragment();
            fm.beginTransaction().add(fragment, TAG_MAIN_FRAGMENT).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the new intent makes the getIntent() calls in the resume checks read it instead
        // of the launch intent.
        setIntent(intent);
    }

    @Override
    public void zOnResume() {
        super.zOnResume();
        // A flagged intent stops here, so config refresh, link capture and the fragment start are
        // all skipped.
        if (checkCloseAppFlag()) return;
        refreshConfig();
        captureAppLinkUrl();
        onBranchInitFinished();
    }

    /**
     * close app if it has been flagged for closing
     */
    public boolean checkCloseAppFlag()
    {
        boolean closeFlag=false;
        Intent intent= getIntent();
        // The extra defaults to false, so intents that lack it never close the app.
        if (intent != null && intent.getBooleanExtra(CLOSE_APP_FLAG,false)) {
            finish();
            closeFlag=true;
        }
        return closeFlag;
    }
    public void captureAppLinkUrl() {
        Intent intent = getIntent();
        if (intent == null) return;

        String action = intent.getAction();

        Uri uri = null;
        // Only ACTION_VIEW intents are parsed. For any other intent uri stays null and nothing is
        // stored.
        if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_VIEW)) {
            String uriStr =  intent.getData().toString();
            uri = UriUtils.parseUrl(uriStr);
        }
        if (uri != null) {
            // The string saved is the parsed URI. When parsing yields null, the previous stored
            // value is left untouched.
            GlobalPrefs.setAppLinkUrl(getConfig().getPrefsManager(), uri.toString());
        }
    }
    public void startBranch() {
        Branch branch = Branch.getInstance();
        // Every path in the listener, including Branch errors and JSON failures, ends in
        // onBranchInitFinished, so the fragment start still happens.
        branch.initSession(new Branch.BranchReferralInitListener() {
                @Override
                public void onInitFinished(JSONObject referringParams, BranchError error) {
                    if (error == null) {
                        Log.v(TAG, referringParams.toString());

                        try {
                            // getString throws JSONException when conference_id is absent; the
                            // exception is caught below. The params are saved only when that key
                            // exists and is non-empty.
                            String cid = referringParams.getString("conference_id");

                            if (!TextUtils.isEmpty(cid)) {
                                GlobalPrefs.setBranchParams(getConfig().getPrefsManager(), referringParams.toString());
                            }
                        } catch (JSONException e) {
                            Log.v(TAG, e.toString(), e);
                        }
                    } else {
                        Log.v(TAG, error.getMessage());
                    }

                    onBranchInitFinished();
                }
            }, getIntent().getData(), this);
    }

    public void onBranchInitFinished() {
        // Reached on every resume and, when startBranch is used, again from its listener, so
        // startTask can be called more than once.
        if (fragment != null) {
            Log.v(TAG, "Trying to startTask");
            fragment.startTask();
        }
    }

    public void setupSplash() {
        // Show the default splash image
        ImageView splashscreen = (ImageView) findViewById(R.id.splashscreen);
        splashscreen.setImageResource(R.drawable.splash);
    }

    // Implement AppInitTask.Callbacks.

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onProgressUpdate(int percent) {
        // A percent of -1 hides the loading view and shows no percentage label.
        if(percent == -1) {
            findViewById(R.id.loading_view).setVisibility(View.GONE);
            if(!splashLoaded) {
                setupSplash();
            }
        } else {
            TextView tv = (TextView) findViewById(R.id.progress_text);
            // For 40 the label is the loading text followed by " 40%".
            String text = getConfig().t(R.string.loading) + " " + percent + "%";
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
            // At 0 percent only the label changes; the splash is set again only for positive
            // values.
            if(!splashLoaded && percent > 0) {
                setupSplash();
            }
        }
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onPostExecute(AppInitTask.Result result) {
        if (result.isSuccess()) {
            // The result is turned into a string URI for the router, and this activity then
            // finishes so back does not land on the splash.
            getRouter().handleInternalUri(result.getResult().toString());
            finish();
        } else {
            Intent intent = new Intent(this, AppInitErrorActivity.class);
            // The ERROR extra is added only when a result object exists, so the error screen can
            // receive an intent without it.
            if (result.getResult() != null) {
                intent.putExtra("ERROR", result.getResult().toString());
            }
            // CLEAR_TASK together with NEW_TASK empties the current task, so the error screen
            // starts as its only activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("is_home", true);
            startActivity(intent);

            // Finish this activity so that when the user taps the back button, we don't 
            // return to it.
            finish();
        }
    }
}
