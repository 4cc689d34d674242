package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the sections of a filter screen. Each holds one control and opens no list, so the
 * footer is hidden.
 */
public abstract class FilterSectionFragment extends UiSectionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        hideFooter();

        return rootView;
    }
}
