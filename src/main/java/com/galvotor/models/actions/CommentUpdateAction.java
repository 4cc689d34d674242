/*
 * Edits a comment's subject and content offline first and pushes the edit later. save updates the
 * row in place and, if the row changed, records the action with that row's id as target.
 * syncToNetwork reads the row back, sends it to the server's update call under the same id, and
 * replaces the local row with the server's response.
 */
package com.galvotor.models.actions;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.galvotor.api.dto.CommentDTO;
import com.galvotor.api.forms.CommentForm;
import com.galvotor.api.services.CommentService;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Comment;
import com.galvotor.util.DateUtils;

public class CommentUpdateAction extends Action
{
    /**
     * Id of the existing local comment row to edit. It is set as the target only once the update
     * matches a row.
     */
    private long mCommentId;
    private String mSubject;
    private String mContent;

    public CommentUpdateAction(){}

    public CommentUpdateAction(Config config, long commentId, String subject, String content)
    {
        super(config, "COMMENT_UPDATE", config.getUserId(), null, null, "SYNC_PUT");
        mCommentId = commentId;
        mSubject = subject;
        mContent = content;
    }

    @Override
    public void save()
    {
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.BASE_COMMENTS_URI, mCommentId);

        // Only the fields from getCommentContentValues change locally. The action is recorded only
        // when update changed the row.
        if (getContentResolver().update(buildUri(uri), getCommentContentValues(), null, null) > 0)
        {
            setTargetId(mCommentId);
            super.save();

            getContentResolver().notifyChange(ConferenceProvider.BASE_COMMENTS_URI, null, false);
        }
    }

    /**
     * Only these three columns are written, so the author, about and exhibitor columns keep their
     * earlier values.
     */
    public ContentValues getCommentContentValues()
    {
        ContentValues values = new ContentValues();
        values.put("updated_on", DateUtils.getCurrentTime());
        values.put("subject", mSubject);
        values.put("content", mContent);
        return values;
    }

    public static void createInBackground(Config config, long commentId, String subject, String content)
    {
        CommentUpdateAction action = new CommentUpdateAction(config, commentId, subject, content);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        // Because the row is read back at sync time, several pending edits of one comment each
        // upload the newest stored text.
        Comment comment = Comment.findById(getConfig(), getTargetId());

        if (comment != null)
        {
            CommentService commentService = getClient().getCommentService();

            CommentForm commentForm = new CommentForm();
            commentForm.setSubject(comment.getSubject());
            commentForm.setContent(comment.getContent());
            commentForm.setAboutUser(comment.getAboutId());
            commentForm.setExhibitorAsContextAccount(comment.getExhibitorId());

            // The local row id is passed as the server id here, unlike the create path, which
            // posts without an id.
            CommentDTO response = commentService.update(comment.getId(), commentForm.getBody());

            // Deleting first and then storing the response leaves the row holding exactly what the
            // server returned.
            Comment.delete(getConfig(), comment.getId());
            Comment.createOrUpdateLeadComment(getConfig(), response);
        }

        super.syncToNetwork();
    }

}
