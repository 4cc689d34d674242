/*
 * Loads one user's social and web links through a CursorLoader and passes them to the inherited
 * bindWebLinks for display. The loader starts once the activity exists. onCreateLoader queries the
 * user row whose id comes from the enclosing UserSectionFragment, and onLoadFinished turns each
 * non-empty link column into a WebLink.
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

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.WebLink;

import java.util.ArrayList;

public class UserWebLinkListSectionFragment extends WebLinkListSectionFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int USER_LOADER = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LoaderManager lm = getLoaderManager();
        lm.initLoader(USER_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = getActivity().getApplicationContext();

        Uri uri = ContentUris.withAppendedId(ConferenceProvider.BASE_USERS_URI, getUserId());
        // The config rewrites the base user URI before the query runs. The projection asks for the
        // id plus six link columns.
        uri = getConfig().buildUri(uri);

        String projection[] = {
            "_id",
            "facebook",
            "twitter",
            "linkedin",
            "website",
            "blog",
            "rss"
        };

        return new CursorLoader(context, uri, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // Every row is scanned, and within each row every name in WebLink.WEB_LINK_COLUMNS. Null
        // or empty values are skipped, so a row with only twitter and blog set yields two links,
        // and a row with no links lets bindWebLinks hide the section.
        cursor.moveToFirst();

        ArrayList<WebLink> webLinks = new ArrayList<WebLink>();

        while (!cursor.isAfterLast()) {
            for (String linkType : WebLink.WEB_LINK_COLUMNS) {
                String link = cursor.getString(cursor.getColumnIndex(linkType));

                if (!TextUtils.isEmpty(link)) {
                    webLinks.add(new WebLink(linkType, link));
                }
            }

            cursor.moveToNext();
        }

        bindWebLinks(webLinks);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // do nothing
    }

    /**
     * Throws ClassCastException unless the parent fragment is a UserSectionFragment.
     */
    public UserSectionFragment getUserSectionFragment() {
        return (UserSectionFragment)getParentFragment();
    }

    public Long getUserId() {
        return getUserSectionFragment().getUserId();
    }
}
