package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvotor.R;

/**
 * Section whose root is a plain vertical layout that holds several inner sections, each a standard
 * section layout in its own container. Subclasses clear the root and add the inner sections.
 */
public abstract class InnerSectionListFragment extends UiSectionFragment {
    private ViewGroup mInnerSectionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView((ViewGroup) inflater.inflate(R.layout.section_inner_list, container, false));
        setContainer(container);
        setInflater(inflater);

        return getRootView();
    }

    /**
     * Appends a standard section, titled and marked like this one, and makes it the current one.
     */
    public void addInnerSection() {
        FrameLayout innerSectionContainer = (FrameLayout) getInflater().inflate(R.layout.section_container, getRootView(), false);
        getRootView().addView(innerSectionContainer);

        mInnerSectionView = (ViewGroup) getInflater().inflate(R.layout.section, innerSectionContainer, false);
        innerSectionContainer.addView(mInnerSectionView);

        setInnerSectionTitle(getSection().getTitle());
        ((TextView) mInnerSectionView.findViewById(R.id.section_logo)).setText(getSection().getIconString());
    }

    public void addInnerSectionDivider() {
        ViewGroup contentLayout = getInnerSectionContentLayout();
        contentLayout.addView(getInflater().inflate(R.layout.section_divider, contentLayout, false));
    }

    public void hideInnerSectionFooter() {
        mInnerSectionView.findViewById(R.id.section_footer_layout).setVisibility(View.GONE);
    }

    public void hideInnerSectionLogo() {
        mInnerSectionView.findViewById(R.id.section_logo).setVisibility(View.GONE);
    }

    public void setInnerSectionTitle(String title) {
        ((TextView) mInnerSectionView.findViewById(R.id.section_title)).setText(title);
    }

    public ViewGroup getInnerSectionContentLayout() {
        return (ViewGroup) mInnerSectionView.findViewById(R.id.section_content);
    }
}
