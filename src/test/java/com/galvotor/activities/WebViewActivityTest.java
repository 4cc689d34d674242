/*
 * Clicks the points link on the signed-in home screen and checks the activity it starts: its title
 * and the http URL its web view last loaded, which must end in the achievement help path.
 */
package com.galvotor.activities;

import android.webkit.WebView;

import com.galvotor.R;
import com.galvotor.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheLeaderboardsPointsPage() throws Exception {
        ParentDrawerActivity home = ParentDrawerActivityTest.home("ada@example.com", "quill-2014");
        home.findViewById(R.id.points_link).performClick();

        WebViewActivity page = (WebViewActivity) Screens.follow(home);
        assertEquals("Earning Points", Screens.title(page));
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The URL is the failure message, so a wrong scheme or path shows up in the report.
        assertTrue(url, url.startsWith("http://") && url.endsWith("/achievement/help"));
    }
}
