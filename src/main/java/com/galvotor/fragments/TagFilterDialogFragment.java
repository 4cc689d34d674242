/*
 * Builds a multi-choice dialog of tags, pre-checks the ones in the parent filter screen's current
 * TagSelection and, on OK, sends the checked ones to the FilterByTagSectionFragment given to
 * newInstance. Tag ids and names come from one content-provider query in onCreateDialog. They are
 * held in arrays indexed like the dialog rows, and mChecked mirrors the check boxes through
 * onClick. Cancel sends nothing, so the previous selection stays in force.
 */
package com.galvotor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.ui_sections.FilterByTagSectionFragment;
import com.galvotor.fragments.ui_sections.ParentFilterSectionFragment;
import com.galvotor.models.ui_sections.UiSection;
import com.galvotor.selections.TagSelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the tags of the filter screen's kind of item with check boxes. OK hands the checked tags
 * to the section as a TagSelection; an item must then carry all of them.
 */
public class TagFilterDialogFragment extends DialogFragment implements DialogInterface.OnMultiChoiceClickListener {

    private FilterByTagSectionFragment mCallback;
    /**
     * Parallel with mTagNames and mChecked: index i is dialog row i, in the query's name order.
     */
    private String[] mTagIds;
    private String[] mTagNames;
    /**
     * Starts from the current selection and is updated on every check-box click, so it holds the
     * state that OK reads.
     */
    private boolean[] mChecked;

    public static TagFilterDialogFragment newInstance(FilterByTagSectionFragment callback) {
        TagFilterDialogFragment f = new TagFilterDialogFragment();

        // Kept only in a field, so a recreated dialog has none and is closed in onResume.
        f.mCallback = callback;

        return f;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mCallback == null) {
            getDialog().cancel();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is shown in the filter screen's child fragment manager.
        ParentFilterSectionFragment filterFragment = (ParentFilterSectionFragment) getParentFragment();
        Config config = ((BaseActivity) getActivity()).getConfig();

        // Must run before the checked array is built, since that array is sized from mTagIds.
        loadTags(config, filterFragment.getSectionType());

        String tagIds = filterFragment.getTagSelection().getTagIds();
        // The selection keeps its ids as one comma-joined string, so "3,7" checks the rows whose
        // id is "3" or "7" and an empty string checks none. Selected ids that no loaded tag has
        // are ignored.
        List<String> checkedIds = TextUtils.isEmpty(tagIds) ? new ArrayList<String>() : Arrays.asList(tagIds.split(","));
        mChecked = new boolean[mTagIds.length];
        for (int i = 0; i < mTagIds.length; i++) {
            mChecked[i] = checkedIds.contains(mTagIds[i]);
        }

        // Passing mChecked makes the boxes start in the current selection's state, and this
        // listener keeps the array in step.
        return new AlertDialog.Builder(getActivity())
                .setTitle(config.t(R.string.tag_other))
                .setMultiChoiceItems(mTagNames, mChecked, this)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendSelection();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the row index, and it matches the tag arrays because both follow the same
        // cursor order.
        mChecked[which] = isChecked;
    }

    /**
     * Only tags that items of the screen's kind carry are offered.
     */
    private void loadTags(Config config, String sectionType) {
        // Event, poster and exhibitor filters read their own join table; any other section type
        // falls back to users_tags.
        String itemsTags;
        if (UiSection.UI_SECTION_EVENT_FILTER.equals(sectionType)) {
            itemsTags = "events_tags";
        } else if (UiSection.UI_SECTION_POSTER_FILTER.equals(sectionType)) {
            itemsTags = "posters_tags";
        } else if (UiSection.UI_SECTION_EXHIBITOR_FILTER.equals(sectionType)) {
            itemsTags = "exhibitors_tags";
        } else {
            itemsTags = "users_tags";
        }

        // The subquery keeps only tags that appear at least once in the chosen join table, and
        // UPPER makes the name sort case-insensitive.
        Cursor cursor = config.getContentResolver().query(
                config.buildUri(ConferenceProvider.BASE_TAGS_URI),
                ConferenceProvider.BASE_TAGS_PROJECTION,
                "tags._id IN (SELECT " + itemsTags + ".tag_id FROM " + itemsTags + ")",
                null,
                "UPPER(tags.name) ASC");

        // The arrays are sized from the row count and filled by cursor position, so slot i matches
        // row i.
        mTagIds = new String[cursor.getCount()];
        mTagNames = new String[cursor.getCount()];
        while (cursor.moveToNext()) {
            mTagIds[cursor.getPosition()] = cursor.getString(cursor.getColumnIndex("_id"));
            mTagNames[cursor.getPosition()] = cursor.getString(cursor.getColumnIndex("name"));
        }
        cursor.close();
    }

    private void sendSelection() {
        List<String> ids = new ArrayList<String>();
        List<String> names = new ArrayList<String>();
        // Rows are walked in dialog order, so ids and names stay paired. For example, tags A(1),
        // B(2) and C(3) with A and C checked give ids "1,3", names "A, C" and a count of 2.
        for (int i = 0; i < mChecked.length; i++) {
            if (mChecked[i]) {
                ids.add(mTagIds[i]);
                names.add(mTagNames[i]);
            }
        }

        // No checked tag gives empty ids, which lift the tag filter.
        mCallback.setTagSelection(new TagSelection(TextUtils.join(",", ids), TextUtils.join(", ", names), ids.size(), 0));
    }
}
