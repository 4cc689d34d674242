package com.galvotor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.db.GalvotorDatabase;
import com.galvotor.models.actions.PostToChatterAction;

/**
 * Posts a text to chatter at the item of the optional extras itemId and itemTypeId (an event is
 * type 4), or at the conference when there are none.
 */
public class ChatterEntryActivity extends BaseActivity {

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_chatter_entry);
        setTitle(getConfig().t(R.string.menu_post_to_chatter));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chatter_entry, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_chatter_post) {
            post();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The post is saved in the background and the screen closes at once.
     */
    public void post() {
        EditText textView = (EditText) findViewById(R.id.chatter_entry_input);
        String text = textView.getText().toString();

        if (TextUtils.isEmpty(text)) {
            textView.setError(getConfig().t(R.string.chatter_entry_blank_error));
            return;
        }

        long locationId;
        int locationTypeId;
        if (getIntent().hasExtra("itemId")) {
            locationId = getIntent().getLongExtra("itemId", 0);
            locationTypeId = getIntent().getIntExtra("itemTypeId", GalvotorDatabase.TYPE_EVENT);
        } else {
            locationId = getConfig().getConferenceId();
            locationTypeId = GalvotorDatabase.TYPE_CONFERENCE;
        }

        PostToChatterAction.createInBackground(getConfig(), locationId, locationTypeId, text);
        Toast.makeText(this, getConfig().t(R.string.chatter_posting), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public String getScreenName() {
        return "/check_in/creator";
    }
}
