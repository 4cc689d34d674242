/*
 * Shows one message of a box, read through a CursorLoader from the box URI that the action-type
 * extra picks and narrowed to the id extra. zOnCreate starts the loader. onLoadFinished fills the
 * four text views and may call markRead. markRead stores the read state locally, notifies
 * observers and queues the server call on the sync task fragment. Choosing archive queues an
 * archive action and finishes the screen.
 */
package com.galvotor.activities;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.Message;
import com.galvotor.models.actions.Action;
import com.galvotor.models.actions.ArchiveMessageAction;
import com.galvotor.util.DateUtils;
import com.galvotor.util.Log;

/**
 * One message of a box (MESSAGE_ACTION_TYPE, the list's action type; the inbox by default). An
 * unread received message is marked read when it is shown; an inbox message can be archived.
 */
public class MessageActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Log tag for failed server calls in markRead.
     */
    private static final String TAG = "MessageActivity";

    /**
     * Intent extra keys: callers put the message id as a long and the action type as a string.
     */
    public static final String MESSAGE_ID = "message_id";
    public static final String MESSAGE_ACTION_TYPE = "message_action_type";

    /**
     * Loader id, unique within this activity's loader manager.
     */
    private static final int MESSAGE_LOADER = 1;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_message);
        setTitle(getConfig().t(R.string.message_one));

        // Null args are enough because onCreateLoader reads everything from the intent. After a
        // configuration change, initLoader reuses the existing loader with this id.
        getSupportLoaderManager().initLoader(MESSAGE_LOADER, null, this);
    }

    public long getMessageId() {
        // Without the extra this is 0, which the query then looks up like any other id.
        return getIntent().getLongExtra(MESSAGE_ID, 0);
    }

    public String getActionType() {
        String actionType = getIntent().getStringExtra(MESSAGE_ACTION_TYPE);
        return actionType != null ? actionType : Action.ACTION_MESSAGES_INBOX_VIEW;
    }

    public boolean isSentBox() {
        return Action.ACTION_MESSAGES_SENT_VIEW.equals(getActionType());
    }

    /**
     * The sent box gets SENT_URI and the archive action type gets ARCHIVED_URI. Every other type,
     * including unknown ones, gets INBOX_URI.
     */
    public Uri getBoxUri() {
        if (isSentBox()) {
            return ConferenceProvider.SENT_URI;
        } else if (Action.ACTION_MESSAGES_ARCHIVE_VIEW.equals(getActionType())) {
            return ConferenceProvider.ARCHIVED_URI;
        }
        return ConferenceProvider.INBOX_URI;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The selection binds the id as a string argument. No sort order is given, since
        // onLoadFinished reads only the first row.
        return new CursorLoader(this, getConfig().buildUri(getBoxUri()), ConferenceProvider.MESSAGES_PROJECTION,
                "messages._id = ?", new String[]{Long.toString(getMessageId())}, null);
    }

    /**
     * A message that is not in the box (an unknown id) closes the screen with a toast, unless the
     * screen is already closing (an archived message leaves the inbox).
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (!data.moveToFirst()) {
            if (!isFinishing()) {
                Toast.makeText(this, getConfig().t(R.string.message_not_found), Toast.LENGTH_LONG).show();
                finish();
            }
            return;
        }

        // Sent messages show their recipients, the other boxes their sender.
        ((TextView) findViewById(R.id.message_people)).setText(
                data.getString(data.getColumnIndex(isSentBox() ? "to_text" : "from_text")));
        ((TextView) findViewById(R.id.message_subject)).setText(data.getString(data.getColumnIndex("subject")));
        ((TextView) findViewById(R.id.message_updated_on)).setText(
                DateUtils.prettyTime(data.getString(data.getColumnIndex("updated_on"))));
        ((TextView) findViewById(R.id.message_body)).setText(data.getString(data.getColumnIndex("body")));

        // The stored state_id is compared with the enum's ordinal, so reordering Message.STATES
        // would change which stored values count as unread. Sent messages are never marked read
        // here.
        if (!isSentBox() && data.getInt(data.getColumnIndex("state_id")) == Message.STATES.UNREAD.ordinal()) {
            markRead();
        }
    }

    /**
     * Nothing to release, because the views hold strings read from the cursor rather than the
     * cursor itself.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {}

    /**
     * Marks the message read here at once and on the server in the background; a failed call is
     * only logged.
     */
    public void markRead() {
        // Final so the anonymous background task can capture it.
        final long id = getMessageId();

        ContentValues values = new ContentValues();
        values.put("state_id", Message.STATES.READ.ordinal());
        getContentResolver().update(getConfig().buildUri(ContentUris.withAppendedId(ConferenceProvider.BASE_MESSAGES_URI, id)),
                values, null, null);
        // Observers of the base messages URI are told of the change; false keeps this from
        // requesting a sync-adapter sync.
        getContentResolver().notifyChange(ConferenceProvider.BASE_MESSAGES_URI, null, false);

        getSyncTaskFragment().startTask(new DataSyncTask(getConfig()) {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // Runs off the main thread. Any exception is caught, so the local read state
                    // stays even when the server is not reached.
                    Galvotor.getInstance(getConfig()).getService().readMessage(id);
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                }
                return null;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reference comparison works because getBoxUri returns one of the three ConferenceProvider
        // constants itself.
        if (getBoxUri() == ConferenceProvider.INBOX_URI) {
            getMenuInflater().inflate(R.menu.message, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_message_archive) {
            ArchiveMessageAction.createInBackground(getConfig(), getMessageId());
            Toast.makeText(this, getConfig().t(R.string.message_archiving), Toast.LENGTH_SHORT).show();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        // The message id is part of the name, e.g. /message/member/42 for id 42.
        return "/message/member/" + getMessageId();
    }
}
