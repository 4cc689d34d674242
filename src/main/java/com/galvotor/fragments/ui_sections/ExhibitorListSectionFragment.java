/*
 * Shows a capped list of exhibitors in a screen section and opens an exhibitor's detail screen
 * when a row is tapped. onCreateLoader asks the exhibitors URI for at most the section's count of
 * rows. setupSectionContent inflates one bound row per cursor row, with dividers between the rows.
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
import com.galvotor.adapters.ExhibitorListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Exhibitor;
import com.galvotor.util.UriUtils;

public class ExhibitorListSectionFragment extends BaseListSectionFragment {

    private View.OnClickListener mExhibitorListener = new View.OnClickListener() {

        @Override
        public void onClick( View v ) {
            // The exhibitor tagged on the row's expander view supplies both the id and the sponsor
            // value passed to the router.
            Exhibitor exhibitor = (Exhibitor) v.findViewById( R.id.expander ).getTag( R.id.tag_exhibitor );
            getRouter().showExhibitor( exhibitor.getId(), exhibitor.getSponsor() );
        }

    };

    @Override
    public Loader<Cursor> onCreateLoader( int id, Bundle args ) {

        // The sort column is picked from Exhibitor.SORT_OPTIONS by an index held in an integer
        // resource, so that index must stay within the list's range.
        String sortBy = Exhibitor.SORT_OPTIONS.get( getResources().getInteger( R.integer.default_exhibitor_sort_index ) );

        Uri uri = ConferenceProvider.EXHIBITORS_URI;

        // Append parameters
        uri = getConfig().buildUri( uri );
        uri = UriUtils.appendParameter( uri, "limit", Integer.toString( getSection().getCount() ) );

        return new CursorLoader( getActivity(), uri, ConferenceProvider.EXHIBITORS_PROJECTION, null, null, sortBy );

    }

    @Override
    public void setupSectionContent( Cursor cursor ) {

        LayoutInflater inflater = getInflater();
        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        cursor.moveToFirst();

        // We'll need an adapter to help with this
        ExhibitorListAdapter adapter = new ExhibitorListAdapter( getActivity(), cursor, 0 );

        // Binding happens before the end check, so an empty cursor is not expected here. Dividers
        // appear only between rows, never after the last one.
        while ( true ) {

            // Bind the view and set the click listener
            View exhibitorListItemView = inflater.inflate( R.layout.section_list_item_exhibitor, sectionContentLayout, false );
            adapter.bindView( exhibitorListItemView, getActivity(), cursor );
            sectionContentLayout.addView( exhibitorListItemView );
            exhibitorListItemView.setOnClickListener( mExhibitorListener );

            cursor.moveToNext();
            if ( cursor.isAfterLast() ) {
                break;
            }

            addDivider();

        }

    }

    @Override
    public String getActionType() {
        return "EXHIBITORS_VIEW";
    }

}
