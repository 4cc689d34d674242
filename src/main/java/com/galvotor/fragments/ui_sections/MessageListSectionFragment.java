/*
 * Shows a preview of inbox messages, newest first. The loader queries the inbox URI, capped at the
 * section's count and sorted by messages.updated_on descending. setupSectionContent binds each row
 * into a message item, tags it with the row's _id, and puts dividers between rows. Tapping an item
 * starts MessageActivity with that id and the action type "MESSAGES_INBOX_VIEW", the same string
 * getActionType returns.
 */
package com.galvotor.fragments.ui_sections;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.activities.MessageActivity;
import com.galvotor.adapters.MessageListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

public class MessageListSectionFragment extends BaseListSectionFragment {

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
	Uri uri = ConferenceProvider.INBOX_URI;
	uri = getConfig().buildUri(uri);
	uri = UriUtils.appendParameter(uri, "limit", Integer.toString(getSection().getCount()));

	return new CursorLoader(getActivity(), uri, ConferenceProvider.MESSAGES_PROJECTION, null,
		null, "messages.updated_on DESC");
    }

    @Override
    public void setupSectionContent(Cursor data) {
	// Set up an inflater
	final LayoutInflater inflater = getInflater();

	final LinearLayout sectionContentLayout = getSectionContentLayout();
	sectionContentLayout.removeAllViews();

	// The result should contain a list of messages
	data.moveToFirst();

	// The adapter receives the plain INBOX_URI string, not the config-built URI used by the
	// loader.
	final MessageListAdapter adapter = new MessageListAdapter(getActivity(), ConferenceProvider.INBOX_URI.toString(), data, 0);

	// Add some items!
	while (true) {
	    // Add a new list item
	    final View messageListItemView = inflater.inflate(R.layout.section_list_item_message, sectionContentLayout,
		    false);
	    adapter.bindView(messageListItemView, getActivity(), data);
	    // The id is stored on the view because by click time the cursor has moved past the last
	    // row and no longer points at this message.
	    messageListItemView.setTag(R.id.tag_message_id, data.getLong(data.getColumnIndex("_id")));
	    sectionContentLayout.addView(messageListItemView);

	    // Add a click listener
	    messageListItemView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    Intent intent = new Intent(getActivity(), MessageActivity.class);
		    // getLong's value was boxed to a Long when tagged, so this cast matches.
		    Long id = (Long) v.getTag(R.id.tag_message_id);
		    intent.putExtra(MessageActivity.MESSAGE_ID, id);
		    // Keep this string in step with getActionType.
		    intent.putExtra(MessageActivity.MESSAGE_ACTION_TYPE, "MESSAGES_INBOX_VIEW");
		    startActivity(intent);
		}
	    });

	    // Advance
	    data.moveToNext();
	    // With a single row the loop ends here, and no divider is added.
	    if (data.isAfterLast()) {
		break;
	    } else {
		// Add a divider between list items, but not after the last one
		final View sectionDivider = inflater.inflate(R.layout.section_divider, sectionContentLayout, false);
		sectionContentLayout.addView(sectionDivider);
	    }
	}
    }

    @Override
    public String getActionType() {
	return "MESSAGES_INBOX_VIEW";
    }
}
