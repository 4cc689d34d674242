/*
 * Decides, on a background thread, which screen the app opens at start by running ordered Step
 * objects against one shared Config and returning a target URL in a Result. Four start-up steps
 * always run first. The user's state then chooses the activation, set-password or login URL; a
 * private conference that allows adding accounts runs three sync steps and goes to login;
 * otherwise a fifteen-step first sync or a splash delay comes before the conference home URL. Each
 * finished sync step is marked in user data under its class's simple name, so a later run skips
 * it. Failures reset the conference's first-sync status and return the error in Result, and
 * lifecycle events are forwarded to optional Callbacks.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.galvotor.api.GalvotorError;
import com.galvotor.config.Config;
import com.galvotor.models.Conference;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.steps.AccountTagsStep;
import com.galvotor.steps.AnonymousLoginStep;
import com.galvotor.steps.CachedLoginStep;
import com.galvotor.steps.CheckAppStateStep;
import com.galvotor.steps.ConferenceLoginStep;
import com.galvotor.steps.DownloadDbStep;
import com.galvotor.steps.HandleDeferredLinkStep;
import com.galvotor.steps.ResetDatabaseStep;
import com.galvotor.steps.SetupPeriodicSyncStep;
import com.galvotor.steps.SplashDelayStep;
import com.galvotor.steps.Step;
import com.galvotor.steps.SyncAdsStep;
import com.galvotor.steps.SyncCurrentUserStep;
import com.galvotor.steps.SyncDisabledActionTypesStep;
import com.galvotor.steps.SyncFlowsStep;
import com.galvotor.steps.SyncJanrainProvidersStep;
import com.galvotor.steps.SyncMenuItemsStep;
import com.galvotor.steps.SyncMyExhibitorsStep;
import com.galvotor.steps.SyncThemeStep;
import com.galvotor.steps.SyncTranslationsStep;
import com.galvotor.steps.SyncUiSectionsStep;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppInitTask extends AsyncTask<Void, Integer, AppInitTask.Result> {
    public static final String TAG = "AppInitTask";
    private Config config;
    /**
     * First-sync status values stored per conference id through setFirstSyncStatus: set to started
     * before the fifteen-step sync, to finished after it, and back to not started on cancel or
     * error.
     */
    public static final int SYNC_NOT_YET_STARTED = 0;
    public static final int SYNC_STARTED = 1;
    public static final int SYNC_FINISHED = 2;

    public AppInitTask(Config config, Callbacks callbacks) {
        this.config = config;
        this.callbacks = callbacks;
    }

    /**
     * May be null, or swapped through setCallbacks while the task runs; every lifecycle method
     * checks it before forwarding.
     */
    private Callbacks callbacks;

    public Callbacks getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected Result doInBackground(Void... params) {
        Result result = new Result();
        try {
            List<Step> startupSteps = new ArrayList<>();
            startupSteps.add(new CheckAppStateStep(config));
            startupSteps.add(new CachedLoginStep(config));
            startupSteps.add(new HandleDeferredLinkStep(config));
            startupSteps.add(new AnonymousLoginStep(config));
            // These run on every start with no done-mark, and an exception from any of them skips
            // all later steps and goes to the catch blocks.
            for (Step step : startupSteps) {
                Log.v(TAG, step.getClass().getSimpleName());
                step.execute();
            }
            if (config.getUser() != null && (config.isUserUnactivated() || config.isUserSettingPasswordState())) {
                // Unactivated is checked first, so a user who is also in the set-password state is
                // sent to the activation URL.
                if (config.isUserUnactivated()) {
                    String targetUrl = "https://localhost/user/activate";
                    result.setSuccess(true);
                    result.setResult(targetUrl);
                } else {
                    String targetUrl = "https://localhost/user/set_password";
                    result.setSuccess(true);
                    result.setResult(targetUrl);
                }
            } else if (config.getUser() != null && TextUtils.isEmpty(config.getToken())) {
                String targetUrl = "https://localhost/login";
                result.setSuccess(true);
                result.setResult(targetUrl);
            } else {
                // Only an anonymous user without a token gets the fixed anonymous token; a stored
                // token is kept.
                if (config.isAnonymousUser() && TextUtils.isEmpty(config.getToken())) {
                    config.setToken("anonymous");
                }
                Conference conference = config.getNativeAppConference();
                // The app state is marked invalid before throwing; the generic catch below then
                // resets the first-sync status and returns the exception as the result.
                if (conference == null) {
                    GlobalPrefs.setAppStateInvalid(config.getPrefsManager(), true);
                    throw new Exception("Couldn't find conference. Please try again");
                }
                config.getPrefsManager();
                // A private conference that can still take another account only gets flows,
                // translations and theme synced before the login screen; the fifteen-step first
                // sync does not run on this path.
                if (!conference.isPublic() && config.canAddAccount()) {
                    List<Step> steps = new ArrayList<>();
                    steps.add(new SyncFlowsStep(config));
                    steps.add(new SyncTranslationsStep(config));
                    steps.add(new SyncThemeStep(config));
                    for (int i = 0; i < steps.size(); i++) {
                        Step step = steps.get(i);
                        String stepExecutedData = config.getUserData(step.getClass().getSimpleName());
                        // An empty value counts as not done; otherwise Boolean.valueOf gives true
                        // only for "true" in any letter case, so any other stored text makes the
                        // step run again.
                        Boolean stepExecuted = TextUtils.isEmpty(stepExecutedData) ? false : Boolean.valueOf(stepExecutedData);
                        if (!stepExecuted) {
                            step.execute();
                            // The mark is written only after execute returns, so a step that
                            // throws runs again on the next start.
                            config.setUserData(step.getClass().getSimpleName(), "true");
                        }
                    }

                    result.setSuccess(true);
                    result.setResult("https://localhost/login");
                } else {
                    List<Step> steps = new ArrayList<>();
                    // The status goes to started before the first step; cancellation or an
                    // exception sets it back to not started, and only a full pass sets it to
                    // finished.
                    if (config.isFirstSyncRequired(config.getConferenceId())) {
                        config.setFirstSyncStatus(config.getConferenceId(), SYNC_STARTED);

                        // The steps run in list order, starting with the database reset; steps
                        // already marked done are skipped but still count toward progress.
                        steps.add(new ResetDatabaseStep(config));
                        steps.add(new ConferenceLoginStep(config));
                        steps.add(new DownloadDbStep(config));
                        steps.add(new SyncMyExhibitorsStep(config));
                        steps.add(new SyncCurrentUserStep(config));
                        steps.add(new SyncMenuItemsStep(config));
                        steps.add(new SyncUiSectionsStep(config));
                        steps.add(new AccountTagsStep(config));
                        steps.add(new SyncAdsStep(config));
                        steps.add(new SyncTranslationsStep(config));
                        steps.add(new SyncThemeStep(config));
                        steps.add(new SyncDisabledActionTypesStep(config));
                        steps.add(new SyncJanrainProvidersStep(config));
                        steps.add(new SyncFlowsStep(config));
                        steps.add(new SetupPeriodicSyncStep(config));

                        for (int i = 0; i < steps.size(); i++) {
                            Step step = steps.get(i);
                            String stepExecutedData = config.getUserData(step.getClass().getSimpleName());
                            Boolean stepExecuted = TextUtils.isEmpty(stepExecutedData) ? false : Boolean.valueOf(stepExecutedData);
                            if (!stepExecuted) {
                                Log.v(TAG, step.getClass().getSimpleName());
                                step.execute();
                                config.setUserData(step.getClass().getSimpleName(), "true");
                            }
                            // The share of the steps done so far, cut to an integer: with 15
                            // steps, 6, 13 … 100.
                            publishProgress((int) (100.0 / steps.size() * (i + 1)));
                            // Cancellation is checked only between steps, after progress is
                            // published, so the running step always finishes first; AsyncTask then
                            // calls onCancelled rather than onPostExecute.
                            if (isCancelled()) {
                                config.setFirstSyncStatus(config.getConferenceId(), SYNC_NOT_YET_STARTED);
                                result.setSuccess(false);
                                return result;
                            }
                        }
                        config.setFirstSyncStatus(config.getConferenceId(), SYNC_FINISHED);
                    } else {
                        // A progress value of -1 is published instead of a percentage when no
                        // first sync runs.
                        publishProgress(-1);

                        // Delay app initialization for the splash screen to show a while
                        new SplashDelayStep(config).execute();
                    }

                    result.setSuccess(true);
                    result.setResult("https://localhost/conference/home");
                }
            }
        } catch (GalvotorError e) {
            // The status is reset only when a conference id exists, because it is stored per
            // conference id.
            if (config.getConferenceId() != null) {
                config.setFirstSyncStatus(config.getConferenceId(), SYNC_NOT_YET_STARTED);
            }
            result.setSuccess(false);
            // For a GalvotorError the result is the error body; other exceptions below store the
            // exception itself.
            result.setResult(e.getErrorBody());
            Log.e(TAG, e.toString(), e);
        } catch (Exception e) {
            if (config.getConferenceId() != null) {
                config.setFirstSyncStatus(config.getConferenceId(), SYNC_NOT_YET_STARTED);
            }
            result.setSuccess(false);
            result.setResult(e);
            Log.e(TAG, e.toString(), e);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        if (callbacks != null) {
            callbacks.onPreExecute();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (callbacks != null) {
            // Each publishProgress call in this task sends one value, so only the first is
            // forwarded.
            callbacks.onProgressUpdate(values[0]);
        }
    }

    @Override
    protected void onCancelled() {
        if (callbacks != null) {
            callbacks.onCancelled();
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (callbacks != null) {
            callbacks.onPostExecute(result);
        }
    }

    /**
     * Receives the task's lifecycle events on the UI thread, where AsyncTask calls the matching
     * methods.
     */
    public interface Callbacks {
        void onPreExecute();

        void onProgressUpdate(int percent);

        void onCancelled();

        void onPostExecute(Result result);
    }

    /**
     * Outcome of doInBackground: on success the result is a target URL string; on failure it is
     * either a GalvotorError's error body or the caught exception.
     */
    public static class Result {
        private boolean mSuccess;
        // success - target Url, failure - error
        private Object mResult;

        public Result() {}

        public Result(boolean success, Object result) {
            mSuccess = success;
            mResult = result;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public void setSuccess(boolean success) {
            mSuccess = success;
        }

        public Object getResult() {
            return mResult;
        }

        public void setResult(Object result) {
            mResult = result;
        }
    }
}
