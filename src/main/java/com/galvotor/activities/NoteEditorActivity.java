package com.galvotor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.models.Note;
import com.galvotor.models.actions.NoteCreateAction;
import com.galvotor.models.actions.NoteUpdateAction;

/**
 * The note about one item, opened by Router.showNoteCreator and showNoteEditor (extras about_id,
 * about_type_id, about_name and, to edit, note_id). An item has one note, so the creator of an
 * item that already has a note edits that note.
 */
public class NoteEditorActivity extends BaseActivity {
    private long mNoteId;
    private EditText mContentView;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_note_editor);
        setTitle(getConfig().t(R.string.note_content));

        ((TextView) findViewById(R.id.note_about_name)).setText(getIntent().getStringExtra("about_name"));
        mContentView = (EditText) findViewById(R.id.note_content_input);

        // Both lookups give a blank note (id 0) when there is none.
        long noteId = getIntent().getLongExtra("note_id", 0);
        Note note = noteId != 0 ? Note.findById(getConfig(), noteId)
                : Note.findByAboutIdAndAboutTypeId(getConfig(), getAboutId(), getAboutTypeId());
        mNoteId = note.getId();

        if (savedInstanceState == null) {
            mContentView.setText(note.getContent());
        }
    }

    public long getAboutId() {
        return getIntent().getLongExtra("about_id", 0);
    }

    public int getAboutTypeId() {
        return getIntent().getIntExtra("about_type_id", 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.note_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_note_done) {
            saveNote();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The save runs in the background and the screen closes at once.
     */
    public void saveNote() {
        String content = mContentView.getText().toString();

        if (TextUtils.isEmpty(content)) {
            mContentView.setError(getConfig().t(R.string.note_content_blank_error));
            return;
        }

        if (mNoteId != 0) {
            NoteUpdateAction.createInBackground(getConfig(), mNoteId, content);
        } else {
            NoteCreateAction.createInBackground(getConfig(), getAboutId(), getAboutTypeId(), content);
        }
        Toast.makeText(this, getConfig().t(R.string.note_saving), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public String getScreenName() {
        return mNoteId != 0 ? "/note/editor/" + mNoteId : "/note/creator";
    }
}
