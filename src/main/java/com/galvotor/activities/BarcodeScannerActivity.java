package com.galvotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvotor.camera.BarcodeCamera;

/**
 * Scans a code with the camera while the screen is showing, then hands the code and its format
 * to BarcodeHandlerActivity (extras "code" and "format") and closes.
 */
public class BarcodeScannerActivity extends BaseActivity implements BarcodeCamera.Callback {
    private BarcodeCamera mCamera;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public void zOnResume() {
        super.zOnResume();

        mCamera = BarcodeCamera.open(this);
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }

        super.onPause();
    }

    @Override
    public void onBarcodeScanned(String code, String format) {
        Intent intent = new Intent(this, BarcodeHandlerActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("format", format);
        startActivity(intent);
        finish();
    }
}
