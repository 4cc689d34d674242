/*
 * Creates a comment about a user offline first and uploads it later. save inserts a row into the
 * comments provider under a millisecond-timestamp id, makes that row id the action's target and
 * then records the action. syncToNetwork later reads that row back, posts it, and swaps the local
 * row for the server's copy. Callers use createInBackground, which builds the action and hands it
 * to saveInBackground.
 */
package com.galvotor.models.actions;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.api.dto.CommentDTO;
import com.galvotor.api.forms.CommentForm;
import com.galvotor.api.services.CommentService;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.Comment;
import com.galvotor.util.DateUtils;

public class CommentCreateAction extends Action
{
    /**
     * These values are captured at construction and written into the row by save. syncToNetwork
     * never reads them; it reads the stored row instead.
     */
    private long mAboutId;
    private String mSubject;
    private String mContent;

    public CommentCreateAction(){}

    public CommentCreateAction(Config config, long aboutId, String subject, String content)
    {
        // The target id is null here because the comment row does not exist yet; save fills it in
        // from the inserted row's id.
        super(config, "COMMENT_CREATE", config.getUserId(), null, null, "SYNC_POST");
        mAboutId = aboutId;
        mSubject = subject;
        mContent = content;
    }

    @Override
    public void save()
    {
        Uri uri = getContentResolver().insert(buildUri(ConferenceProvider.BASE_COMMENTS_URI), getCommentContentValues());

        // The URI returned by the provider ends in the new row id, so a URI ending in /123 gives
        // "123", which is parsed to target 123 below.
        String commentId = uri.getLastPathSegment();

        // If no id came back, the action is neither recorded nor announced, so nothing will be
        // synced for this comment.
        if (!TextUtils.isEmpty(commentId))
        {
            setTargetId(Long.parseLong(commentId));
            super.save();

            getContentResolver().notifyChange(ConferenceProvider.BASE_COMMENTS_URI, null, false);
        }
    }

    public ContentValues getCommentContentValues()
    {
        ContentValues values = new ContentValues();

        // use the current timestamp as the local record's id
        values.put("_id", System.currentTimeMillis());
        // path is stored as an explicit null rather than being left out of the values.
        values.putNull("path");

        values.put("updated_on", DateUtils.getCurrentTime());
        values.put("subject", mSubject);
        values.put("content", mContent);
        values.put("author_id", getConfig().getUserId());
        values.put("about_id", mAboutId);
        // The about type is always the user type, which matches the setAboutUser call in
        // syncToNetwork.
        values.put("about_type_id", GalvotorDatabase.TYPE_USER);
        values.put("exhibitor_id", getConfig().getExhibitorId());
        return values;
    }

    public static void createInBackground(Config config, long aboutId, String subject, String content)
    {
        CommentCreateAction action = new CommentCreateAction(config, aboutId, subject, content);
        action.saveInBackground();
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        // The comment is reloaded by target id, so the upload carries what the row holds at sync
        // time rather than the constructor values.
        Comment comment = Comment.findById(getConfig(), getTargetId());

        // skip the upload if the local comment no longer exists
        if (comment != null)
        {
            CommentService commentService = getClient().getCommentService();

            CommentForm commentForm = new CommentForm();
            commentForm.setSubject(comment.getSubject());
            commentForm.setContent(comment.getContent());
            commentForm.setAboutUser(comment.getAboutId());
            commentForm.setExhibitorAsContextAccount(comment.getExhibitorId());

            CommentDTO response = commentService.create(commentForm.getBody());

            // The local timestamp-keyed row is removed and the server's response is stored, so the
            // comment continues under the server's record.
            Comment.delete(getConfig(), comment.getId());
            Comment.createOrUpdateLeadComment(getConfig(), response);
        }

        // This runs whether or not the local row was found.
        super.syncToNetwork();
    }

}
