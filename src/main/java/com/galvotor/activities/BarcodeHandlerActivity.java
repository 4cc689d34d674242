package com.galvotor.activities;

import android.os.Bundle;

import com.galvotor.asynctasks.BarcodeHandlerTask;

/**
 * Handles a code BarcodeScannerActivity scanned (extras "code" and "format"): BarcodeHandlerTask
 * follows the user whose badge carries the code and opens that user; then this screen closes.
 */
public class BarcodeHandlerActivity extends BaseActivity {

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        new BarcodeHandlerTask(this, getIntent().getStringExtra("code"), getIntent().getStringExtra("format")).execute();
    }

    public void onProcessingComplete() {
        finish();
    }
}
