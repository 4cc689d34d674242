package com.galvotor.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page: the "url" parameter of its menu item, browsed inside the screen.
 */
public class LinkFragment extends PageFragment {

    @Override
    public void loadPage(WebView webView) {
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("MENU_PARAMETER_url"));
    }
}
