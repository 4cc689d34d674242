/*
 * Taps the first news item on the home screen and checks that FeedEntryActivity shows it. The
 * screen must carry the entry's title and an HTML page in its WebView, with the published date
 * formatted as the list row shows it.
 */
package com.galvotor.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedEntryActivityTest {

    @Test
    public void showsTheEntryTappedInTheNews() throws Exception {
        ParentDrawerActivity home = ParentDrawerActivityTest.home(null, null);
        ParentDrawerActivityTest.pick(home, "News");
        ListView news = home.findViewById(android.R.id.list);
        View row = news.getAdapter().getView(0, null, news);
        // The row view is built from the adapter so its published text can be read later, and the
        // click passes the adapter's own item id so the entry opened is row 0's.
        news.performItemClick(row, 0, news.getAdapter().getItemId(0));

        FeedEntryActivity entry = (FeedEntryActivity) Screens.follow(home);
        assertEquals("Registration is open", Screens.title(entry));
        // Robolectric's WebView shadow keeps the last loadDataWithBaseURL call, whose data field
        // holds the rendered HTML.
        String page = shadowOf((WebView) entry.findViewById(R.id.item_description)).getLastLoadDataWithBaseURL().data;
        String published = ((TextView) row.findViewById(R.id.feed_entry_published)).getText().toString();
        // The date as the row shows it, not the stored timestamp.
        assertTrue(page, page.contains("<h3>Registration is open</h3><div><p>Register now.</p></div><small>Published: " + published + "</small>"));
    }
}
