/*
 * Base for sections that show one record's title and HTML text. The view is built with a
 * description layout in place of the default content, and subclasses later call setupSection with
 * the loaded values.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;

/**
 * Section showing an item's title and its HTML description; hidden while the description is
 * empty.
 */
public abstract class ItemDescriptionSectionFragment extends UiSectionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        hideFooter();

        LinearLayout sectionContentLayout = getSectionContentLayout();
        // Clears the standard content so the description layout is the only child.
        sectionContentLayout.removeAllViews();
        sectionContentLayout.addView(inflater.inflate(R.layout.section_item_description, sectionContentLayout, false));

        return rootView;
    }

    public void setupSection(String title, String description) {
        // Only the description decides visibility: null or empty hides the section, while a null
        // title with text still shows it.
        if (TextUtils.isEmpty(description)) {
            hideSection();
        } else {
            // Shown again explicitly, since an earlier empty load may have hidden it.
            showSection();

            ((TextView) getRootView().findViewById(R.id.item_title)).setText(title);

            TextView descriptionView = (TextView) getRootView().findViewById(R.id.item_description_text);
            descriptionView.setText(Html.fromHtml(description));
            // Makes links parsed from the HTML respond to taps.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
