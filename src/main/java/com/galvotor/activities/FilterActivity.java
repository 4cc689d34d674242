package com.galvotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvotor.R;

/**
 * Hosts the filter screen named by the "fragment_class" extra. Its sections edit the selections in
 * the fragment args, and Apply hands those args back to the list that opened it.
 */
public class FilterActivity extends BaseActivity {

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_filter);
        setTitle(getIntent().getStringExtra("title"));

        // A recreated activity keeps the screen it already holds.
        if (getSupportFragmentManager().findFragmentById(R.id.filter_frame) == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment_class"));
            getSupportFragmentManager().beginTransaction().add(R.id.filter_frame, fragment).commit();
        }
    }

    public void sendResults() {
        Intent data = new Intent();
        data.putExtra("fragment_args", getFragmentArgs());
        setResult(RESULT_OK, data);
        finish();
    }
}
