/*
 * Base section fragment that renders a list of WebLink rows, each showing an icon, a readable type
 * and the link, and opening the link when tapped. Subclasses load links their own way and call
 * bindWebLinks. The footer is hidden as soon as the view is created.
 */
package com.galvotor.fragments.ui_sections;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.models.WebLink;

import java.util.ArrayList;

public class WebLinkListSectionFragment extends UiSectionFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        hideFooter();

        return rootView;
    }

    public void bindWebLinks(ArrayList<WebLink> webLinks) {
        // A null or empty list hides the whole section instead of showing an empty one.
        if (webLinks == null || webLinks.isEmpty()) {
            hideSection();
        } else {
            showSection();

            LayoutInflater inflater = getInflater();
            ViewGroup sectionContentLayout = getSectionContentLayout();
            // Existing rows are cleared first, so calling this again after a reload replaces the
            // list rather than adding to it.
            sectionContentLayout.removeAllViews();

            for (int i = 0; i < webLinks.size(); i++) {
                WebLink webLink = webLinks.get(i);

                View webLinkListItemView = inflater.inflate(R.layout.section_list_item_web_link, sectionContentLayout, false);

                // The URL is stored on the row as a tag, so the click listener below reads it from
                // whichever row was tapped.
                webLinkListItemView.setTag(R.id.tag_link_url, webLink.getLink());
                webLinkListItemView.setTag(R.id.tag_link_type, webLink.getHumanizedLinkType());

                ImageView networkImage = (ImageView)webLinkListItemView.findViewById(R.id.network_image);
                networkImage.setImageResource(webLink.getImageResId());

                TextView networkTypeView = (TextView)webLinkListItemView.findViewById(R.id.network_type);
                networkTypeView.setText(webLink.getHumanizedLinkType());

                TextView networkLinkView = (TextView)webLinkListItemView.findViewById(R.id.network_link);
                networkLinkView.setText(webLink.getLink());

                webLinkListItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = v.getTag(R.id.tag_link_url).toString();
                        // The row's context is cast to BaseActivity, so the row must live in one.
                        // The link opens through a plain ACTION_VIEW intent.
                        BaseActivity activity = (BaseActivity)v.getContext();

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(i);
                    }
                });

                sectionContentLayout.addView(webLinkListItemView);

                // A divider follows every row but the last, so three links give two dividers.
                if (i != webLinks.size() - 1) {
                    addDivider();
                }
            }
        }
    }
}
