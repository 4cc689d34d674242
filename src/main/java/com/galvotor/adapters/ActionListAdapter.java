/*
 * Lists stored actions from a cursor with action_type and action_time columns, using Android's
 * built-in two-line row.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.activities.BaseActivity;
import com.galvotor.util.DateUtils;

/**
 * Pending action rows: the action type and when it was made.
 */
public class ActionListAdapter extends CursorAdapter {

    /**
     * The flags go to CursorAdapter unchanged, e.g. to choose whether it observes content changes.
     */
    public ActionListAdapter(BaseActivity activity, Cursor c, int flags) {
        super(activity, c, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    }

    /**
     * Line one shows the raw action type string; line two shows action_time passed through
     * DateUtils.prettyTime.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(
                cursor.getString(cursor.getColumnIndex("action_type")));
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                DateUtils.prettyTime(cursor.getString(cursor.getColumnIndex("action_time"))));
    }
}
