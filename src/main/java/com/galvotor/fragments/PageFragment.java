/*
 * Shows HTML in a WebView built in code. A subclass can override getContent to supply other
 * markup, or loadPage to load something else entirely.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * An HTML page: the "content" parameter of its menu item.
 */
public class PageFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView is the fragment's whole view, built for the current activity.
        WebView webView = new WebView(getActivity());
        loadPage(webView);
        return webView;
    }

    public void loadPage(WebView webView) {
        // The base URL and history URL are null, and the string is loaded as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, getContent(), "text/html", "utf-8", null);
    }

    public String getContent() {
        return getArguments().getString("MENU_PARAMETER_content");
    }
}
