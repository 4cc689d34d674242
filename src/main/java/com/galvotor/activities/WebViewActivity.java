package com.galvotor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvotor.R;

/**
 * A web page in the app: the extras "title" and "url". Links on the page open here too.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Pages are opened from the login screen and by the filters themselves, so they pass no
     * filter.
     */
    @Override
    public boolean isFilterable() {
        return false;
    }

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
