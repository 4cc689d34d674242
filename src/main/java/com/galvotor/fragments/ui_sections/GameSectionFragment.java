/*
 * Builds a home-screen game section for signed-in users. It shows an optional dismissible intro
 * card and a "my rank" card with scan and QR-code actions. It also shows the current user's
 * leaderboard rows. Anonymous users get the section hidden and no loader is started. Otherwise a
 * CursorLoader queries the leaderboard for the current user's id, and setupSectionContent rebuilds
 * all views each time the load finishes. The intro card's visibility is a flag kept in the config
 * that its dismiss button clears.
 */
package com.galvotor.fragments.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.ParentDrawerActivity;
import com.galvotor.adapters.LeaderboardListAdapter;
import com.galvotor.binders.LeaderboardDataBinder;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

public class GameSectionFragment extends InnerSectionListFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final int LIST_LOADER = 1;

    @Override public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

        // Anonymous users have no user id to filter the leaderboard on, so the section is hidden
        // instead of loading.
        if (getConfig().isAnonymousUser()) {
            hideSection();
        } else {
            getLoaderManager().initLoader(LIST_LOADER, null, this);
        }
    }

    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = ConferenceProvider.LEADERBOARD_URI;
        uri = getConfig().buildUri(uri);
        // The row limit comes from the section's configured count and is passed as a URI query
        // parameter.
        uri = UriUtils.appendParameter(uri, "limit", Integer.toString(getSection().getCount()));
        final String sortBy = "leaderboard.rank ASC";
        // Restricts the leaderboard to rows of the signed-in user, ordered by rank.
        String selection = "leaderboard.user_id = ?";
        String selectionArgs[] = new String[]{getConfig().getUserId().toString()};

        return new CursorLoader(getActivity(), uri, ConferenceProvider.LEADERBOARD_LIST_PROJECTION, selection, selectionArgs, sortBy);
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        setupSectionContent(cursor);
    }

    /**
     * On reset the views built from the last cursor are left as they are.
     */
    @Override public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // do nothing
    }

    public void setupSectionContent(Cursor cursor) {
        // clear out existing views and add new ones for each leaderboard entry in the results
        final LayoutInflater inflater = getInflater();
        // Everything is cleared first, so repeated loads do not stack duplicate cards.
        getRootView().removeAllViews();

        if (getConfig().isGameSectionVisibile()) {
            final FrameLayout dismissibleViewContainer = (FrameLayout) getInflater().inflate(R.layout.section_container, getRootView(), false);
            getRootView().addView(dismissibleViewContainer);

            final View dismissibleView = getInflater().inflate(R.layout.section_dismissible_text, dismissibleViewContainer, false);
            dismissibleViewContainer.addView(dismissibleView);

            TextView dismissibleSectionTitle = (TextView) dismissibleView.findViewById(R.id.dismissible_section_title);
            dismissibleSectionTitle.setText(getConfig().t(R.string.sections_game_title));

            View dismissBtnLayout = dismissibleView.findViewById(R.id.section_dismiss_btn_layout);
            dismissBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Dismissing saves the flag in the config, so later rebuilds skip the intro
                    // card, and it hides the card at once.
                    getConfig().setGameSectionVisibility(false);
                    dismissibleViewContainer.setVisibility(View.GONE);
                }
            });

            final TextView dismissibleSectionBody = (TextView) dismissibleView.findViewById(R.id.dismissible_section_body);
            dismissibleSectionBody.setText(Html.fromHtml(getConfig().t(R.string.sections_game_body)));
        }

        final FrameLayout myRankViewContainer = (FrameLayout) getInflater().inflate(R.layout.section_container, getRootView(), false);
        getRootView().addView(myRankViewContainer);

        final ViewGroup myRankView = (ViewGroup) inflater.inflate(R.layout.section_game_my_rank, myRankViewContainer, false);
        myRankViewContainer.addView(myRankView);
        final ViewGroup myRankContentView = (ViewGroup) myRankView.findViewById(R.id.section_content);

        TextView scanTextView = (TextView) myRankView.findViewById(R.id.section_footer_game_scan);
        scanTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ((ParentDrawerActivity) getBaseActivity()).launchQrScanner(null);
            }
        });
        TextView myQrCodeTextView = (TextView) myRankView.findViewById(R.id.section_footer_game_my_qr_code);
        myQrCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The label's current text is handed to the router as the argument for showing the
                // QR code.
                getRouter().showMyQrCode(((TextView) view).getText().toString());
            }
        });

        // A null or empty cursor falls through to the placeholder row below.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Each row is bound through a LeaderboardListAdapter at the cursor's current
                // position; clicks read the user id stored as a tag on the row.
                final LeaderboardListAdapter adapter = new LeaderboardListAdapter(getActivity(), cursor, 0);
                final View leaderboardListItemView = inflater.inflate(R.layout.list_item_leaderboard_section, myRankContentView, false);
                adapter.bindView(leaderboardListItemView, getActivity(), cursor);
                myRankContentView.addView(leaderboardListItemView);
                leaderboardListItemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        final Long id = (Long) v.getTag(R.id.tag_user_id);
                        getRouter().showUser(id);
                    }
                });

                cursor.moveToNext();
            }
        } else {
            // With no leaderboard row, the user's own id, icon and name are shown with null rank
            // and points.
            final Long userId = getConfig().getUserId();
            final String iconUri = getConfig().getUser().getIconUri();
            final String name = getConfig().getUser().getFullName();
            final Long rank = null;
            final Long points = null;

            LeaderboardDataBinder binder = new LeaderboardDataBinder(getApplicationContext());
            final View leaderboardListItemView = inflater.inflate(R.layout.list_item_leaderboard_section, myRankContentView, false);
            binder.bindListItem(leaderboardListItemView, userId, iconUri, name, rank, points);

            myRankContentView.addView(leaderboardListItemView);
            leaderboardListItemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    final Long id = (Long) v.getTag(R.id.tag_user_id);
                    getRouter().showUser(id);
                }
            });
        }
    }
}
