/*
 * Lists comments, newest update first, optionally filtered by an about_id argument. Tapping a row
 * reads the Comment stored on the row's expander view and opens it with its author id, about id
 * and about user name. The add menu item opens the comment creator for the same about id and name.
 * There are no selection keys or search component, so filtering comes only from the base URI.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.adapters.CommentListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Comment;
import com.galvotor.util.UriUtils;

public class CommentListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter must have tagged each row's expander view with tag_comment; the list's
        // position and id arguments are not used.
        Comment comment = (Comment)v.findViewById(R.id.expander).getTag(R.id.tag_comment);

        getRouter().showComment(
            comment.getId(),
            comment.getAuthorId(),
            comment.getAboutId(),
            comment.getAboutUserName()
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        if( item.getItemId() == R.id.menu_comment_add ) {
            getRouter().showCommentCreator(getAboutId(), getAboutName());
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void setupMenuItems(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.comment_list, menu);
    }

    @Override
    public void setupAdapter() {
        setAdapter(new CommentListAdapter(getActivity(), null, 0));
    }

    @Override
    public String[] getSelectionKeys() {
        // With no keys here and an empty setupSelections, no selection narrows the query.
        return new String[0];
    }

    @Override
    public void setupSelections() {
    }

    @Override
    public Uri getBaseUri() {
        Uri uri = ConferenceProvider.COMMENTS_URI;
        Long aboutId = getAboutId();

        // getAboutId gives -1 when no about_id was passed, so the unfiltered URI is used; about_id
        // 7 instead adds about_id with the value "7".
        if( aboutId != null && aboutId != -1L ) {
            uri = UriUtils.appendParameter(uri, "about_id", String.valueOf(aboutId));
        }

        return uri;
    }

    @Override
    public Class<?> getSearchComponentName() {
        return null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        // SQL ordering on the comments table's updated_on column, descending, so the most recently
        // updated comment comes first.
        String sortBy = "comments.updated_on DESC";

        // The query URI comes from the superclass's buildUri, and this sort order is passed as the
        // loader's sort argument.
        return new CursorLoader(
            getActivity(),
            buildUri(),
            ConferenceProvider.COMMENTS_PROJECTION,
            null,
            null,
            sortBy
        );
    }

    @Override
    public String getScreenName() {
        return "/comment/leads";
    }

    public Long getAboutId() {
        // Defaults to -1, the value getBaseUri treats as "no filter".
        return getArgs().getLong("about_id", -1);
    }

    public String getAboutName() {
        return getArgs().getString("about_name");
    }
}
