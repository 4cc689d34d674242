/*
 * Deletes a comment locally at once and asks the server to delete it later. save removes the row
 * by id and records the action only if a row went away. syncToNetwork then sends the delete for
 * the stored target id.
 */
package com.galvotor.models.actions;

import android.content.ContentUris;
import android.net.Uri;

import com.galvotor.api.GalvotorError;
import com.galvotor.api.services.CommentService;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;

public class CommentDeleteAction extends Action
{
    /**
     * Id of the comment row. It becomes the target id only once the local delete succeeds.
     */
    private long mCommentId;

    public CommentDeleteAction(Config config, long commentId)
    {
        super(config, "COMMENT_DELETE", config.getUserId(), null, null, "SYNC_DELETE");
        mCommentId = commentId;
    }

    public CommentDeleteAction(){}

    @Override
    public void save()
    {
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.BASE_COMMENTS_URI, mCommentId);

        // A return of 0, for example when the row was already removed, means no action is recorded
        // and no observers are notified, so no server delete follows.
        if (getContentResolver().delete(buildUri(uri), null, null) > 0)
        {
            setTargetId(mCommentId);
            super.save();

            getContentResolver().notifyChange(ConferenceProvider.BASE_COMMENTS_URI, null, false);
        }
    }

    public static void createInBackground(Config config, long commentId)
    {
        CommentDeleteAction action = new CommentDeleteAction(config, commentId);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        try
        {
            CommentService commentService = getClient().getCommentService();
            // The target id is the local comment id that save set.
            commentService.delete(getTargetId());
        }
        catch (GalvotorError e)
        {
            // on a server error, stop without finishing the sync
            if (e.isServerError()) return;
        }

        // Any other GalvotorError ends up here and finishes the sync as if the delete had worked.
        // Exceptions of other types propagate.
        super.syncToNetwork();
    }

}
