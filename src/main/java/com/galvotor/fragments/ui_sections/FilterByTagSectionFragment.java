/*
 * Shows the currently selected tag names as a clickable label in a filter section. A click opens
 * TagFilterDialogFragment, passing it this fragment. The TagSelection lives in the parent
 * ParentFilterSectionFragment. setTagSelection stores a new selection there and then refreshes the
 * label from it, so the label always reflects what the parent holds.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.fragments.TagFilterDialogFragment;
import com.galvotor.selections.TagSelection;

public class FilterByTagSectionFragment extends FilterSectionFragment {

    private static final String DIALOG_TAG_FILTER = "dialog_tag_filter";

    private TextView mSpinnerTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout sectionContentLayout = getSectionContentLayout();

        sectionContentLayout.removeAllViews();

        mSpinnerTextView = (TextView) inflater.inflate(R.layout.section_filter_text_view_spinner, sectionContentLayout, false);
        setupSpinnerText();
        mSpinnerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment fragment = TagFilterDialogFragment.newInstance(FilterByTagSectionFragment.this);
                // The dialog is added through the parent fragment's child fragment manager rather
                // than the activity's.
                fragment.show(getParentFragment().getChildFragmentManager(), DIALOG_TAG_FILTER);
            }
        });
        sectionContentLayout.addView(mSpinnerTextView);

        return rootView;
    }

    public TagSelection getTagSelection() {
        return getParentFilterSectionFragment().getTagSelection();
    }

    public ParentFilterSectionFragment getParentFilterSectionFragment() {
        return (ParentFilterSectionFragment) getParentFragment();
    }

    /**
     * The selection is stored first because setupSpinnerText reads it back from the parent.
     */
    public void setTagSelection(TagSelection tagSelection) {
        getParentFilterSectionFragment().setTagSelection(tagSelection);
        setupSpinnerText();
    }

    /**
     * The label is filled from the parent's current tag selection; a null or empty tag list shows
     * the localized "none selected" text.
     */
    public void setupSpinnerText() {
        String text = "";
        String tagNames = getTagSelection().getTagNames();
        if (TextUtils.isEmpty(tagNames)) {
            tagNames = getConfig().t(R.string.actions_none_selected);
        }
        text += tagNames;

        mSpinnerTextView.setText(text);
    }
}
