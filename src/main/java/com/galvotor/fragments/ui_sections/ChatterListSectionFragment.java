/*
 * Shows recent check-in records as a list section, limited to the section's count and ordered
 * newest first by updated_on. The loader filters on mode id according to the section's check_in,
 * chatter and twitter parameters. setupSectionContent binds each row into an inflated item view
 * with CheckInListAdapter and puts dividers between items. The footer opens
 * AllCheckInListFragment.
 */
package com.galvotor.fragments.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.adapters.CheckInListAdapter;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.AllCheckInListFragment;
import com.galvotor.models.CheckIn;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatterListSectionFragment extends BaseListSectionFragment {
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle loaderArgs) {
        Uri uri = ConferenceProvider.ALL_CHECK_INS_URI;
        uri = getConfig().buildUri(uri);
        // The limit equals the section's count, which the base class also compares with the row
        // count to decide whether to show the footer.
        uri = UriUtils.appendParameter(uri, "limit",
                Integer.toString(getSection().getCount()));

        // If there are no parameters, or none of the three flags is "true", the filter falls back
        // to mode ids 1,2,3.
        String selection = "check_ins.mode_id IN (";
        String selectionArgs = "1,2,3";

        HashMap<String, String> parameters = getSection().getParameters();
        if (parameters != null) {
            String checkIn = parameters.get("check_in");
            String chatter = parameters.get("chatter");
            String twitter = parameters.get("twitter");

            ArrayList<String> args = new ArrayList<String>();

            // Each flag counts only when it is exactly "true", and its id comes from
            // CheckIn.getModeIdFromMode; for example, check_in=true and twitter=true with chatter
            // absent gives those two ids joined by a comma.
            if (!TextUtils.isEmpty(checkIn) && checkIn.equals("true")) {
                args.add(CheckIn.getModeIdFromMode("check_in").toString());
            }

            if (!TextUtils.isEmpty(chatter) && chatter.equals("true")) {
                args.add(CheckIn.getModeIdFromMode("chatter").toString());
            }

            if (!TextUtils.isEmpty(twitter) && twitter.equals("true")) {
                args.add(CheckIn.getModeIdFromMode("twitter").toString());
            }

            if (!args.isEmpty()) {
                selectionArgs = StringUtils.join(args, ",");
            }
        }

        // The result looks like check_ins.mode_id IN (1,2,3); the values are written into the
        // selection string, so the loader's selection arguments stay null.
        selection += (selectionArgs + ")");

        return new CursorLoader(
                getActivity(),
                uri,
                ConferenceProvider.CHECK_INS_PROJECTION,
                selection,
                null,
                "check_ins.updated_on DESC");
    }

    @Override
    public void setupSectionContent(Cursor cursor) {
        LayoutInflater inflater = getInflater();

        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        // The adapter is used only for bindView and is never attached to a list. The do-while
        // binds the first row before any check, so the cursor must hold at least one row; with
        // hiding on, the base class ensures this.
        cursor.moveToFirst();
        CheckInListAdapter adapter = new CheckInListAdapter(
                getBaseActivity(),
                cursor,
                0);

        do {
            View checkInListItemView = inflater.inflate(
                    R.layout.list_item_check_in,
                    sectionContentLayout,
                    false);
            adapter.bindView(checkInListItemView, getActivity(), cursor);
            sectionContentLayout.addView(checkInListItemView);

            // A divider follows every item except the last, so n rows give n items and n-1
            // dividers.
            cursor.moveToNext();

            if (!cursor.isAfterLast()) {
                View divider = inflater.inflate(
                        R.layout.section_divider,
                        sectionContentLayout,
                        false);
                sectionContentLayout.addView(divider);
            }
        } while (!cursor.isAfterLast());
    }

    @Override
    public String getFragmentClass() {
        return AllCheckInListFragment.class.getName();
    }
}
