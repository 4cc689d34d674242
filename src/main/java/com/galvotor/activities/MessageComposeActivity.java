/*
 * Shows the recipient name from to_text. When send is chosen, it checks that subject and body are
 * not empty before queuing a SendMessageAction with the to_id and to_type_id extras. An empty
 * field gets an error and the screen stays open.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.actions.SendMessageAction;

/**
 * Writes a message to one user (to_type_id 2) or exhibitor (3), given by the extras to_id,
 * to_type_id and to_text (the name shown).
 */
public class MessageComposeActivity extends BaseActivity {

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_message_compose);
        setTitle(getConfig().t(R.string.send_message));

        ((TextView) findViewById(R.id.message_to)).setText(getIntent().getStringExtra("to_text"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the send item, which onOptionsItemSelected routes to sendMessage.
        getMenuInflater().inflate(R.menu.message_compose, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_message_send) {
            sendMessage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both fields are checked first, so both errors can show at once. The message is sent in the
     * background and the screen closes at once.
     */
    public void sendMessage() {
        // The typed text is read as is, without trimming.
        EditText subjectView = (EditText) findViewById(R.id.message_subject_input);
        EditText bodyView = (EditText) findViewById(R.id.message_body_input);
        String subject = subjectView.getText().toString();
        String body = bodyView.getText().toString();

        // Stays true only if neither field is empty. A subject of only spaces passes, since
        // TextUtils.isEmpty checks length alone.
        boolean valid = true;
        if (TextUtils.isEmpty(subject)) {
            subjectView.setError(getConfig().t(R.string.message_subject_blank_error));
            valid = false;
        }
        if (TextUtils.isEmpty(body)) {
            bodyView.setError(getConfig().t(R.string.message_body_blank_error));
            valid = false;
        }

        if (valid) {
            // Absent extras default to recipient id 0 and the user type.
            SendMessageAction.createInBackground(getConfig(), getIntent().getLongExtra("to_id", 0),
                    getIntent().getIntExtra("to_type_id", GalvotorDatabase.TYPE_USER), subject, body);
            Toast.makeText(this, getConfig().t(R.string.message_sending), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public String getScreenName() {
        // A fixed name; the recipient is not part of it.
        return "/message/creator";
    }
}
