/*
 * A swipe-style screen that shows the current user's user-to-user recommendations one at a time
 * and lets the user accept or reject each one. A cursor loader queries the recommendations table
 * filtered to this user, and the first non-empty result is copied into a list. Each accept or
 * reject starts an update task through a retained progress fragment. `handleResult` then toasts
 * the new state and advances to the next item. The current recommendation's id is kept in the
 * fragment args, so a reload resumes at the same item, and `getArgs` hands that item's target id
 * and type to the inherited section loading.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.UpdateRecommendationTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.db.models.Recommendation;
import com.galvotor.fragments.ui_sections.UserSectionFragment;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedUserSwipeFragment extends UserSectionFragment {

    private static final String TAG = "RecommendedUserListFragment";

    /**
     * Key in the fragment args for the id of the recommendation on screen; -1 means none.
     */
    private static final String CURRENT_RECOMMENDATION_ID = "CURRENT_RECOMMENDATION_ID";

    protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;

    /**
     * Recommendation currently shown; null until the loader delivers rows or after an empty
     * result.
     */
    private Recommendation recommendation = null;

    /**
     * Position of the next item to show. After `setupNextRecommendation` it is one past the shown
     * item.
     */
    private int recommendationIndex = 0;

    /**
     * Snapshot of the loaded rows. Later loader deliveries are ignored while this list is
     * non-empty.
     */
    private List<Recommendation> recommendations = new ArrayList<>();

    private LoaderManager.LoaderCallbacks<Cursor> cursorLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Query parameters restrict the rows to recommendations sent from this user to other
            // users.
            Map<String, Object> params = new HashMap<>();
            params.put("from_id", getConfig().getUserId());
            params.put("from_type_id", GalvotorDatabase.TYPE_USER);
            params.put("target_type_id", GalvotorDatabase.TYPE_USER);

            Uri uri = ConferenceProvider.tableUri("recommendations");

            uri = UriUtils.appendParameters(uri, params);
            uri = getConfig().buildUri(uri);

            return new CursorLoader(getConfig().getContext(),
                    uri,
                    Recommendation.PROJECTION,
                    null,
                    null,
                    null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // Only do this once
            if (data != null && data.getCount() > 0 && recommendations.isEmpty()) {
                recommendations = Recommendation.createAllFromRowSet(
                        data, false);

                // Resume point: if the saved id matches a row, display starts from that row.
                // Otherwise it starts from the first row.
                long currentRecommendationId = getFragmentArgs().getLong(CURRENT_RECOMMENDATION_ID, -1);

                if (currentRecommendationId != -1) {

                    for (int i = 0; i < recommendations.size(); i++) {
                        Recommendation tmpRecommendation = recommendations.get(i);

                        if (tmpRecommendation.id == currentRecommendationId) {
                            recommendationIndex = i;

                            break;
                        }
                    }

                    // If no row matched, the index keeps its previous value, so it is clamped here
                    // in case it lies past the end of the new list.
                    if (recommendationIndex >= recommendations.size()) {
                        recommendationIndex = 0;
                    }

                } else {
                    recommendationIndex = 0;
                }

                // With a match at position 2 of 5, this shows item 2 and leaves the index at 3.
                setupNextRecommendation();

            } else if (data == null || data.getCount() == 0) {
                // An empty or null cursor drops the snapshot and the saved id, so the next
                // non-empty delivery is loaded afresh.
                recommendations.clear();
                recommendation = null;

                getFragmentArgs().putLong(CURRENT_RECOMMENDATION_ID, -1);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /**
     * Shows the item at the index, then advances it, wrapping to 0 when the index has run off the
     * end. With 3 items and the index at 3, item 0 is shown and the index becomes 1.
     */
    public void setupNextRecommendation() {
        if (recommendations != null && !recommendations.isEmpty()) {
            if (recommendationIndex >= recommendations.size()) {
                recommendationIndex = 0;
            }

            recommendation = recommendations.get(recommendationIndex);
            recommendationIndex++;

            // Saved so a recreated loader callback can find this item again.
            getFragmentArgs().putLong(CURRENT_RECOMMENDATION_ID, recommendation.id);

            // Reload the section so it picks up the new target through `getArgs`.
            restartSectionLoader();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recommended_user_swipe_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick(R.id.accept_btn)
    public void onAccept() {
        // Nothing to accept before the recommendations are loaded, or when there are none.
        if (recommendation == null) {
            return;
        }
        // Accept and reject differ only in the boolean passed to the update task.
        DataSyncTask task = new UpdateRecommendationTask(getConfig(), recommendation.id, false);

        // The retained fragment is set in `onActivityCreated`; a click before then does nothing.
        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.startTask(task);
        }
    }

    @OnClick(R.id.reject_btn)
    public void onReject() {
        if (recommendation == null) {
            return;
        }
        DataSyncTask task = new UpdateRecommendationTask(getConfig(), recommendation.id, true);

        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.startTask(task);
        }
    }

    @Override
    public String getScreenName() {
        return "/recommendation/user";
    }

    @Override
    public String getSectionType() {
        return "UiSections::User";
    }

    @Override
    public Bundle getArgs() {
        // Null when no recommendation is shown; otherwise carries the recommendation's target id
        // and target type.
        Bundle bundle = null;

        if (recommendation != null) {
            bundle = new Bundle();
            bundle.putLong("z_id", recommendation.targetId);
            bundle.putInt("z_type_id", recommendation.targetTypeId);
        }

        return bundle;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The retained fragment runs the update tasks and reports back through `handleResult`.
        mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this, R.string.actions_processing, false);

        // `initLoader` reuses an existing loader with this id, and then the
        // `recommendations.isEmpty()` guard keeps the current position.
        getLoaderManager().initLoader(R.id.loader_recommended_user_list_fragment, null, cursorLoaderCallbacks);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mSyncTaskRetainedFragment != null) {
            // Clears the retained fragment's target before state is saved, so it stops pointing at
            // this instance.
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
        }

        super.onDestroy();
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        if (result.isSuccess()) {
            // The task's result replaces the shown recommendation, and the toast reports its
            // updated state before moving on.
            recommendation = (Recommendation) result.getResult();

            Toast.makeText(getActivity(),
                    "Recommendation state is: " + recommendation.currentState,
                    Toast.LENGTH_LONG).show();

            setupNextRecommendation();

        } else {
            // On failure the result is expected to hold a message string, and the position does
            // not change.
            Toast.makeText(getActivity(),
                    (String) result.getResult(),
                    Toast.LENGTH_LONG).show();
        }
    }
}
