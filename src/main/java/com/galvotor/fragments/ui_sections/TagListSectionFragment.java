/*
 * Shows the tags of the enclosing screen's item. onCreateView puts a single text view in the
 * content and hides the footer. After the activity is created, a loader queries the tags whose ids
 * come from the subclass's sub-query, sorted by name. onLoadFinished then joins the names into
 * that text view or hides the section.
 */
package com.galvotor.fragments.ui_sections;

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

import java.util.ArrayList;

/**
 * The tags of the parent's item as one line of names; the section hides itself when the item has
 * none. Subclasses give the sub-query of the item's tag ids and the item id it takes.
 */
public abstract class TagListSectionFragment extends UiSectionFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int TAGS_LOADER = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        hideFooter();

        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();
        sectionContentLayout.addView(inflater.inflate(R.layout.section_text_item, sectionContentLayout, false));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(TAGS_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = getConfig().buildUri(ConferenceProvider.BASE_TAGS_URI);
        // The sub-query is inlined and the item id is bound to its placeholder; for poster 42 this
        // gives tags._id IN (SELECT posters_tags.tag_id FROM posters_tags WHERE
        // posters_tags.poster_id = ?) with the argument "42".
        String selection = "tags._id IN (" + getTagIdsQuery() + ")";
        String[] selectionArgs = {String.valueOf(getItemId())};

        // Sorting on UPPER(name) ignores case, so "apple" comes before "Banana".
        return new CursorLoader(getActivity(), uri, ConferenceProvider.BASE_TAGS_PROJECTION, selection,
                selectionArgs, "UPPER(tags.name) ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<String> names = new ArrayList<>();

        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop adds
        // nothing.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndex("name")));
        }

        if (names.isEmpty()) {
            hideSection();
        } else {
            showSection();
            // Relies on the text item added in onCreateView being the content's only child.
            TextView tagsView = (TextView) getSectionContentLayout().getChildAt(0);
            // The names "AI" and "Robotics" become "AI, Robotics".
            tagsView.setText(TextUtils.join(", ", names));
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * A query selecting tag ids, with one "?" for the item id.
     */
    public abstract String getTagIdsQuery();

    public abstract Long getItemId();
}
