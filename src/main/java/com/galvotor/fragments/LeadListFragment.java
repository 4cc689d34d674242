/*
 * Reuses the attendee list with the lead URI, the lead projection and the inherited sort order. A
 * tap goes to the lead screen by user id.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.User;

/**
 * The leads of the exhibitor (exhibitor app). A tap opens the lead rather than the user.
 */
public class LeadListFragment extends AttendeeListFragment {

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.LEADS_URI;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // getSortOrder comes from the inherited list, so the sort chosen there applies to leads as
        // well.
        return new CursorLoader(getActivity(), buildUri(), ConferenceProvider.LEAD_LIST_PROJECTION, null, null,
                getSortOrder());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The User is read from the tag on the row's expander view, not looked up from the cursor
        // position.
        User user = (User) v.findViewById(R.id.expander).getTag(R.id.tag_user);
        getRouter().showLead(user.getId());
    }

    @Override
    public String getScreenName() {
        return "/lead";
    }
}
