/*
 * Binds message cursor rows into list rows showing the people, the subject and a pretty-printed
 * update time. The box is fixed at construction by comparing its URI string with the sent box URI.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Message;
import com.galvotor.util.DateUtils;

/**
 * Message rows of one box, given by its list URI: sent messages show their recipients, the other
 * boxes their sender. Unread subjects are bold.
 */
public class MessageListAdapter extends CursorAdapter {
    private boolean mIsSentBox;

    public MessageListAdapter(Context context, String uri, Cursor c, int flags) {
        super(context, c, flags);
        // Only an exact string match with SENT_URI selects the to_text column; any other URI, null
        // included, reads from_text.
        mIsSentBox = ConferenceProvider.SENT_URI.toString().equals(uri);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.section_list_item_message, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String people = cursor.getString(cursor.getColumnIndex(mIsSentBox ? "to_text" : "from_text"));
        // The state_id column holds the ordinal of Message.STATES, so reordering that enum changes
        // which stored value counts as unread.
        boolean unread = cursor.getInt(cursor.getColumnIndex("state_id")) == Message.STATES.UNREAD.ordinal();

        ((TextView) view.findViewById(R.id.message_people)).setText(people);

        TextView subject = (TextView) view.findViewById(R.id.message_subject);
        subject.setText(cursor.getString(cursor.getColumnIndex("subject")));
        // The typeface is set on every bind, so a recycled row loses its bold once it shows a read
        // message.
        subject.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);

        ((TextView) view.findViewById(R.id.message_updated_on)).setText(
                DateUtils.prettyTime(cursor.getString(cursor.getColumnIndex("updated_on"))));
    }
}
