package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.LoginSectionFragment;

/**
 * Offered to anonymous users; the fragment hides it for a signed-in user.
 */
public class LoginSection extends UiSection {

    @Override
    public String getFragmentClassName() {
        return LoginSectionFragment.class.getName();
    }
}
