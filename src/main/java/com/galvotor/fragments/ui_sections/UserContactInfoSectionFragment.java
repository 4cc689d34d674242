/*
 * Shows a user's contact details (address lines, email and phone) from the lead record whose id
 * comes from the parent UserSectionFragment. onCreateView hides only the footer and inflates the
 * contact layout once. onActivityCreated starts a cursor loader for the lead, and onLoadFinished
 * turns each row into a User and binds the three groups of fields. Each bind method shows a field
 * only when its value is non-empty and hides the field otherwise.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.User;

public class UserContactInfoSectionFragment extends UiSectionFragment
    implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader id, unique within this fragment's loader manager.
     */
    private static final int USER_LOADER = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Unlike the basic-info section, only the footer is hidden, so this section keeps its
        // header.
        hideFooter();

        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        View contactInfoView = inflater.inflate(
            R.layout.section_user_contact_info,
            sectionContentLayout,
            false);

        // The bind methods look up their views inside this inflated layout, so it must be added
        // before any load finishes.
        sectionContentLayout.addView(contactInfoView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting the loader here ensures that the contact views exist when onLoadFinished binds
        // into them.
        getLoaderManager().initLoader(USER_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = getActivity().getApplicationContext();
        // Always reads from the leads URI with the lead projection, whatever the app mode.
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.LEADS_URI, getUserId());

        uri = getConfig().buildUri(uri);

        return new CursorLoader(
            context,
            uri,
            ConferenceProvider.LEAD_PROJECTION,
            null,
            null,
            null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Each row overwrites the same views, so with several rows the last one's values remain.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            User user = new User();

            user.initFromCursor(cursor);

            // Each bind method reads its values from the User filled from the current row.
            bindAddress(user);
            bindEmail(user);
            bindPhone(user);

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

    public void bindAddress(User user) {
        String addressLine1 = user.getAddressLine1();
        String addressLine2 = user.getAddressLine2();
        TextView address1TextView = (TextView) getSectionContentLayout().findViewById(R.id.address_line_1);
        TextView address2TextView = (TextView) getSectionContentLayout().findViewById(R.id.address_line_2);

        // TextUtils.isEmpty treats both null and "" as empty. When both lines are empty, both
        // views are hidden.
        if (TextUtils.isEmpty(addressLine1) && TextUtils.isEmpty(addressLine2)) {
            address1TextView.setVisibility(View.GONE);
            address2TextView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(addressLine1)) {
                address1TextView.setVisibility(View.GONE);
            } else {
                // Visibility is set back to VISIBLE because a later load can bring a value after
                // an earlier one had hidden this view.
                address1TextView.setVisibility(View.VISIBLE);
                address1TextView.setText(addressLine1);
            }

            if (TextUtils.isEmpty(addressLine2)) {
                address2TextView.setVisibility(View.GONE);
            } else {
                address2TextView.setVisibility(View.VISIBLE);
                address2TextView.setText(addressLine2);
            }
        }
    }

    public void bindPhone(User user) {
        String phone = user.getLeadPhone();
        TextView phoneTextView = (TextView) getSectionContentLayout().findViewById(R.id.phone_value);
        View phoneLayout = getSectionContentLayout().findViewById(R.id.phone);

        if (TextUtils.isEmpty(phone)) {
            // Hides the whole phone container, not just the value text, so no empty label is left
            // behind.
            phoneLayout.setVisibility(View.GONE);
        } else {
            // Shown again explicitly, in case an earlier load had hidden it.
            phoneLayout.setVisibility(View.VISIBLE);
            phoneTextView.setText(phone);
        }
    }

    public void bindEmail(User user) {
        String email = user.getLeadEmail();
        TextView emailTextView = (TextView) getSectionContentLayout().findViewById(R.id.email_value);
        View emailLayout = getSectionContentLayout().findViewById(R.id.email);

        if (TextUtils.isEmpty(email)) {
            // As with the phone, the whole email container is hidden when there is no email
            // address.
            emailLayout.setVisibility(View.GONE);
        } else {
            emailLayout.setVisibility(View.VISIBLE);
            emailTextView.setText(email);
        }
    }
}
