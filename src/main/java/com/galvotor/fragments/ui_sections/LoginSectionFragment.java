/*
 * Builds a sign-in prompt inside the standard section frame, with the header hidden and the
 * content replaced by dismissible text. Visibility is settled once per view creation from the
 * anonymous-user flag and a stored preference. Dismissing writes that preference as false and
 * hides the section, and the footer starts the login activity.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.db.prefs.ConferencePrefs;

/**
 * Dismissible invitation to sign in, shown to anonymous users until dismissed; the footer opens
 * the login screen.
 */
public class LoginSectionFragment extends UiSectionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        hideHeader();

        // Hidden when the user is signed in or the prompt was dismissed before; the views are
        // still built below.
        if (!getConfig().isAnonymousUser()
                || !ConferencePrefs.isLoginSectionVisibile(getConfig().getPrefsManager())) {
            hideSection();
        }

        LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        View dismissibleView = inflater.inflate(R.layout.section_dismissible_text, sectionContentLayout, false);
        sectionContentLayout.addView(dismissibleView);

        ((TextView) dismissibleView.findViewById(R.id.dismissible_section_title)).setText(getSection().getTitle());
        ((TextView) dismissibleView.findViewById(R.id.dismissible_section_body))
                .setText(Html.fromHtml(getConfig().t(R.string.sections_login_body)));

        dismissibleView.findViewById(R.id.section_dismiss_btn_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before hiding so the dismissal also holds for later creations of this
                // section, not just the current view.
                ConferencePrefs.setLoginSectionVisiblity(getConfig().getPrefsManager(), false);
                hideSection();
            }
        });

        ((TextView) rootView.findViewById(R.id.section_footer_text)).setText(getConfig().t(R.string.sections_login_sign_in));
        // The whole footer layout is the tap target, not only its text.
        rootView.findViewById(R.id.section_footer_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBaseActivity().launchLoginActivity();
            }
        });

        return rootView;
    }
}
