package com.galvotor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.galvotor.R;

/**
 * Shows why the app could not start: the extra "ERROR", or a general message without one.
 */
public class AppInitErrorActivity extends BaseActivity {

    /**
     * The error is shown whatever the user's state.
     */
    @Override
    public boolean isFilterable() {
        return false;
    }

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_app_init_error);

        String error = getIntent().getStringExtra("ERROR");
        if (TextUtils.isEmpty(error)) {
            error = getConfig().t(R.string.app_init_error);
        }
        ((TextView) findViewById(R.id.app_init_error_text)).setText(error);
    }
}
