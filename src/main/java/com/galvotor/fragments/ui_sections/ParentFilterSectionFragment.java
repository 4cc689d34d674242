/*
 * Abstract base for filter screens hosted in FilterActivity. onCreateView inflates the filter
 * layout, stores it as the root view, runs setupSections to fill it, and wires the apply button to
 * the activity's sendResults. By default the letter and tag selection getters return null and
 * their setters ignore the argument.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvotor.R;
import com.galvotor.activities.FilterActivity;
import com.galvotor.selections.LetterSelection;
import com.galvotor.selections.TagSelection;

abstract public class ParentFilterSectionFragment extends ParentSectionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.section_fragment_filter, container, false);
	// Stored before setupSections runs, so the root view is already set while the sections are
	// built.
	setRootView(rootView);

	setupSections(inflater);

	Button applyButton = (Button) rootView.findViewById(R.id.filter_apply_button);
	applyButton.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
		getFilterActivity().sendResults();
	    }
	});

	return rootView;
    }

    public FilterActivity getFilterActivity() {
	// Throws ClassCastException if the hosting activity is not a FilterActivity.
	return (FilterActivity) getActivity();
    }

    public Bundle getArgs() {
	return getFilterActivity().getFragmentArgs();
    }

    public LetterSelection getLetterSelection() {
	return null;
    }

    public void setLetterSelection(LetterSelection selection) {
    }

    public TagSelection getTagSelection() {
	return null;
    }

    public void setTagSelection(TagSelection selection) {
    }
}
