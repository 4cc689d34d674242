/*
 * Adapts a cursor of sessions and meetings to list rows, all filled by one EventDataBinder created
 * with the adapter's context.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.EventDataBinder;

/**
 * Session and meeting rows. bindView is also called by the section previews on rows they inflate
 * themselves.
 */
public class EventListAdapter extends CursorAdapter {
    private EventDataBinder mBinder;

    public EventListAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        this.mBinder = new EventDataBinder(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.section_list_item_event, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Callers outside a list, such as the section previews, must move the cursor to the wanted
        // row first, as CursorAdapter does before calling this.
        mBinder.bindListItem(view, context, cursor);
    }
}
