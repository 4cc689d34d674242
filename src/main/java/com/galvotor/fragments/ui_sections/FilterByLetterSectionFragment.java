/*
 * Shows the current letter filter as a clickable label in a filter section. A click opens
 * LetterFilterDialogFragment with this fragment as its LetterFilterHandler and the stored
 * selection index. The parent ParentFilterSectionFragment owns the LetterSelection.
 * handleLetterSelection writes a new selection there and updates the label, so the label and the
 * stored selection change together.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.fragments.LetterFilterDialogFragment;
import com.galvotor.interfaces.LetterFilterHandler;
import com.galvotor.selections.LetterSelection;

public class FilterByLetterSectionFragment extends FilterSectionFragment implements LetterFilterHandler {

    private static final String DIALOG_LETTER_FILTER = "dialog_letter_filter";

    private TextView mSpinnerTextView;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();
        mSpinnerTextView = (TextView) inflater.inflate(R.layout.section_filter_text_view_spinner, sectionContentLayout, false);
        // The label is built from the parent's stored selection, so it matches that selection when
        // the view is recreated.
        mSpinnerTextView.setText("Letter: " + getLetterSelection().getLetter());
        mSpinnerTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                DialogFragment fragment = LetterFilterDialogFragment.newInstance(FilterByLetterSectionFragment.this, getLetterSelection().getIndex());
                // The dialog goes through the activity's support fragment manager under a fixed
                // tag.
                fragment.show(getBaseActivity().getSupportFragmentManager(), DIALOG_LETTER_FILTER);
            }
        });
        sectionContentLayout.addView(mSpinnerTextView);

        return rootView;
    }

    public LetterSelection getLetterSelection() {
        return getParentFilterSectionFragment().getLetterSelection();
    }

    public ParentFilterSectionFragment getParentFilterSectionFragment() {
        return (ParentFilterSectionFragment) getParentFragment();
    }

    /**
     * Only the index is stored in the new selection; the letter text passed in is used just for
     * the label.
     */
    @Override public void handleLetterSelection(int itemIndex, String letter) {
        final LetterSelection letterSelection = new LetterSelection(itemIndex);
        getParentFilterSectionFragment().setLetterSelection(letterSelection);
        mSpinnerTextView.setText("Letter: " + letter);
    }
}
