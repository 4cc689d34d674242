/*
 * Shows the header card for a single user, whose id comes from the parent UserSectionFragment.
 * onCreateView hides the section's header and footer and inflates one user item view. Once the
 * activity exists, a cursor loader is started for that user. In the exhibitor app the query runs
 * against leads for the configured exhibitor; otherwise it runs against attendees. onLoadFinished
 * binds the row into the item view and pushes the user's full name up to the parent, where other
 * sections read it.
 */
package com.galvotor.fragments.ui_sections;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.binders.UserDataBinder;
import com.galvotor.contentproviders.ConferenceProvider;

public class UserBasicInfoSectionFragment extends UiSectionFragment
    implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader id, unique within this fragment's loader manager.
     */
    private static final int USER_LOADER = 1;

    /**
     * Created in onCreateView and used in onLoadFinished, so the view must exist before a load is
     * delivered.
     */
    private UserDataBinder mBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        hideHeader();
        hideFooter();

        LinearLayout sectionContentLayout = getSectionContentLayout();
        // Clears whatever the base layout placed in the content area, so the single user item is
        // the only child.
        sectionContentLayout.removeAllViews();

        View userItemView = inflater.inflate(R.layout.section_user_item, sectionContentLayout, false);
        sectionContentLayout.addView(userItemView);

        mBinder = new UserDataBinder(getApplicationContext());

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting the loader here, after onCreateView, ensures that mBinder and the user item
        // view exist before onLoadFinished runs.
        getLoaderManager().initLoader(USER_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = getActivity().getApplicationContext();
        Uri uri;

        // The app mode selects both the source table and, further down, the projection and the
        // exhibitor filter.
        if (getConfig().isExhibitorApp()) {
            uri = ContentUris.withAppendedId(ConferenceProvider.LEADS_URI, getUserId());
        } else {
            uri = ContentUris.withAppendedId(ConferenceProvider.ATTENDEES_URI, getUserId());
        }

        // buildUri is applied before exhibitor_id is appended, so that parameter is added to the
        // URI it returns.
        uri = getConfig().buildUri(uri);

        String[] projection = ConferenceProvider.ATTENDEE_LIST_PROJECTION;

        if (getConfig().isExhibitorApp()) {
            projection = ConferenceProvider.LEAD_LIST_PROJECTION;

            long exhibitorId = getConfig().getExhibitorId();

            // Scopes the lead lookup to the configured exhibitor id, for example exhibitor_id=42.
            uri = uri.buildUpon().appendQueryParameter("exhibitor_id", Long.toString(exhibitorId)).build();
        }

        return new CursorLoader(
            context,
            uri,
            projection,
            null,
            null,
            null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Every row is bound to the same user_item view, so with several rows the last one is what
        // stays visible and the last full name reaches the parent.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            mBinder.bindListItem(getRootView().findViewById(R.id.user_item), getActivity(), cursor);

            // Gives the parent the name that the comment section later uses for its title, its
            // full-list arguments and the add-note screen.
            getUserSectionFragment().setFullName(cursor.getString(cursor.getColumnIndex("full_name")));

            cursor.moveToNext();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public UserSectionFragment getUserSectionFragment() {
        // Throws ClassCastException if the parent is not a UserSectionFragment.
        return (UserSectionFragment) getParentFragment();
    }

    public Long getUserId() {
        return getUserSectionFragment().getUserId();
    }
}
