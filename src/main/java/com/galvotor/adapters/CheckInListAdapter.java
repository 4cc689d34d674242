/*
 * Adapts a check-in cursor to list rows. newView inflates the shared row, and bindView hands each
 * row and the cursor at its position to one CheckInDataBinder.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.CheckInDataBinder;

/**
 * Check-in rows, bound by CheckInDataBinder; the lists and the chatter sections share the row
 * layout.
 */
public class CheckInListAdapter extends CursorAdapter {
    private CheckInDataBinder mBinder;

    public CheckInListAdapter(BaseActivity activity, Cursor c, int flags) {
        super(activity, c, flags);
        // The binder is made once per adapter and reused for every row.
        mBinder = new CheckInDataBinder(activity);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself.
        return LayoutInflater.from(context).inflate(R.layout.list_item_check_in, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }
}
