/*
 * Base of the section fragments. A section record is attached through setSection, and onCreate
 * recovers it from the arguments when the fragment is rebuilt. onCreateView inflates the standard
 * layout and fills the title and logo from that record. Subclasses then call the helpers to swap
 * content, add dividers and toggle the header, the footer or the whole section.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.fragments.BaseFragment;
import com.galvotor.models.ui_sections.UiSection;

/**
 * One section of a ParentSectionFragment screen: a header (logo and title), the content layout
 * R.id.section_content and a footer R.id.section_footer_layout. The section id is kept in the
 * arguments, so a fragment that its manager re-creates reloads its section.
 */
public abstract class UiSectionFragment extends BaseFragment {
    /**
     * Argument key under which setSection stores the section id for later lookup.
     */
    private static final String SECTION_ID = "section_id";

    private UiSection mSection;
    private ViewGroup mRootView;
    private ViewGroup mContainer;
    private LayoutInflater mInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment given its section through setSection keeps it; one restored by the manager
        // starts with a null field and reloads the record by id.
        if (mSection == null) {
            mSection = UiSection.findById(getConfig(), getArguments().getLong(SECTION_ID));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root must be set before setupTitle and setupLogo, which search it for their views.
        setRootView((ViewGroup) inflater.inflate(R.layout.section, container, false));
        setContainer(container);
        setInflater(inflater);
        setupTitle();
        setupLogo();

        return mRootView;
    }

    public UiSection getSection() {
        return mSection;
    }

    /**
     * Call before the fragment is added; the arguments set here replace any earlier ones.
     */
    public void setSection(UiSection section) {
        mSection = section;

        Bundle args = new Bundle();
        args.putLong(SECTION_ID, section.getId());
        setArguments(args);
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    public void setRootView(ViewGroup rootView) {
        mRootView = rootView;
    }

    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public void setInflater(LayoutInflater inflater) {
        mInflater = inflater;
    }

    public void setupTitle() {
        ((TextView) mRootView.findViewById(R.id.section_title)).setText(mSection.getTitle());
    }

    public void setupLogo() {
        ((TextView) mRootView.findViewById(R.id.section_logo)).setText(mSection.getIconString());
    }

    /**
     * The section_content view in the layout must be a LinearLayout, or this cast fails.
     */
    public LinearLayout getSectionContentLayout() {
        return (LinearLayout) mRootView.findViewById(R.id.section_content);
    }

    public void hideHeader() {
        mRootView.findViewById(R.id.section_header).setVisibility(View.GONE);
    }

    public void hideFooter() {
        mRootView.findViewById(R.id.section_footer_layout).setVisibility(View.GONE);
    }

    public void showFooter() {
        mRootView.findViewById(R.id.section_footer_layout).setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the whole section from layout, so it takes no space.
     */
    public void hideSection() {
        mRootView.setVisibility(View.GONE);
    }

    public void showSection() {
        mRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the inflater saved in onCreateView, so call this only after the view exists.
     */
    public void addDivider() {
        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.addView(mInflater.inflate(R.layout.section_divider, sectionContentLayout, false));
    }
}
