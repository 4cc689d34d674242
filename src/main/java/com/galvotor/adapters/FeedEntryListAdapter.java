/*
 * Fills feed entry rows from a cursor. Each row shows the title, the summary parsed as HTML when
 * present, and the published time via DateUtils.prettyTime.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.util.DateUtils;

/**
 * Feed entry rows. The row view carries the entry's id, title, content, published time and
 * stylesheet as tags, which the detail screen is opened with.
 */
public class FeedEntryListAdapter extends CursorAdapter {

    public FeedEntryListAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.section_list_item_feed_entry, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Read once because title and published are used both for the tags and for the visible
        // text.
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String summary = cursor.getString(cursor.getColumnIndex("summary"));
        String published = cursor.getString(cursor.getColumnIndex("published"));

        // Tags are keyed by resource ids so several can share one view. Each bind overwrites them,
        // which keeps recycled rows in step with their current entry.
        view.setTag(R.id.tag_feed_entry_id, cursor.getLong(cursor.getColumnIndex("_id")));
        view.setTag(R.id.tag_feed_entry_title, title);
        // The full content and the stylesheet are carried only as tags; the row itself shows the
        // summary.
        view.setTag(R.id.tag_feed_entry_content, cursor.getString(cursor.getColumnIndex("content")));
        // The published tag holds the formatted text, not the raw column value.
        view.setTag(R.id.tag_feed_entry_published, DateUtils.prettyTime(published));
        view.setTag(R.id.tag_feed_entry_stylesheet, cursor.getString(cursor.getColumnIndex("stylesheet")));

        ((TextView) view.findViewById(R.id.feed_entry_title)).setText(title);
        // The summary may hold HTML.
        ((TextView) view.findViewById(R.id.feed_entry_summary)).setText(
                TextUtils.isEmpty(summary) ? "" : Html.fromHtml(summary));
        ((TextView) view.findViewById(R.id.feed_entry_published)).setText(DateUtils.prettyTime(published));
    }
}
