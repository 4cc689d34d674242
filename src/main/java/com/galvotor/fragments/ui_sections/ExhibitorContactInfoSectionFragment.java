package com.galvotor.fragments.ui_sections;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Exhibitor;

/**
 * Address and phone of the parent's exhibitor, in the user contact layout; exhibitors have no
 * e-mail, so that row stays hidden. The section hides itself when there is nothing to show.
 */
public class ExhibitorContactInfoSectionFragment extends UiSectionFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int EXHIBITOR_LOADER = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        hideFooter();

        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();
        sectionContentLayout.addView(inflater.inflate(R.layout.section_user_contact_info, sectionContentLayout, false));
        // Hidden once at creation; onLoadFinished binds only the other three rows, so this row
        // stays hidden.
        sectionContentLayout.findViewById(R.id.email).setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(EXHIBITOR_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.ALL_EXHIBITORS_URI, getExhibitorId());
        uri = getConfig().buildUri(uri);

        return new CursorLoader(getActivity().getApplicationContext(), uri,
                ConferenceProvider.EXHIBITORS_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (!cursor.moveToFirst()) {
            hideSection();
            return;
        }

        Exhibitor exhibitor = new Exhibitor();
        exhibitor.initFromCursor(cursor);

        // For the address lines the row id and text id are the same, because the row is itself the
        // TextView and findViewById returns a view whose own id matches.
        boolean shown = bindText(R.id.address_line_1, R.id.address_line_1, exhibitor.getAddressLine1());
        shown |= bindText(R.id.address_line_2, R.id.address_line_2, exhibitor.getAddressLine2());
        shown |= bindText(R.id.phone, R.id.phone_value, exhibitor.getWorkNumber());

        if (shown) {
            showSection();
        } else {
            hideSection();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Shows the row with the value, or hides the row when the value is empty. Returns whether it
     * is shown.
     */
    private boolean bindText(int rowId, int textId, String value) {
        View row = getSectionContentLayout().findViewById(rowId);
        boolean empty = TextUtils.isEmpty(value);

        // The text is set even when the value is empty, so a value removed by a later load also
        // clears the old text.
        row.setVisibility(empty ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(textId)).setText(value);

        return !empty;
    }

    /**
     * Read from the parent each time, so the section must sit inside an ExhibitorSectionFragment.
     */
    public Long getExhibitorId() {
        return ((ExhibitorSectionFragment) getParentFragment()).getExhibitorId();
    }
}
