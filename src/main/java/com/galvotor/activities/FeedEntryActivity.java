/*
 * Shows one feed entry as a generated HTML page in a WebView. setupUi reads the title, content,
 * publish text and an optional stylesheet URL from the fragment args under the FEED_ENTRY_* keys.
 * It wraps them in markup, adds an inline style sized for the screen density, and loads the result
 * into the view. setupContentView supplies the layout that holds that WebView.
 */
package com.galvotor.activities;

import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galvotor.R;
import com.galvotor.util.Log;
import com.galvotor.util.UIUtils;

public class FeedEntryActivity extends ChildDrawerFragmentActivity {
    //region Member vars & constants
    private static final String TAG = "FeedEntryDrawerActivity";
    public static final String FEED_ENTRY_TITLE = "feed_entry_title";
    public static final String FEED_ENTRY_CONTENT = "feed_entry_content";
    public static final String FEED_ENTRY_PUBLISHED = "feed_entry_published";
    public static final String FEED_ENTRY_STYLESHEET = "feed_entry_stylesheet";
    private WebView mDescriptionWebView;
    //endregion
    
    //region Methods
    @Override
    public void setupUi() {
        setDefaultTitle(getInputTitle());

        // hide the drawer
        if (getConfig().isDrawerEnabled()) {
            // The drawer toggle icon is turned off and the current drawer index is set to -1, so
            // no drawer item is marked as current while an entry is shown.
            getDrawerToggle().setDrawerIndicatorEnabled(false);
            setDrawerItemIndex(-1);
        }

        mDescriptionWebView = (WebView) findViewById(R.id.item_description);
        mDescriptionWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                Log.v(TAG, cm.message() + " -- From line "
                        + cm.lineNumber() + " of "
                        + cm.sourceId());
                // Returning true reports the message as handled by this client, after it has been
                // passed to Log.v with its line and source.
                return true;
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.v(TAG, message + " -- From line "
                        + lineNumber + " of "
                        + sourceID);
            }
        });

        // Density bucket name, compared as a plain string below.
        final String dpi = UIUtils.getDpi(getApplicationContext());

        String title = "<h3>" + getFragmentArgs().getString(FEED_ENTRY_TITLE) + "</h3>";
        String content = "<div>" + getFragmentArgs().getString(FEED_ENTRY_CONTENT) + "</div>";
        String published = getFragmentArgs().getString(FEED_ENTRY_PUBLISHED);

        // TextUtils.isEmpty covers both null and "", so a missing publish value leaves no
        // Published line at all; a value X becomes "<small>Published: X</small>".
        if (!TextUtils.isEmpty(published)) {
            published = "<small>Published: " + published + "</small>";
        } else {
            published = "";
        }

        String stylesheetLink = getFragmentArgs().getString(FEED_ENTRY_STYLESHEET);

        // Same rule for the stylesheet: no URL means no link tag, and only the inline style is
        // used.
        if (TextUtils.isEmpty(stylesheetLink)) {
            stylesheetLink = "";
        } else {
            stylesheetLink = "<link href='" + stylesheetLink + "' media='screen' rel='stylesheet' type='text/css' />";
        }

        String fontSize = "1em";

        // use a slightly smaller font on lower density screens
        if (dpi.equals("hdpi") || dpi.equals("mdpi") || dpi.equals("ldpi")) {
            // Example: on an "xhdpi" screen the body font stays 1em, while on "mdpi" it drops to
            // 0.9em.
            fontSize = "0.9em";
        }

        // The linked sheet comes first and the inline style after it, so the inline body and img
        // rules win over equally specific rules from the link.
        String stylesheet = stylesheetLink;
        stylesheet += "<style type='text/css'>body {margin: 1em; font-size: " + fontSize + ";} " +
                "img {float: left; padding-right: 1em;}</style>";

        String fullBody = "<!DOCTYPE html><html><head><meta http-equiv='content-type' " +
                "content='text/html; charset=UTF-8'>";


        fullBody += stylesheet;

        fullBody += "</head><body>" + title + content + published + "</body></html>";

        Log.v(TAG, "fullbody = " + fullBody);

        // The base URL is empty and the history URL null; the whole page comes from the string
        // built above.
        mDescriptionWebView.loadDataWithBaseURL("", fullBody, "text/html", "UTF-8", null);
    }

    @Override
    public void setupContentView() {
        // setupUi looks up R.id.item_description, so this layout must contain that WebView.
        setContentView(R.layout.activity_web_view_drawer);
    }
    //endregion
}
