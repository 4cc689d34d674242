/*
 * Drives the row action dialogs of the home screen's lists and confirms each chosen action twice:
 * once on the server, queried with the signed-in token, and once in the local rows. Actions run on
 * background threads, so every server check polls through eventually, which settles the UI between
 * tries. The start method must run first, because the server and count helpers read the Config it
 * stores. Other tests reuse the static dialog helpers.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.models.actions.AchievementUnlockAction;
import com.galvotor.syncadapters.ConferenceSyncAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static com.galvotor.fragments.ListScreensTest.home;
import static com.galvotor.fragments.ListScreensTest.menu;
import static com.galvotor.fragments.ListScreensTest.pick;
import static com.galvotor.fragments.ListScreensTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The item actions the lists offer in a row's action dialog (and the editors they open): each is
 * queued as an action, sent to the stand-in and reflected in the local rows the lists show.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemActionsTest {
    /**
     * Config of the signed-in user, set by start. It supplies the endpoint, token, content
     * resolver and account for the helpers.
     */
    private Config mConfig;
    private Activity mHome;

    /**
     * Signs in through the shared home helper and keeps the home activity and its config for the
     * helpers that follow.
     */
    private void start(String email, String password) throws Exception {
        mHome = home(email, password);
        mConfig = ((BaseActivity) mHome).getConfig();
    }

    /** What the stand-in answers the signed-in user for the path. */
    private String server(String path) throws Exception {
        // Builds the URL by plain concatenation, so the endpoint must end with a separator. For
        // example, the path role/contacts is appended straight onto it.
        HttpURLConnection http = (HttpURLConnection) new URL(mConfig.getEndpoint() + path).openConnection();
        // The user's token goes in this header. That way the server answers with the signed-in
        // user's own rows.
        http.setRequestProperty("X-Galvotor-Auth-Token", mConfig.getToken());
        // The \A delimiter makes next() return the whole body as one string. An empty body would
        // make next() throw instead of returning "".
        return new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private int count(Uri uri, String column, String where, String... args) {
        // Queries a single column through the config-built URI and only counts the matching rows.
        // Try-with-resources closes the cursor even if an assertion later throws.
        try (Cursor c = mConfig.getContentResolver().query(mConfig.buildUri(uri), new String[] {column}, where, args, null)) {
            return c.getCount();
        }
    }

    /** Settles until the condition holds: the actions run on background threads. */
    static void eventually(Callable<Boolean> condition) throws Exception {
        // The condition is tried before any settling, so an already true condition costs nothing.
        // Otherwise the UI settles between tries until the deadline, 15000 ms after the first
        // call, has passed. Exceptions thrown by the condition propagate and end the test.
        for (long end = System.currentTimeMillis() + 15000; !condition.call(); ) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met");
            }
            Screens.settle();
        }
    }

    /** Taps the action button of the row at the position and returns the dialog it opened. */
    static AlertDialog actions(Activity activity, int position) {
        ListView list = activity.findViewById(android.R.id.list);
        // getView with a null convertView builds a fresh row for the position. Rows that are not
        // laid out on screen can still be reached this way.
        View row = list.getAdapter().getView(position, null, list);
        // The expander button opens the action dialog. Tapping the row itself would open the item
        // instead.
        row.findViewById(R.id.expander).performClick();
        Screens.settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static List<String> items(AlertDialog dialog) {
        List<String> items = new ArrayList<>();
        ListAdapter adapter = dialog.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Labels are taken through String.valueOf, so comparisons depend on each adapter
            // item's string form.
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    static void choose(AlertDialog dialog, String item) {
        int index = items(dialog).indexOf(item);
        // An absent label fails the test with the full list in the message instead of clicking
        // index -1.
        assertTrue(item + " not in " + items(dialog), index >= 0);
        shadowOf(dialog).clickOnItem(index);
        Screens.settle();
    }

    @Test
    public void followScheduleAndPosterActionsReachTheStandIn() throws Exception {
        start("ada@example.com", "quill-2014");
        pick(mHome, "All Attendees");
        // Row 3 is expected to be a user the signed-in user does not yet follow, since Follow is
        // on offer. The four labels must appear in this exact order.
        AlertDialog dialog = actions(mHome, 3);
        assertEquals("[Follow, Send a message, Request a meeting, Add a note]", items(dialog).toString());
        choose(dialog, "Follow");
        // Following is checked on the server by the followed user's id appearing in the contacts
        // answer.
        eventually(() -> server("role/contacts").contains("\"id\":4"));
        pick(mHome, "My Contacts");
        assertTrue(rows(mHome).toString().contains("Dev Okafor"));
        // On My Contacts the first row's dialog offers Unfollow. The next check expects that row
        // to be the user with id 2.
        choose(actions(mHome, 0), "Unfollow");
        eventually(() -> !server("role/contacts").contains("\"id\":2"));
        assertFalse(rows(mHome).toString().contains("Bruno"));

        pick(mHome, "All Exhibitors");
        choose(actions(mHome, 1), "Follow");
        eventually(() -> server("role/exhibitors").contains("\"id\":1"));
        pick(mHome, "My Exhibitors");
        // Following one exhibitor makes two rows in My Exhibitors, so one must have been followed
        // already.
        assertEquals(2, rows(mHome).size());

        pick(mHome, "All Sessions");
        choose(actions(mHome, 2), "Add to schedule");
        // Row 2 is added and then row 0 is removed, so the schedule ends up with event 104 and
        // without 101.
        choose(actions(mHome, 0), "Remove from schedule");
        // Both actions may reach the server in either order, so a single condition waits for both.
        eventually(() -> server("event/rsvp").contains("\"id\":104") && !server("event/rsvp").contains("\"id\":101"));
        pick(mHome, "My Schedule");
        // The resulting schedule is checked row by row: the meeting first, then the added session.
        assertTrue(rows(mHome).get(0).startsWith("Partnership chat"));
        assertTrue(rows(mHome).get(1).startsWith("Device Showcase"));

        pick(mHome, "All Posters");
        choose(actions(mHome, 1), "Add");
        choose(actions(mHome, 0), "Remove");
        eventually(() -> server("role/posters").contains("\"id\":302") && !server("role/posters").contains("\"id\":301"));
        pick(mHome, "My Posters");
        // One add and one removal leave exactly one poster, the one that was added.
        assertEquals(1, rows(mHome).size());
        assertTrue(rows(mHome).get(0).startsWith("Sedation in MRI"));
    }

    @Test
    public void meetingDeclineReachesTheStandIn() throws Exception {
        start("bruno@example.com", "stahl-2014");
        pick(mHome, "Meetings");
        // The first meeting row for this user offers Decline.
        choose(actions(mHome, 0), "Decline");
        eventually(() -> server("meeting").contains("\"state\":\"declined\""));
        // Besides the server state, the local meeting row for user 2 must hold declined in its
        // info column. The value is bound through the ? placeholder.
        assertEquals(1, count(ConferenceProvider.BASE_EVENTS_ROLES_USERS_URI, "event_id", "event_id = -201 AND user_id = 2"
                + " AND info = ?", "declined"));
    }

    @Test
    public void actionMadeOfflineWaitsUntilRetried() throws Exception {
        start("ada@example.com", "quill-2014");
        ConnectivityManager connectivity = (ConnectivityManager) mHome.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline. The follow is queued
        // locally but not sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pick(mHome, "All Attendees");
        choose(actions(mHome, 3), "Follow");
        pick(mHome, "My Contacts");
        assertTrue(rows(mHome).toString().contains("Dev Okafor"));
        // The local contact row already shows up while the server still lacks id 4, proving the
        // action is held back.
        assertFalse(server("role/contacts").contains("\"id\":4"));

        // The list of pending actions is opened as a child screen through its fragment class
        // extra.
        Activity pending = ListScreensTest.child(mHome, "fragment_class", ActionListFragment.class.getName());
        // The queued action is listed first by its type name.
        assertTrue(rows(pending).toString(), rows(pending).get(0).startsWith("USER_FOLLOW"));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Retry only requests a sync, and the test environment does not run sync adapters by
        // itself. The test therefore reads the extras of the requested sync and runs the adapter
        // directly with them.
        menu(pending).performIdentifierAction(R.id.menu_action_retry, 0);
        // The system runs the sync the retry requested.
        String authority = "com.galvotor.aapsam2014.contentproviders.ConferenceProvider";
        Bundle extras = ShadowContentResolver.getStatus(mConfig.getAccount(), authority).syncExtras;
        new ConferenceSyncAdapter(mHome.getApplicationContext()).onPerformSync(mConfig.getAccount(), extras, authority,
                null, new SyncResult());
        assertTrue(server("role/contacts").contains("\"id\":4"));
        // The pending list empties once the adapter has sent the action.
        eventually(() -> rows(pending).isEmpty());
    }

    @Test
    public void achievementUnlockRaisesThePointsTheLeaderboardShows() throws Exception {
        start("ada@example.com", "quill-2014");
        // What an achievement link queues (UrlHandlerTask).
        AchievementUnlockAction.createInBackground(mConfig, 1L);
        eventually(() -> server("leaderboard").contains("\"points\":140"));
        pick(mHome, "Leaderboard");
        // The leaderboard row holds name, points and rank, separated by " | ".
        assertEquals("Dr Ada Quill | 140 | 1", rows(mHome).get(0));
    }

    /** A row's action dialog comes back with the same item when the screen is recreated (a rotation). */
    @Test
    public void actionDialogsOutliveARecreatedScreen() throws Exception {
        start("ada@example.com", "quill-2014");
        // Each pair is a drawer label and the row position whose dialog is opened, parsed with
        // Integer.parseInt.
        String[][] lists = {{"All Attendees", "3"}, {"All Exhibitors", "1"}, {"All Posters", "1"}, {"My Notes", "0"}};
        for (String[] list : lists) {
            pick(mHome, list[0]);
            AlertDialog dialog = actions(mHome, Integer.parseInt(list[1]));
            // mHome now refers to a destroyed activity. The shared home controller does the
            // recreate, and the new activity is read from it.
            ListScreensTest.sHome.recreate();
            Screens.settle();
            mHome = ListScreensTest.sHome.get();
            AlertDialog restored = ShadowAlertDialog.getLatestAlertDialog();
            // The restored dialog must match the one opened before the recreate in both title and
            // items.
            assertEquals(shadowOf(dialog).getTitle(), shadowOf(restored).getTitle());
            assertEquals(items(dialog), items(restored));
            restored.dismiss();
        }
    }
}
