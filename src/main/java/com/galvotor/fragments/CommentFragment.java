/*
 * Shows one comment read through a cursor loader and, when the signed-in user wrote it, offers
 * edit and delete in the options menu. The comment id, author id, about id and about name come
 * from the hosting activity's fragment arguments. The loader runs only when both the comment id
 * and the about id are non-zero, and each returned row is bound into the inflated layout by a
 * CommentDataBinder. Editing routes to the comment editor with the comment id and about name,
 * while deleting queues a background delete and closes the activity. Each start reports a screen
 * name for tracking.
 */
package com.galvotor.fragments;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.binders.CommentDataBinder;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.actions.CommentDeleteAction;
import com.galvotor.util.UriUtils;

public class CommentFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = CommentFragment.class.getSimpleName();

    /** The singleton loader's id. */
    private static final int COMMENT_LOADER = 1;

    private ViewGroup mRootView;

    private CommentDataBinder mBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The menu is enabled only for the author, found by comparing the author_id argument (0 if
        // missing) with the config's user id.
        if( getAuthorId() == getConfig().getUserId() ) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The author check is repeated here, so the edit and delete items are inflated only for
        // the author.
        if( getAuthorId() == getConfig().getUserId() ) {
            inflater.inflate(R.menu.comment, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();

        if( itemId == R.id.menu_comment_edit ) {
            getRouter().showCommentEditor(getCommentId(), getAboutName());
        } else if( itemId == R.id.menu_comment_delete ) {
            // The delete is queued in the background, and the activity finishes at once, without
            // waiting for the result.
            CommentDeleteAction.createInBackground(getBaseActivity().getConfig(), getCommentId());
            Toast.makeText(getActivity(), R.string.note_deleting, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initialize the Cursor Loader
        LoaderManager lm = getLoaderManager();
        lm.initLoader(COMMENT_LOADER, null, this);

        // The binder is built with the application context and is used by onLoadFinished for every
        // row.
        mBinder = new CommentDataBinder(getApplicationContext());
    }

    public Bundle getArgs() {
        return getBaseActivity().getFragmentArgs();
    }

    public long getCommentId() {
        return getArgs().getLong("id", 0);
    }

    public long getAuthorId() {
        return getArgs().getLong("author_id", 0);
    }

    public long getAboutId() {
        return getArgs().getLong("about_id", 0);
    }

    public String getAboutName() {
        return getArgs().getString("about_name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup)inflater.inflate(R.layout.fragment_comment, container, false);
        return mRootView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;

        // Both ids are needed; if either is 0, no query is built and null is returned.
        if( getCommentId() != 0L && getAboutId() != 0L) {
            Uri uri = ContentUris.withAppendedId(ConferenceProvider.COMMENTS_URI, getCommentId());
            // The comment id is appended to the path by withAppendedId, and the about id is added
            // through appendParameter under the name about_id.
            uri = UriUtils.appendParameter(uri, "about_id", String.valueOf(getAboutId()));
            uri = getConfig().buildUri(uri);

            // Uses COMMENTS_PROJECTION, a different projection from the edit form's
            // BASE_COMMENTS_PROJECTION; the binder reads its columns from this cursor.
            loader = new CursorLoader(getActivity().getApplicationContext(), uri, ConferenceProvider.COMMENTS_PROJECTION, null, null, null);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        data.moveToFirst();
        // Every row binds into the same root view, so with several rows the last one bound is what
        // shows.
        while( !data.isAfterLast() ) {
            mBinder.bindItem(mRootView, getApplicationContext(), data);

            data.moveToNext();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {}

    @Override
    public void onStart() {
        super.onStart();
        getBaseActivity().trackScreen(getScreenName());
    }

    public String getScreenName() {
        // There is no separator before the id: comment 42 gives "/comment/member42".
        return "/comment/member" + getCommentId();
    }
}
