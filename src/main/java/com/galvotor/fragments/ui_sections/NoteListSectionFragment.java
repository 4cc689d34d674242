/*
 * Shows the latest notes attached to the parent fragment's item. The loader queries the notes URI,
 * filtered by the about_id and about_type_id from the ParentSectionFragment and capped at the
 * section's count, newest update first. setupSectionContent binds each row into a note item, with
 * dividers between rows. Tapping an item opens the note editor for the Note object stored on the
 * item's expander. The same parent id, type id and name feed getFragmentArgs and getFragmentTitle,
 * so the full NoteListFragment opens for the same item.
 */
package com.galvotor.fragments.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.adapters.NoteListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.NoteListFragment;
import com.galvotor.models.Note;
import com.galvotor.util.UriUtils;

public class NoteListSectionFragment extends BaseListSectionFragment {

    @Override
    public void setupSectionContent(Cursor data) {
	// Set up an inflater
	final LayoutInflater inflater = getInflater();

	final LinearLayout sectionContentLayout = getSectionContentLayout();
	sectionContentLayout.removeAllViews();

	// Return if the result is null or empty
	if (data == null || data.getCount() <= 0) {
	    return;
	}

	// The result should contain an array of notes
	data.moveToFirst();

	final NoteListAdapter adapter = new NoteListAdapter(getActivity(), data, 0, false);

	// Add the data
	while (true) {
	    // Add a new list item
	    final View noteListItemView = inflater.inflate(R.layout.section_list_item_note, sectionContentLayout,
		    false);
	    adapter.bindView(noteListItemView, getActivity(), data);
	    sectionContentLayout.addView(noteListItemView);

	    // Add a click listener
	    noteListItemView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    // Get the note
		    View expander = v.findViewById(R.id.expander);
		    // The Note object is kept on the expander's tag. Its id and about fields are passed to
		    // the editor.
		    Note note = (Note) expander.getTag(R.id.tag_note);
		    // Start the note activity
		    getRouter().showNoteEditor(note.getId(), note.getAboutId(), note.getAboutTypeId(),
			    note.getAboutName());
		}
	    });

	    // Advance
	    data.moveToNext();
	    if (data.isAfterLast()) {
		break;
	    } else {
		// Add a divider between list items, but not after the last one
		addDivider();
	    }
	}
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
	final String sortBy = "notes.updated_on DESC";

	Uri uri = ConferenceProvider.NOTES_URI;
	uri = getConfig().buildUri(uri);
	// Example: parent id 15, type 3 and count 5 give about_id=15, about_type_id=3 and limit=5.
	uri = UriUtils.appendParameter(uri, "about_id", String.valueOf(getParentId()));
	uri = UriUtils.appendParameter(uri, "about_type_id", String.valueOf(getParentTypeId()));
	uri = UriUtils.appendParameter(uri, "limit", String.valueOf(getSection().getCount()));
	return new CursorLoader(getActivity(), uri, ConferenceProvider.NOTES_PROJECTION, null, null, sortBy);
    }

    public ParentSectionFragment getParentSectionFragment() {
	// The fragment must be nested in a ParentSectionFragment; any other parent type throws
	// ClassCastException.
	return (ParentSectionFragment) getParentFragment();
    }

    public long getParentId() {
	return getParentSectionFragment().getParentId();
    }

    public int getParentTypeId() {
	return getParentSectionFragment().getParentTypeId();
    }

    public String getParentName() {
	return getParentSectionFragment().getParentName();
    }

    @Override
    public String getFragmentClass() {
	return NoteListFragment.class.getName();
    }

    @Override
    public Bundle getFragmentArgs() {
	Bundle args = new Bundle();
	// The keys match the query parameters the loader filters on.
	args.putLong("about_id", getParentId());
	args.putString("about_name", getParentName());
	args.putInt("about_type_id", getParentTypeId());
	return args;
    }

    @Override
    public String getFragmentTitle() {
	// Example: section title "Notes" and parent name "Keynote" give "Notes - Keynote".
	return getSection().getTitle() + " - " + getParentName();
    }
}
