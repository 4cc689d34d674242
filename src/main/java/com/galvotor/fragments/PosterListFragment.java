/*
 * Poster list that supplies its behaviour to the list base through hooks: selection keys, sort
 * options and the filter fragment class. Rows load through a cursor loader ordered by
 * getSortOrder. A tap reads the Poster tagged on the row and routes to that poster's screen.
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
import com.galvotor.adapters.PosterListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.ui_sections.PosterFilterSectionFragment;
import com.galvotor.models.Poster;
import com.galvotor.options.Options;

/**
 * Poster list with the poster search, filter screen and sort. The other poster lists change only
 * the URI they read.
 */
public class PosterListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public String[] getSelectionKeys() {
        // Six keys: search, four filters (institution, group, tag, letter) and sort. Subclasses
        // inherit this same list.
        return new String[] {"poster_search_selection", "poster_institution_selection", "poster_group_selection",
                "poster_tag_selection", "poster_letter_selection", "poster_sort_selection"};
    }

    @Override
    public Class<?> getFilterFragmentClass() {
        return PosterFilterSectionFragment.class;
    }

    @Override
    public Options initOptions() {
        // The sort values and their display labels both come from Poster, with the labels built
        // through the config.
        return new Options(getConfig(), Poster.SORT_OPTIONS, Poster.getSortDisplayOptions(getConfig()));
    }

    @Override
    public void setupAdapter() {
        setAdapter(new PosterListAdapter(getActivity(), null, 0));
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.POSTERS_URI;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection clause is passed here. Order follows the chosen sort option through
        // getSortOrder.
        return new CursorLoader(getActivity(), buildUri(), ConferenceProvider.POSTERS_PROJECTION, null, null,
                getSortOrder());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter tags the row's expander with its Poster.
        Poster poster = (Poster) v.findViewById(R.id.expander).getTag(R.id.tag_poster);
        // Routing uses the poster's own id rather than the list row id.
        getRouter().showPoster(poster.getId());
    }

    @Override
    public String getScreenName() {
        return "/poster";
    }
}
