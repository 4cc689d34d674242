/*
 * Provides the shared behaviour of a list section: one cursor loader fills the content area, a
 * placeholder shows while data is pending, and a footer click opens a fuller screen.
 * onActivityCreated shows the loading view and starts the loader. Subclasses supply onCreateLoader
 * and setupSectionContent. onLoadFinished decides whether the section is hidden and whether the
 * footer shows, then hands the cursor to setupSectionContent. The footer opens
 * ChildDrawerFragmentActivity by action type or by fragment class, and subclasses choose the
 * target by overriding the getters.
 */
package com.galvotor.fragments.ui_sections;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.ChildDrawerFragmentActivity;

public abstract class BaseListSectionFragment extends UiSectionFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Id passed to initLoader; each fragment has its own LoaderManager, so the same id in other
     * section fragments does not clash.
     */
    private static final int LIST_LOADER = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);

        // The footer view comes from the layout built by the parent class's onCreateView; clicks
        // go through onFooterClick so subclasses can override the behaviour.
        final View sectionFooterLayout =
                rootView.findViewById(R.id.section_footer_layout);
        sectionFooterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFooterClick(v);
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

        // The placeholder goes in before the loader starts, so the content area is not blank until
        // onLoadFinished replaces it.
        showLoadingView();

        // After a configuration change, initLoader reuses the existing loader with this id and
        // redelivers its last cursor instead of querying again.
        getLoaderManager().initLoader(LIST_LOADER, null, this);
    }

    /**
     * The action type takes priority over the fragment class; if both return null or empty, as the
     * defaults here do, a click does nothing.
     */
    public void onFooterClick(View v) {
        String actionType = getActionType();
        String fragmentClass = getFragmentClass();

        if (!TextUtils.isEmpty(actionType)) {
            launchActionType(actionType);
        } else if (!TextUtils.isEmpty(fragmentClass)) {
            launchFragmentClass(fragmentClass);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // With hiding enabled, which is the default, a null or empty cursor hides the whole
        // section and setupSectionContent is not called.
        if (isHidableWhenEmpty() &&
                ((cursor == null) || (cursor.getCount() == 0))) {
            hideSection();
        } else {
            // The footer shows only when the rows returned reach the section's count, which the
            // subclasses also use as the query limit; for example, count 5 with 3 rows hides it
            // and 5 rows shows it.
            if (cursor.getCount() < getSection().getCount()) {
                hideFooter();
            } else {
                showFooter();
            }

            showSection();
            setupSectionContent(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // When the loader's cursor is released, the content built from it is replaced by the
        // placeholder.
        showLoadingView();
    }

    public abstract void setupSectionContent(Cursor cursor);

    /**
     * Replaces every child of the content area with a single no-data message that has 10-pixel
     * margins.
     */
    public void showEmptyText() {
        TextView noDataView = new TextView(getActivity());
        noDataView.setText(R.string.no_data);

        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(10, 10, 10, 10);

        sectionContentLayout.addView(noDataView, layoutParams);
    }

    public void showLoadingView() {
        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        View loadingView = getInflater().inflate(R.layout.loading_view,
                sectionContentLayout, false);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(10, 10, 10, 10);

        sectionContentLayout.addView(loadingView, layoutParams);
    }

    /**
     * Subclasses return false to keep the section visible when the query yields no rows.
     */
    public boolean isHidableWhenEmpty() {
        return true;
    }

    public String getActionType() {
        return null;
    }

    public String getFragmentClass() {
        return null;
    }

    public Bundle getFragmentArgs() {
        return new Bundle();
    }

    public String getFragmentTitle() {
        return getSection().getTitle();
    }

    public void launchActionType(String actionType) {
        Intent intent = new Intent(getActivity(),
                ChildDrawerFragmentActivity.class);
        intent.putExtra("action_type", actionType);
        intent.putExtra("title", getSection().getTitle());
        startActivity(intent);
    }

    /**
     * The fragment to show is named by its class name and sent with the args and title from the
     * overridable getters; launchActionType uses the section title directly instead.
     */
    public void launchFragmentClass(String fragmentClass) {
        Intent intent = new Intent(getActivity(),
                ChildDrawerFragmentActivity.class);
        intent.putExtra("fragment_class", fragmentClass);
        intent.putExtra("fragment_args", getFragmentArgs());
        intent.putExtra("title", getFragmentTitle());
        startActivity(intent);
    }
}
