/*
 * Adapts a comment cursor to rows; every row is filled by the one CommentDataBinder made in the
 * constructor.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.CommentDataBinder;

/**
 * Comment rows, bound by CommentDataBinder; the list and the comment section share the row layout.
 */
public class CommentListAdapter extends CursorAdapter {
    private CommentDataBinder mBinder;

    /**
     * Takes any Context, not only BaseActivity, and the binder receives the same context.
     */
    public CommentListAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        mBinder = new CommentDataBinder(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Not attached to the parent; the list view adds the row.
        return LayoutInflater.from(context).inflate(R.layout.section_list_item_comment, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor arrives already moved to the row's position.
        mBinder.bindListItem(view, context, cursor);
    }
}
