/*
 * Shows a capped list of an exhibitor's employees inside an exhibitor screen section, and opens a
 * user's detail screen when a row is tapped. onCreateLoader queries the exhibitor employee URI for
 * the parent's exhibitor, limited to the section's count. setupSectionContent turns the resulting
 * cursor into inflated rows separated by dividers. The exhibitor id always comes from the parent
 * fragment, which must be an ExhibitorSectionFragment. getFragmentArgs hands the same id to the
 * full list fragment.
 */
package com.galvotor.fragments.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.adapters.UserListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.ExhibitorEmployeeListFragment;
import com.galvotor.models.User;
import com.galvotor.util.UriUtils;

public class ExhibitorEmployeeListSectionFragment extends BaseListSectionFragment {

    private View.OnClickListener mUserListener = new View.OnClickListener() {

        @Override
        public void onClick( View v ) {
            // The tapped row's User is read from the tag on its expander child view, and only its
            // id is passed to the router.
            User user = (User) v.findViewById( R.id.expander ).getTag( R.id.tag_user );
            getRouter().showUser( user.getId() );
        }

    };

    @Override
    public void setupSectionContent( Cursor cursor ) {

        LayoutInflater inflater = getInflater();
        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        // We'll need an adapter to help with this
        UserListAdapter adapter = new UserListAdapter( getActivity(), null, 0 );

        cursor.moveToFirst();

        // The current row is bound before the end check, so the cursor is expected to hold at
        // least one row. Dividers go only between rows: three rows give two dividers.
        while ( true ) {

            // Bind the view and set the click listener
            View userItemView = inflater.inflate( R.layout.section_list_item_user, sectionContentLayout, false );
            adapter.bindView( userItemView, getActivity(), cursor );
            sectionContentLayout.addView( userItemView );
            userItemView.setOnClickListener( mUserListener );

            cursor.moveToNext();
            if ( cursor.isAfterLast() ) {
                break;
            }

            addDivider();

        }

    }

    @Override
    public Loader<Cursor> onCreateLoader( int id, Bundle args ) {

        // Rows are sorted by the first entry of the user sort options.
        String sortBy = User.SORT_OPTIONS.get( 0 );

        String [] projection = ConferenceProvider.ATTENDEE_LIST_PROJECTION;
        Uri uri = ConferenceProvider.EXHIBITOR_EMPLOYEES_URI;

        // Append parameters
        uri = getConfig().buildUri( uri );
        uri = UriUtils.appendParameter( uri, "exhibitor_id", getExhibitorId().toString() );
        uri = UriUtils.appendParameter( uri, "limit", Integer.toString( getSection().getCount() ) );

        return new CursorLoader( getActivity(), uri, projection, null, null, sortBy );

    }

    public ExhibitorSectionFragment getExhibitorSectionFragment() {
        return (ExhibitorSectionFragment) getParentFragment();
    }

    public Long getExhibitorId() {
        return getExhibitorSectionFragment().getExhibitorId();
    }

    @Override
    public String getFragmentClass() {
        return ExhibitorEmployeeListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {

        Bundle args = new Bundle();
        // putLong unboxes the id, so a null exhibitor id would throw here.
        args.putLong( "exhibitor_id", getExhibitorId() );

        return args;

    }

}
