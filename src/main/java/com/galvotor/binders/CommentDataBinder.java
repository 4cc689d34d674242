/*
 * Binds comment rows from a cursor, either into a list row through a cached view holder or into a
 * plain view by looking up its text views. Both paths load a Comment with initFromCursor and show
 * its subject, stripped content and metadata. In the list path the Comment object stays on the
 * expander's tag and is refilled for each new row. The expander, which opens the comment actions
 * dialog, is shown only when the comment's author matches the user id read from Config at
 * construction.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.models.Comment;
import com.galvotor.viewholders.CommentListItemViewHolder;

public class CommentDataBinder {
    /**
     * Read once in the constructor, so signing in as another user later is not seen until a new
     * binder is made.
     */
    private long mCurrentUserId;

    public CommentDataBinder(Context context) {
        this.mCurrentUserId = new Config(context).getUserId();
    }

    public void bindListItem(View view, Context context, Cursor cursor) {
        CommentListItemViewHolder viewHolder = CommentListItemViewHolder.getViewHolder(view);
        View expander = viewHolder.expander;
        // The tagged Comment from an earlier bind is reused and refilled from the current cursor
        // row, so each bind needs no new object.
        Comment comment = (Comment) expander.getTag(R.id.tag_comment);
        if (comment == null) {
            comment = new Comment();
        }
        comment.initFromCursor(cursor);
        expander.setTag(R.id.tag_comment, comment);
        viewHolder.subject.setText(comment.getSubject());
        viewHolder.summary.setText(comment.getStrippedContent());
        viewHolder.metaData.setText(comment.getMetaData());
        // The early return keeps a visible expander from being hidden again.
        if (this.mCurrentUserId == comment.getAuthorId()) {
            expander.setVisibility(View.VISIBLE);
            expander.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The cast needs the row to be inflated with a BaseActivity context, or the
                    // click throws ClassCastException.
                    BaseActivity activity = (BaseActivity) view.getContext();
                    activity.showCommentActionsDialog(view);
                }
            });
            return;
        }
        expander.setVisibility(View.GONE);
    }

    /**
     * Unlike bindListItem, this makes a fresh Comment on each call and never touches an expander.
     */
    public void bindItem(View v, Context context, Cursor cursor) {
        Comment comment = new Comment();
        comment.initFromCursor(cursor);
        TextView subject = (TextView) v.findViewById(R.id.comment_subject);
        TextView summary = (TextView) v.findViewById(R.id.comment_content);
        TextView metaData = (TextView) v.findViewById(R.id.comment_meta_data);
        subject.setText(comment.getSubject());
        summary.setText(comment.getStrippedContent());
        metaData.setText(comment.getMetaData());
    }
}
