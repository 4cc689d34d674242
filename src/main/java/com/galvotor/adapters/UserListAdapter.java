/*
 * Inflates one user row layout per list item and passes the view, context and cursor to a
 * UserDataBinder created once with the adapter's context.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.UserDataBinder;

/**
 * User rows, bound by UserDataBinder; the lists and the user sections share the row layout.
 */
public class UserListAdapter extends CursorAdapter {
    private UserDataBinder mBinder;

    public UserListAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        mBinder = new UserDataBinder(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.section_list_item_user, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // CursorAdapter has moved the cursor to this row, so the binder reads the user columns
        // straight from it.
        mBinder.bindListItem(view, context, cursor);
    }
}
