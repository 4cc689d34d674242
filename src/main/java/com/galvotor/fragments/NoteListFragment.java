package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.adapters.NoteListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.interfaces.AboutTypeOptionsHandler;
import com.galvotor.models.Note;
import com.galvotor.options.Options;
import com.galvotor.selections.AboutSelection;
import com.galvotor.selections.AboutTypeSelection;

/**
 * The user's notes, sorted by content or by update. Opened with "about_id", "about_type_id" and
 * "about_name" in the args (the note section's footer), it lists the notes about that item only.
 * The filter narrows the notes to one kind of item.
 */
public class NoteListFragment extends BaseListFragment implements AboutTypeOptionsHandler {
    private static final String ABOUT_TYPE_KEY = "note_about_type_selection";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void setupAdapter() {
        setAdapter(new NoteListAdapter(getActivity(), null, 0, true));
    }

    @Override
    public Uri getBaseUri() {
        // The args hold the keys of an AboutSelection; without "about_id" nothing is added.
        return new AboutSelection(getArgs()).appendQueryParameter(ConferenceProvider.NOTES_URI);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(getActivity(), buildUri(), ConferenceProvider.NOTES_PROJECTION, null, null,
                getSortOrder());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Note note = (Note) v.findViewById(R.id.expander).getTag(R.id.tag_note);

        getRouter().showNoteEditor(note.getId(), note.getAboutId(), note.getAboutTypeId(), note.getAboutName());
    }

    @Override
    public String[] getSelectionKeys() {
        return new String[] { ABOUT_TYPE_KEY, "note_sort_selection" };
    }

    @Override
    public Options initOptions() {
        return new Options(getConfig(), Note.SORT_OPTIONS, Note.getSortDisplayOptions(getConfig()));
    }

    @Override
    public Class<?> getFilterFragmentClass() {
        return AboutTypeOptionsDialogFragment.class;
    }

    @Override
    public void showFilter() {
        AboutTypeSelection selection = (AboutTypeSelection) getSelection(ABOUT_TYPE_KEY);

        AboutTypeOptionsDialogFragment.newInstance(this, selection.getAboutTypeId())
                .show(getFragmentManager(), "about_type_options");
    }

    @Override
    public void handleAboutTypeSelection(int which, String type) {
        // Type 0 is "all", which lifts the filter.
        applySelection(ABOUT_TYPE_KEY, which == 0 ? null : new AboutTypeSelection(which, type));
    }

    @Override
    public String getScreenName() {
        return "/note";
    }
}
