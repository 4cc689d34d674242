/*
 * Binds note cursor rows. Each bind builds a Note from the row, stores it on the row's expander
 * under R.id.tag_note, and shows the content plus either the meta data or the update time.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.models.Note;

/**
 * Note rows. The Note is tagged on the row's expander, which opens the note's actions dialog.
 * Rows name the item a note is about only when showAboutName is set.
 */
public class NoteListAdapter extends CursorAdapter {
    private boolean mShowAboutName;

    /**
     * One listener is shared by all rows. It casts the view's context to BaseActivity, so rows
     * must be inflated with such an activity as their context.
     */
    private final View.OnClickListener mExpanderListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((BaseActivity) view.getContext()).showNoteActionsDialog(view);
        }
    };

    public NoteListAdapter(Context context, Cursor c, int flags, boolean showAboutName) {
        super(context, c, flags);
        mShowAboutName = showAboutName;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.section_list_item_note, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Note note = new Note();
        note.initFromCursor(cursor);

        View expander = view.findViewById(R.id.expander);
        // The tag is replaced on each bind, so a reused row's expander always carries the note it
        // currently shows.
        expander.setTag(R.id.tag_note, note);
        expander.setOnClickListener(mExpanderListener);

        ((TextView) view.findViewById(R.id.note_content)).setText(note.getContent());
        ((TextView) view.findViewById(R.id.note_meta_data)).setText(
                mShowAboutName ? note.getMetaData() : note.getPrettyUpdatedOn());
    }
}
