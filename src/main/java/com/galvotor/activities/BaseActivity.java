package com.galvotor.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvotor.config.Config;
import com.galvotor.filters.ActivationFilter;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;
import com.galvotor.filters.PendingSurveyTargetFilter;
import com.galvotor.filters.SetPasswordFilter;
import com.galvotor.fragments.CommentActionsDialogFragment;
import com.galvotor.fragments.EventActionsDialogFragment;
import com.galvotor.fragments.ExhibitorActionsDialogFragment;
import com.galvotor.fragments.MeetingActionsDialogFragment;
import com.galvotor.fragments.NoteActionsDialogFragment;
import com.galvotor.fragments.PosterActionsDialogFragment;
import com.galvotor.fragments.SyncTaskRetainedFragment;
import com.galvotor.fragments.UserActionsDialogFragment;
import com.galvotor.models.Conference;
import com.galvotor.models.actions.Action;
import com.galvotor.util.Log;
import com.galvotor.util.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The base of every screen. onCreate runs the filters (the gates of the user's state), then
 * restoreState and zOnCreate; onResume runs zOnResume. A screen sent elsewhere by a filter is
 * finished without being built.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    private static final String FRAGMENT_ARGS = "fragment_args";
    private static final String TAG_SYNC_TASK_FRAGMENT = "SyncTaskRetainedFragment";
    private static final String TAG_ACTIONS_DIALOG = "actions_dialog";

    private Config mConfig;
    private Bundle mFragmentArgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, which re-creates the saved fragments, and they read the config.
        mConfig = new Config(this);
        // The same goes for the fragment args, which the re-created list fragments read.
        if (savedInstanceState != null) {
            mFragmentArgs = savedInstanceState.getBundle(FRAGMENT_ARGS);
        }
        super.onCreate(savedInstanceState);

        if (isFilterable() && !passFilters()) {
            finish();
            return;
        }

        restoreState(savedInstanceState);

        // restoreState may finish a screen whose item is missing.
        if (!isFinishing()) {
            zOnCreate(savedInstanceState);
        }
    }

    public void zOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        zOnResume();
    }

    public void zOnResume() {
        if (getScreenName() != null) {
            trackScreen(getScreenName());
        }
    }

    /**
     * A screen that is already open gets the new intent as its own (CLEAR_TOP and SINGLE_TOP
     * starts, such as a drawer item picked on a child screen).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mFragmentArgs = savedInstanceState.getBundle(FRAGMENT_ARGS);
        } else if (getIntent() != null) {
            mFragmentArgs = getIntent().getBundleExtra(FRAGMENT_ARGS);
        }

        if (mFragmentArgs == null) {
            mFragmentArgs = new Bundle();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBundle(FRAGMENT_ARGS, mFragmentArgs);
    }

    //region Filters
    public boolean isFilterable() {
        return true;
    }

    public List<Class<? extends Filter>> getFiltersToSkip() {
        return new ArrayList<>();
    }

    /**
     * The same order as AppInitTask's routing: activation, set password, then the token.
     */
    private boolean passFilters() {
        List<Filter> filters = Arrays.asList(new ActivationFilter(), new SetPasswordFilter(),
                new AuthorizationFilter(), new PendingSurveyTargetFilter());
        List<Class<? extends Filter>> filtersToSkip = getFiltersToSkip();

        for (Filter filter : filters) {
            if (!filtersToSkip.contains(filter.getClass()) && !filter.run(this)) {
                return false;
            }
        }
        return true;
    }
    //endregion

    public boolean isHome() {
        return getIntent() != null && getIntent().getBooleanExtra("is_home", false);
    }

    public Config getConfig() {
        return mConfig;
    }

    /**
     * Reads the current conference again, for a screen that stays open while it changes.
     */
    public void refreshConfig() {
        mConfig = new Config(this);
    }

    public Router getRouter() {
        return new Router(this);
    }

    public Conference getConference() {
        return getConfig().getConference();
    }

    /**
     * Opens the home; while the conference still needs its first sync, the start screen runs it
     * first.
     */
    public void goRoot() {
        if (getConfig().isFirstSyncRequired(getConfig().getConferenceId())) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(getRouter().getHomeIntent());
        }
    }

    public void launchLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    //region Translations
    /**
     * The conference's translation of a key, else the app's string.
     */
    public String t(String key, int defaultResId) {
        String translation = getTranslation(key);
        return translation != null ? translation : getConfig().t(defaultResId);
    }

    /**
     * The conference's translation of a key, else the key itself.
     */
    public String t(String key) {
        String translation = getTranslation(key);
        return translation != null ? translation : key;
    }

    private String getTranslation(String key) {
        return getConfig().getPrefsManager().getPrefs("TRANSLATIONS").getString(key, null);
    }
    //endregion

    /**
     * False for the action types the conference disabled (Action.setDisabledTypes).
     */
    public boolean isActionTypeEnabled(String actionType) {
        return Action.getSettings(this, getConfig().getConferenceId()).getBoolean(actionType, true);
    }

    //region Screen tracking
    public String getScreenName() {
        return null;
    }

    public void trackScreen(String screenName) {
        Log.v(TAG, "screen " + screenName);
    }
    //endregion

    //region Fragments
    public Bundle getFragmentArgs() {
        return mFragmentArgs;
    }

    public void setFragmentArgs(Bundle fragmentArgs) {
        mFragmentArgs = fragmentArgs;
    }

    public Fragment getFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The screen's own task fragment, for tasks whose result needs no handler (list refreshes).
     */
    public SyncTaskRetainedFragment getSyncTaskFragment() {
        FragmentManager fm = getSupportFragmentManager();
        SyncTaskRetainedFragment fragment = (SyncTaskRetainedFragment) fm.findFragmentByTag(TAG_SYNC_TASK_FRAGMENT);

        if (fragment == null) {
            fragment = new SyncTaskRetainedFragment();
            fm.beginTransaction().add(fragment, TAG_SYNC_TASK_FRAGMENT).commit();
        }
        return fragment;
    }
    //endregion

    //region Dialogs
    public void showProgressDialog(String tag, String message) {
        ProgressDialogFragment.newInstance(message, false).show(getSupportFragmentManager(), tag);
        getSupportFragmentManager().executePendingTransactions();
    }

    public void hideDialog(String tag) {
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);

        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The row action dialogs read their item from the tags of the view that was tapped.
     */
    public void showCommentActionsDialog(View view) {
        CommentActionsDialogFragment.newInstance(view).show(getSupportFragmentManager(), TAG_ACTIONS_DIALOG);
    }

    public void showEventActionsDialog(View view) {
        EventActionsDialogFragment.newInstance(view).show(getSupportFragmentManager(), TAG_ACTIONS_DIALOG);
    }

    public void showExhibitorActionsDialog(View view) {
        ExhibitorActionsDialogFragment.newInstance(view).show(getSupportFragmentManager(), TAG_ACTIONS_DIALOG);
    }

    public void showMeetingActionsDialog(View view) {
        MeetingActionsDialogFragment.newInstance(view).show(getSupportFragmentManager(), TAG_ACTIONS_DIALOG);
    }

    public void showNoteActionsDialog(View view) {
        NoteActionsDialogFragment.newInstance(view).show(getSupportFragmentManager(), TAG_ACTIONS_DIALOG);
    }

    public void showPosterActionsDialog(View view) {
        PosterActionsDialogFragment.newInstance(view).show(getSupportFragmentManager(), TAG_ACTIONS_DIALOG);
    }

    public void showUserActionsDialog(View view) {
        UserActionsDialogFragment.newInstance(view).show(getSupportFragmentManager(), TAG_ACTIONS_DIALOG);
    }

    public static class ProgressDialogFragment extends DialogFragment {
        private static final String MESSAGE = "message";

        public static ProgressDialogFragment newInstance(String message, boolean cancelable) {
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            Bundle args = new Bundle();
            args.putString(MESSAGE, message);
            fragment.setArguments(args);
            fragment.setCancelable(cancelable);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage(getArguments().getString(MESSAGE));
            dialog.setIndeterminate(true);
            return dialog;
        }
    }
    //endregion
}
