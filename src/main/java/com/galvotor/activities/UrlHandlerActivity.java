package com.galvotor.activities;

import android.os.Bundle;

import com.galvotor.asynctasks.UrlHandlerTask;

/**
 * Opens a link of the conference's site (a VIEW intent for its host): UrlHandlerTask shows the
 * item the link names and queues its follow, add to schedule or unlock, or hands any other link
 * to the browser; then this screen closes. A link the app opens itself names where it came from
 * in the extra "source": an exhibitor link is then only shown, not followed.
 */
public class UrlHandlerActivity extends BaseActivity {

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        new UrlHandlerTask(this, getIntent().getData(), getIntent().getStringExtra("source")).execute();
    }

    public void onUrlProcessingComplete() {
        finish();
    }
}
