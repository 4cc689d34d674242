/*
 * Shows a short inline list of sponsors. onCreateLoader queries the sponsors URI with the
 * exhibitor projection, the section's row limit and a position-then-name ordering.
 * setupSectionContent turns each row into an exhibitor item view and puts a divider between items.
 * A tap opens that exhibitor, passing along its sponsor value, and the action type names this
 * section's view action.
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

public class SponsorListSectionFragment extends BaseListSectionFragment {
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String sortBy;
        Uri uri;

        // Orders by sponsorship position first and breaks ties by exhibitor sort name. UPPER makes
        // the name comparison ignore case, so at the same position "acme" comes before "Beta".
        sortBy = "UPPER(sponsorships.position) ASC, UPPER(exhibitors.sort_name) ASC";

        uri = ConferenceProvider.SPONSORS_URI;
        uri = getConfig().buildUri(uri);
        // The section's count sets the most rows returned.
        uri = UriUtils.appendParameter(uri, "limit", Integer.toString(getSection().getCount()));

        return new CursorLoader(
            getActivity(),
            uri,
            ConferenceProvider.EXHIBITORS_PROJECTION,
            null,
            null,
            sortBy);
    }

    @Override
    public void setupSectionContent(Cursor cursor) {
        final LayoutInflater inflater = getInflater();
        LinearLayout sectionContentLayout = getSectionContentLayout();

        // Clears earlier content so that each load replaces the list.
        sectionContentLayout.removeAllViews();
        cursor.moveToFirst();

        // Serves only to bind cursor rows onto the inflated item views.
        ExhibitorListAdapter adapter = new ExhibitorListAdapter(getActivity(), cursor, 0);

        while (true) {
            View exhibitorListItemView = inflater.inflate(
                R.layout.section_list_item_exhibitor,
                sectionContentLayout,
                false);

            adapter.bindView(exhibitorListItemView, getActivity(), cursor);
            sectionContentLayout.addView(exhibitorListItemView);

            exhibitorListItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Exhibitor object is read from a tag on the item's expander child,
                        // not on the item view itself.
                        Exhibitor exhibitor = (Exhibitor) v.findViewById(R.id.expander)
                            .getTag(R.id.tag_exhibitor);

                        // Passes the sponsor value along with the id, so the exhibitor screen
                        // receives both.
                        getRouter().showExhibitor(exhibitor.getId(), exhibitor.getSponsor());
                    }
                });

            // A divider is added only when another row follows, so n sponsors give n-1 dividers.
            cursor.moveToNext();

            if (cursor.isAfterLast()) {
                break;
            }

            addDivider();
        }
    }

    @Override
    public String getActionType() {
        // Action type string reported for this section.
        return "SPONSORS_VIEW";
    }
}
