package com.galvotor.fragments.ui_sections;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.WebViewActivity;
import com.galvotor.adapters.LeaderboardListAdapter;
import com.galvotor.asynctasks.SyncLeaderboardTask;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

public class LeaderboardSectionFragment extends BaseListSectionFragment {

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.section_leaderboard, container, false);

        // These are stored before setupTitle and setupLogo, which work on the base class's view
        // state.
        setRootView(rootView);
        setContainer(container);
        setInflater(inflater);
        setupTitle();
        setupLogo();

        final TextView pointsLink = (TextView) rootView.findViewById(R.id.points_link);
        pointsLink.setText(Html.fromHtml(getConfig().t(R.string.sections_game_how_do_i_get_points)));
        pointsLink.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                final Config config = getConfig();
                final Intent pointsWebViewIntent = new Intent(getActivity(), WebViewActivity.class);
                pointsWebViewIntent.putExtra("title", "Earning Points");
                String url = "http://";
                final String hostname = config.getConference().getHost();
                if (config.isProduction() && !TextUtils.isEmpty(hostname)) {
                    url += hostname;
                } else {
                    url += config.getSubdomain() + "." + config.getDomain();
                }
                url += "/achievement/help";
                pointsWebViewIntent.putExtra("url", url);
                startActivity(pointsWebViewIntent);
            }
        });

        final View sectionFooterLayout = rootView.findViewById(R.id.section_footer_layout);
        sectionFooterLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onFooterClick(v);
            }
        });

        return rootView;
    }

    @Override public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

        // Starts a leaderboard sync with no callback.
        new SyncLeaderboardTask(null, getConfig()).execute();
    }

    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = ConferenceProvider.LEADERBOARD_URI;
        uri = getConfig().buildUri(uri);
        uri = UriUtils.appendParameter(uri, "limit", Integer.toString(getSection().getCount()));
        final String sortBy = "leaderboard.rank ASC";
        // No selection filters are applied, so the whole leaderboard is queried, limited to the
        // section's count.
        String selection = null;
        String[] selectionArgs = null;

        return new CursorLoader(getActivity(), uri, ConferenceProvider.LEADERBOARD_LIST_PROJECTION, selection, selectionArgs, sortBy);
    }

    @Override public void setupSectionContent(Cursor cursor) {
        // clear out existing views and add new ones for each leaderboard entry in the results
        final LayoutInflater inflater = getInflater();
        final LinearLayout sectionContentLayout = getSectionContentLayout();
        sectionContentLayout.removeAllViews();

        cursor.moveToFirst();

        // One adapter is created for the cursor and rebinds each row at the cursor's current
        // position.
        final LeaderboardListAdapter adapter = new LeaderboardListAdapter(getActivity(), cursor, 0);
        // The first row is bound before any end check, directly after moveToFirst.
        while (true) {
            final View leaderboardListItemView = inflater.inflate(R.layout.list_item_leaderboard_section, sectionContentLayout, false);
            adapter.bindView(leaderboardListItemView, getActivity(), cursor);
            sectionContentLayout.addView(leaderboardListItemView);
            leaderboardListItemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    final Long id = (Long) v.getTag(R.id.tag_user_id);
                    getRouter().showUser(id);
                }
            });

            cursor.moveToNext();

            // The exit check sits between binding and the divider, so n rows get n-1 dividers; for
            // example 3 rows get 2.
            if (cursor.isAfterLast()) { break; }

            // if it is NOT the last list item then add a divider under it
            View divider = inflater.inflate(R.layout.section_divider, sectionContentLayout, false);
            sectionContentLayout.addView(divider);
        }
    }


    /**
     * Action type string this section reports for its view.
     */
    @Override public String getActionType() {
        return "LEADERBOARD_VIEW";
    }
}
