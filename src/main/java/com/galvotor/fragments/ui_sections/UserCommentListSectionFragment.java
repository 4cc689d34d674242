/*
 * Lists recent notes written about one user, followed by an add-note button. onCreateLoader
 * fetches comments whose about_id is the parent's user id, newest update first, limited to the
 * section count. setupSectionContent renders each row as a comment item followed by a divider,
 * then always appends the button. Taps on items open the comment, and the button opens the comment
 * creator. The section is never hidden when empty, and the full-list fragment receives the user's
 * id and name.
 */
package com.galvotor.fragments.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.adapters.CommentListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.CommentListFragment;
import com.galvotor.models.Comment;
import com.galvotor.util.UriUtils;

public class UserCommentListSectionFragment extends BaseListSectionFragment {
    @Override
    public void setupSectionContent(Cursor cursor) {
        final LayoutInflater inflater = getInflater();
        LinearLayout sectionContentLayout = getSectionContentLayout();

        // Clears earlier content so that a reload does not duplicate comments or the button.
        sectionContentLayout.removeAllViews();

        // A null or empty cursor skips the item loop entirely, leaving only the add-note button in
        // the section.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            // Used only to bind rows onto the inflated comment views.
            CommentListAdapter adapter = new CommentListAdapter(getActivity(), cursor, 0);

            while (!cursor.isAfterLast()) {
                View commentListItemView = inflater.inflate(
                    R.layout.section_list_item_comment,
                    sectionContentLayout,
                    false);

                adapter.bindView(commentListItemView, getActivity(), cursor);

                sectionContentLayout.addView(commentListItemView);

                commentListItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The Comment object is taken from a tag on the item's expander child.
                            Comment comment = (Comment) v.findViewById(R.id.expander)
                                .getTag(R.id.tag_comment);

                            getRouter().showComment(
                                comment.getId(),
                                comment.getAuthorId(),
                                comment.getAboutId(),
                                comment.getAboutUserName());
                        }
                    });

                // A divider follows every comment, including the last one, so 2 comments give
                // comment, divider, comment, divider, then the button.
                addDivider();

                cursor.moveToNext();
            }
        }

        // The button is added whether or not any comments exist.
        Button addNoteBtn = (Button) inflater.inflate(
            R.layout.section_simple_button,
            sectionContentLayout,
            false);

        addNoteBtn.setText(R.string.add_note_btn);
        sectionContentLayout.addView(addNoteBtn);

        addNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the user's id and the full name that the parent holds, which the
                    // basic-info section sets when its row loads.
                    getRouter().showCommentCreator(getUserId(), getUserSectionFragment().getFullName());
                }
            });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Most recently updated comments come first.
        String sortBy = "comments.updated_on DESC";
        Uri uri = ConferenceProvider.COMMENTS_URI;

        uri = getConfig().buildUri(uri);
        // Restricts the results to comments about this user.
        uri = UriUtils.appendParameter(uri, "about_id", String.valueOf(getUserId()));
        uri = UriUtils.appendParameter(uri, "limit", String.valueOf(getSection().getCount()));

        return new CursorLoader(
            getActivity(),
            uri,
            ConferenceProvider.COMMENTS_PROJECTION,
            null,
            null,
            sortBy);
    }

    @Override
    public boolean isHidableWhenEmpty() {
        return false;
    }

    public UserSectionFragment getUserSectionFragment() {
        // Throws ClassCastException if the parent is not a UserSectionFragment.
        return (UserSectionFragment) getParentFragment();
    }

    public Long getUserId() {
        return getUserSectionFragment().getUserId();
    }

    @Override
    public String getFragmentClass() {
        return CommentListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {
        Bundle args = new Bundle();
        // Gives the full list the same about_id filter, plus the user's name for display.
        args.putLong("about_id", getUserId());
        args.putString("about_name", getUserSectionFragment().getFullName());

        return args;
    }

    @Override
    public String getFragmentTitle() {
        // Joins the section title and the parent's full name with " - ", so a title of "Notes"
        // becomes "Notes - " followed by the name.
        return getSection().getTitle() + " - " + getUserSectionFragment().getFullName();
    }
}
