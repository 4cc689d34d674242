/*
 * Abstract list section that loads the collateral rows matching a subclass's owner id and owner
 * type, and renders each as a clickable text row. Subclasses supply only getOwnerId and
 * getOwnerTypeId. onCreateLoader builds the query and setupSectionContent turns the cursor into
 * rows.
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
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Collateral;

/**
 * The collateral (documents, links, media) of the parent's item, one row each; a tap opens the
 * item's uri. There is no full list, so the footer stays hidden.
 */
public abstract class CollateralListSectionFragment extends BaseListSectionFragment {

    private View.OnClickListener mCollateralListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each row is a TextView whose text is the collateral name and whose tag_link_url tag
            // holds its uri; both go to showLink as title and target.
            getRouter().showLink(((TextView) v).getText().toString(), (String) v.getTag(R.id.tag_link_url));
        }
    };

    @Override
    public void setupSectionContent(Cursor cursor) {
        LayoutInflater inflater = getInflater();
        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        // A divider goes before every row except the first, so n rows get n - 1 dividers, and an
        // empty cursor adds nothing.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            if (!cursor.isFirst()) {
                addDivider();
            }

            TextView collateralView = (TextView) inflater.inflate(R.layout.section_text_item, sectionContentLayout, false);
            collateralView.setText(cursor.getString(cursor.getColumnIndex("name")));
            // The uri is stored on the view here so the shared click listener can read it back.
            collateralView.setTag(R.id.tag_link_url, cursor.getString(cursor.getColumnIndex("uri")));
            collateralView.setOnClickListener(mCollateralListener);
            sectionContentLayout.addView(collateralView);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        super.onLoadFinished(cursorLoader, cursor);
        // Hidden after the base handling runs, so the footer ends hidden after every load.
        hideFooter();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = getConfig().buildUri(ConferenceProvider.BASE_COLLATERAL_URI);
        // Both placeholders are bound in order: for an event with id 42 the args are "42" and the
        // TYPE_EVENT value. Rows come back in the first collateral sort order.
        String selection = "collateral.owner_id = ? AND collateral.owner_type_id = ?";
        String[] selectionArgs = {String.valueOf(getOwnerId()), String.valueOf(getOwnerTypeId())};

        return new CursorLoader(getActivity(), uri, Collateral.PROJECTION, selection, selectionArgs,
                Collateral.SORT_OPTIONS.get(0));
    }

    public abstract Long getOwnerId();

    public abstract int getOwnerTypeId();
}
