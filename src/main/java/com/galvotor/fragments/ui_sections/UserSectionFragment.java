package com.galvotor.fragments.ui_sections;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;

import com.galvotor.models.ui_sections.UiSection;

/**
 * The user screen: the sections of type UI_SECTION_USER, or UI_SECTION_LEAD when the args say
 * "is_lead", for the user in the args. The full name, set by the basic info section, is the
 * screen title.
 */
public class UserSectionFragment extends ParentSectionFragment {
    public static final String IS_LEAD = "is_lead";

    /**
     * Without args there is no user yet (a recommendation screen before its first load, also after
     * a re-creation): no section is rendered, and sections restored from before would load without
     * a user, so they are dropped. The fragment's own inflater is used, since restartSectionLoader
     * passes the one kept by a first call that was skipped.
     */
    @Override
    public void setupSections(LayoutInflater inflater) {
        if (getArgs() != null) {
            super.setupSections(getLayoutInflater());
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            for (Fragment section : getChildFragmentManager().getFragments()) {
                transaction.remove(section);
            }

            transaction.commitNow();
        }
    }

    public Long getUserId() {
        return getParentId();
    }

    public void setFullName(String fullName) {
        setTitle(fullName);
    }

    public String getFullName() {
        return getParentName();
    }

    @Override
    public String getSectionType() {
        return getArgs().getBoolean(IS_LEAD) ? UiSection.UI_SECTION_LEAD : UiSection.UI_SECTION_USER;
    }

    @Override
    public String getScreenName() {
        return "/user";
    }
}
