/*
 * A list adapter calls getViewHolder for each row it binds. The first call on a row view fills a
 * holder, and later calls on the same recycled view return that holder.
 */
package com.galvotor.viewholders;

import android.view.View;
import android.widget.TextView;

import com.galvotor.R;

/**
 * The views of a comment row, looked up once and kept in the row's tag.
 */
public class CommentListItemViewHolder {
    public View expander;
    public TextView subject;
    public TextView summary;
    public TextView metaData;

    public static CommentListItemViewHolder getViewHolder(View view) {
        // The cast expects the tag to be unset or a holder set by this method; any other tag
        // object throws ClassCastException.
        CommentListItemViewHolder viewHolder = (CommentListItemViewHolder) view.getTag();

        if (viewHolder == null) {
            viewHolder = new CommentListItemViewHolder();
            viewHolder.expander = view.findViewById(R.id.expander);
            viewHolder.subject = (TextView) view.findViewById(R.id.comment_subject);
            // The summary field is bound to the comment_content view.
            viewHolder.summary = (TextView) view.findViewById(R.id.comment_content);
            viewHolder.metaData = (TextView) view.findViewById(R.id.comment_meta_data);
            view.setTag(viewHolder);
        }

        return viewHolder;
    }
}
