/*
 * Adapts an exhibitor or sponsor cursor to rows inflated from section_list_item_exhibitor. One
 * ExhibitorDataBinder fills each row in bindView.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.ExhibitorDataBinder;

/**
 * Exhibitor and sponsor rows, bound by ExhibitorDataBinder; the lists and the sections share the row layout.
 */
public class ExhibitorListAdapter extends CursorAdapter {
    private ExhibitorDataBinder mBinder;

    public ExhibitorListAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        // One binder per adapter, created from the same context the adapter gets.
        mBinder = new ExhibitorDataBinder(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.section_list_item_exhibitor, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // CursorAdapter moves the cursor to the row's position before this call.
        mBinder.bindListItem(view, context, cursor);
    }
}
