package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.fragments.BaseFragment;
import com.galvotor.fragments.SyncTaskRetainedFragment;
import com.galvotor.models.ui_sections.UiSection;

import java.util.ArrayList;

/**
 * Screen made of the ui_sections rows whose parent has the type getSectionType(). Each row is
 * rendered, in position order, as a child fragment into R.id.section_fragment_container, so a
 * layout given by getLayoutResId() must hold a ViewGroup with that id. The item of the screen is
 * read from getArgs(): "z_id" (long) and "z_type_id" (int).
 */
public abstract class ParentSectionFragment extends BaseFragment
        implements SyncTaskRetainedFragment.ResultHandler {

    private ViewGroup mRootView;
    private LayoutInflater mInflater;
    private String mTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView((ViewGroup) inflater.inflate(getLayoutResId(), container, false));

        // Also after a re-creation: the section fragments the manager restores need their
        // containers, and the new fragments replace them.
        setupSections(inflater);

        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        getBaseActivity().trackScreen(getScreenName());
    }

    public void setupSections(LayoutInflater inflater) {
        mInflater = inflater;
        ViewGroup sectionsLayout = (ViewGroup) mRootView.findViewById(R.id.section_fragment_container);
        ArrayList<UiSection> sections = UiSection.getSections(getConfig(), getSectionType());

        for (UiSection section : sections) {
            section.render(inflater, this, sectionsLayout, sections.size());
        }
    }

    /**
     * Drops the rendered sections and renders them again, for a new item in getArgs().
     */
    public void restartSectionLoader() {
        ((ViewGroup) mRootView.findViewById(R.id.section_fragment_container)).removeAllViews();
        setupSections(mInflater);
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    public void setRootView(ViewGroup rootView) {
        mRootView = rootView;
    }

    public int getLayoutResId() {
        return R.layout.section_fragment;
    }

    public abstract String getSectionType();

    public abstract String getScreenName();

    public Bundle getFragmentArgs() {
        return getBaseActivity().getFragmentArgs();
    }

    public Bundle getArgs() {
        return getFragmentArgs();
    }

    public long getParentId() {
        return getArgs().getLong("z_id");
    }

    public int getParentTypeId() {
        return getArgs().getInt("z_type_id");
    }

    /**
     * The name of the item is the screen title, set by its basic info section.
     */
    public String getParentName() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
        getActivity().setTitle(title);
    }

    /**
     * Called by a section once the title and item data are in; subclasses add their items in
     * onCreateOptionsMenu.
     */
    public void setupMenu() {
        setHasOptionsMenu(true);
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Screens that start tasks through a SyncTaskRetainedFragment override this.
     */
    @Override
    public void handleResult(DataSyncTask.Result result) {
    }
}
