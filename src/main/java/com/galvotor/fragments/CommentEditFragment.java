/*
 * Edits an existing comment in the form inherited from CommentFormFragment. Once the activity
 * exists, it starts a cursor loader for the comment whose id comes from the activity's fragment
 * arguments, then copies the loaded subject and stripped content into the two inputs. When the
 * form passes validation, it queues an update in the background, shows a saving toast and closes
 * the activity.
 */
package com.galvotor.fragments;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Comment;
import com.galvotor.models.actions.CommentUpdateAction;

public class CommentEditFragment extends CommentFormFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The singleton loader's id.
     */
    private static final int COMMENT_LOADER = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The superclass runs first. initLoader then reuses any loader already registered under
        // COMMENT_LOADER instead of building a new one.
        super.onActivityCreated(savedInstanceState);

        // initialize the Cursor Loader
        LoaderManager lm = getLoaderManager();
        lm.initLoader(COMMENT_LOADER, null, this);
    }

    public long getCommentId() {
        // A missing "id" argument yields 0, which onCreateLoader treats as "no comment to load".
        return getArgs().getLong("id", 0);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;

        // With an id of 0 no query is built and null is returned.
        if( getCommentId() != 0L ) {
            Uri uri = ContentUris.withAppendedId(ConferenceProvider.COMMENTS_URI, getCommentId());
            // The id-specific URI is passed through the config's buildUri before it is queried.
            uri = getConfig().buildUri(uri);

            loader = new CursorLoader(getActivity().getApplicationContext(), uri, ConferenceProvider.BASE_COMMENTS_PROJECTION, null, null, null);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Every row writes into the same two inputs, so if several rows come back, the last row's
        // values remain.
        data.moveToFirst();
        while( !data.isAfterLast() ) {
            Comment comment = new Comment();
            comment.initFromCursor(data);

            getCommentSubjectView().setText(comment.getSubject());
            getCommentContentView().setText(comment.getStrippedContent());
            data.moveToNext();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {}

    @Override
    public void handleCommentForm(String subject, String content) {
        // The update targets the same id the form was loaded from; the activity finishes right
        // after queuing, without waiting for the background update.
        CommentUpdateAction.createInBackground(getConfig(), getCommentId(), subject, content);
        Toast.makeText(getApplicationContext(), getString(R.string.note_saving), Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }
}
