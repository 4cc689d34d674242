/*
 * Narrows the check-in list section to one event. It keeps the mode-id filter and newest-first
 * order of ChatterListSectionFragment, and adds location_id set to the parent's event id and
 * location_type_id set to the event type. Item binding, dividers and the footer target are
 * inherited. Only the footer arguments change, now carrying event_id.
 */
package com.galvotor.fragments.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.CheckIn;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class EventChatterListSectionFragment extends ChatterListSectionFragment {
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle loaderArgs) {
        Uri uri = ConferenceProvider.ALL_CHECK_INS_URI;
        uri = getConfig().buildUri(uri);
        // The limit again equals the section count that the base class uses for the footer
        // decision.
        uri = UriUtils.appendParameter(uri, "limit",
                Integer.toString(getSection().getCount()));
        uri = UriUtils.appendParameter(uri, "location_id",
                getEventId().toString());
        uri = UriUtils.appendParameter(uri, "location_type_id",
                String.valueOf(GalvotorDatabase.TYPE_EVENT));

        // The check_in, chatter and twitter flags each add their mode id only when set to "true",
        // and with none set, ids 1,2,3 are kept; for example, chatter=true alone gives IN with
        // just the chatter mode id.
        String selection = "check_ins.mode_id IN (";
        String selectionArgs = "1,2,3";

        HashMap<String, String> parameters = getSection().getParameters();
        if (parameters != null) {
            String checkIn = parameters.get("check_in");
            String chatter = parameters.get("chatter");
            String twitter = parameters.get("twitter");

            ArrayList<String> args = new ArrayList<String>();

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

        selection += (selectionArgs + ")");

        return new CursorLoader(
                getActivity(),
                uri,
                ConferenceProvider.CHECK_INS_PROJECTION,
                selection,
                null,
                "check_ins.updated_on DESC");
    }

    /**
     * The cast requires this section to sit inside an EventSectionFragment.
     */
    public EventSectionFragment getEventSectionFragment() {
        return (EventSectionFragment) getParentFragment();
    }

    public Long getEventId() {
        return getEventSectionFragment().getEventId();
    }

    @Override
    public Bundle getFragmentArgs() {
        Bundle args = new Bundle();
        // The inherited footer target, AllCheckInListFragment, receives the event id under
        // event_id.
        args.putLong("event_id", getEventId());
        return args;
    }
}
