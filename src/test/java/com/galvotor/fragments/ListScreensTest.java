/*
 * Opens the list screens the way the app does and checks their rows and what tapping them opens.
 * The static helpers, also used by ItemActionsTest, follow one path: home signs in, waits for the
 * launcher to start the drawer screen and runs the requested syncs. pick, child and footer then
 * reach a list, rows reads it, and tap, menu and find act on it. sHome keeps the latest home
 * controller so other tests can recreate it.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.fragments.ui_sections.ChatterListSectionFragment;
import com.galvotor.fragments.ui_sections.ChildEventListSectionFragment;
import com.galvotor.fragments.ui_sections.EventPosterListSectionFragment;
import com.galvotor.fragments.ui_sections.ExhibitorEmployeeListSectionFragment;
import com.galvotor.fragments.ui_sections.MeetingsUpcomingSectionFragment;
import com.galvotor.fragments.ui_sections.PosterEventListSectionFragment;
import com.galvotor.fragments.ui_sections.SpeakerEventListSectionFragment;
import com.galvotor.util.Router;
import com.galvotor.Screens;
import com.galvotor.TestSupport;
import com.galvotor.activities.ChildDrawerFragmentActivity;
import com.galvotor.activities.MainActivity;
import com.galvotor.activities.ParentDrawerActivity;
import com.galvotor.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list screens, each opened the way the app opens it: a drawer item of the home screen, or the
 * menu item's action type (or a footer's fragment class) in a child screen. Signed in as Ada, whose
 * own rows (schedule, contacts, messages, meetings, notes, posters) were synced from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /** The home screen of the last start, to pause and resume it around the screens it opens. */
    public static ActivityController<ParentDrawerActivity> sHome;

    /**
     * Returns the drawer home screen reached through the launcher activity.
     */
    public static Activity home(String email, String password) throws Exception {
        // A null email only sets up the server and skips signing in.
        Config config = email == null ? TestSupport.withServer() : TestSupport.signIn(email, password);
        Activity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Intent next = null;
        // Polls for up to 30000 ms until the launcher activity has started its next activity,
        // settling between tries.
        for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
            Screens.settle();
            next = shadowOf(main).getNextStartedActivity();
        }
        // The started intent is run in a controller kept in sHome so callers can recreate the
        // screen.
        sHome = Robolectric.buildActivity(ParentDrawerActivity.class, next).setup();
        Screens.settle();
        Activity home = sHome.get();
        if (email != null) {
            // Syncs run only for a signed-in user, so the lists hold that user's rows from the
            // server.
            TestSupport.runRequestedSyncs(config);
        }
        return home;
    }

    /** Taps the drawer item with this label. */
    public static void pick(Activity home, String label) {
        ListView drawer = home.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            // Matches the item's string form against the label exactly. A label that differs only
            // in case or spacing is not found.
            if (label.equals(String.valueOf(drawer.getItemAtPosition(i)))) {
                // No view is passed, and the position doubles as the row id.
                drawer.performItemClick(null, i, i);
                Screens.settle();
                return;
            }
        }
        // Reached only when no item matched, so a missing label fails instead of silently doing
        // nothing.
        fail("no drawer item " + label);
    }

    /**
     * Starts a child screen directly with one string extra. Tests use it to pick a list by action
     * type or fragment class.
     */
    public static Activity child(Activity from, String extra, String value) {
        Intent intent = new Intent(from, ChildDrawerFragmentActivity.class);
        intent.putExtra(extra, value);
        return Screens.start(ChildDrawerFragmentActivity.class, intent);
    }

    public static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        for (String text : Screens.texts(activity)) {
            if (text.startsWith("row: ")) {
                // Keeps only texts marked as rows and strips the five-character "row: " prefix.
                // For example, "row: Medisoft | C3" becomes "Medisoft | C3".
                rows.add(text.substring(5));
            }
        }
        return rows;
    }

    /** Taps the row at the position and returns the screen it opened. */
    public static Activity tap(Activity activity, int position) {
        ListView list = activity.findViewById(android.R.id.list);
        // A freshly built row for the position is passed as the clicked view, with the adapter's
        // own id for it.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        return Screens.follow(activity);
    }

    public static Menu menu(Activity activity) {
        // Takes the menu of the first Toolbar found under the window's decor view.
        return find(activity.getWindow().getDecorView(), Toolbar.class).getMenu();
    }

    /**
     * Searches depth-first in pre-order, so the view itself is tested before its children. Returns
     * the first match, or null when none is found.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test guards the cast. A view that is not a group runs the loop zero times
        // and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the footer of the first section of this class on the screen and returns the list it opened. */
    public static Activity footer(Activity activity, Class<? extends Fragment> section) {
        // Looks first through the activity's top-level fragments, then through their child
        // fragments. The first instance of the section class wins.
        Fragment fragment = fragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), section);
        // Clicking the section's footer layout opens the full list for that section.
        fragment.getView().findViewById(R.id.section_footer_layout).performClick();
        Activity list = Screens.follow(activity);
        Screens.settle();
        return list;
    }

    private static Fragment fragment(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            // A fragment of the wanted type is returned itself. Otherwise its child fragment
            // manager is searched recursively before the next sibling is tried.
            Fragment found = type.isInstance(fragment) ? fragment
                    : fragment(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void drawerListsShowTheirRowsAndOpenTheItem() throws Exception {
        Activity home = home("ada@example.com", "quill-2014");
        // drawer label, first row, text of the screen a tap on it opens (null: no tap)
        String[][] lists = {
                {"All Sessions", "Opening Plenary | ", "Welcome and keynote."},
                {"My Schedule", "Opening Plenary | ", null},
                {"Meetings", "Partnership chat | ", "Booth B12."},
                {"All Attendees", "Dr Ada Quill | CTO at Quill Labs", "Anesthesiologist and device designer."},
                {"My Contacts", "Bruno Stahl, MD | Resident at State University", null},
                {"Speakers", "Dr Ada Quill | CTO at Quill Labs", null},
                {"All Exhibitors", "Medisoft | C3", "Charting software."},
                {"My Exhibitors", "Medisoft | C3", null},
                {"Sponsors", "Northwind Health", "Foundation."},
                {"All Posters", "Nerve block outcomes | ", "Outcomes of 200 blocks."},
                {"My Posters", "Nerve block outcomes | ", null},
                {"Inbox", "Bruno Stahl, MD | Meet at the booth?", "See you at B12 after the plenary."},
                {"Chatter", "Dr Ada Quill Great opening! | ", null},
                {"Check-ins", "Bruno Stahl, MD checked in | ", null},
                {"Leaderboard", "Dr Ada Quill | 120 | 1", "Anesthesiologist and device designer."},
                {"News", "Registration is open | Register now. | ", "Registration is open"},
                {"Maps", "Expo Floor", null},
                {"My Notes", "Bring slides.", "Bring slides."},
                {"Account", "My Notes", null},
        };
        // For each label, picking the drawer item must give a non-empty list whose first row
        // starts with the expected text.
        for (String[] list : lists) {
            pick(home, list[0]);
            List<String> rows = rows(home);
            // The failure message carries the label and all rows, so a wrong list shows what was
            // there.
            assertTrue(list[0] + ": " + rows, !rows.isEmpty() && rows.get(0).startsWith(list[1]));
            if (list[2] != null) {
                // Screens.describe gives the opened item's text, which must contain the expected
                // detail.
                String item = Screens.describe(tap(home, 0));
                assertTrue(list[0] + ": " + item, item.contains(list[2]));
            }
        }
        // These two lists have no rows for this user and must show the No data text instead.
        for (String empty : new String[] {"Sent", "Archive"}) {
            pick(home, empty);
            assertTrue(empty, rows(home).isEmpty() && Screens.texts(home).contains("No data"));
        }
        pick(home, "Website");
        // The Website item shows a WebView inside the content frame. The URL it last loaded is
        // compared.
        assertEquals("https://aapsam.example.com", shadowOf(find(home.findViewById(R.id.content_frame), WebView.class))
                .getLastLoadedUrl());
    }

    @Test
    public void actionTypeAndFooterListsShowTheirRows() throws Exception {
        Activity home = home("ada@example.com", "quill-2014");
        // action type, a row it shows, a row it leaves out
        String[][] discover = {
                {"DISCOVER_USERS_VIEW", "Dev Okafor", "Bruno Stahl"},
                {"DISCOVER_EXHIBITORS_VIEW", "Quill Labs", "Medisoft"},
                {"DISCOVER_SPONSORS_VIEW", "Northwind Health", "Medisoft"},
                {"DISCOVER_EVENTS_VIEW", "Device Showcase", "Opening Plenary"},
                {"DISCOVER_POSTERS_VIEW", "Sedation in MRI", "Nerve block outcomes"},
        };
        for (String[] list : discover) {
            // Each action type opens in a fresh child screen. Its rows must include one name and
            // leave out another, checked against the joined list text.
            String rows = rows(child(home, "action_type", list[0])).toString();
            assertTrue(list[0] + ": " + rows, rows.contains(list[1]) && !rows.contains(list[2]));
        }
        assertTrue(rows(footer(home, ChatterListSectionFragment.class)).toString().contains("Great opening!"));
        assertTrue(rows(footer(home, MeetingsUpcomingSectionFragment.class)).get(0).startsWith("Partnership chat"));
        Router router = ((BaseActivity) home).getRouter();
        router.showEvent(102L);
        // The first row's text is split on " | ", and only its first field, the title, is
        // compared. "Workshop: Case Review | ..." gives "Workshop: Case Review".
        assertEquals("Workshop: Case Review", rows(footer(Screens.follow(home), ChildEventListSectionFragment.class))
                .get(0).split(" \\| ")[0]);
        // Each router call starts a detail screen, which Screens.follow picks up before its
        // section footer is clicked.
        router.showEvent(101L);
        assertTrue(rows(footer(Screens.follow(home), EventPosterListSectionFragment.class)).get(0).startsWith("Nerve block"));
        router.showPoster(301L);
        assertTrue(rows(footer(Screens.follow(home), PosterEventListSectionFragment.class)).get(0).startsWith("Opening Plenary"));
        router.showUser(1L);
        assertTrue(rows(footer(Screens.follow(home), SpeakerEventListSectionFragment.class)).get(0).startsWith("Opening Plenary"));
        router.showExhibitor(1L, 1);
        assertTrue(rows(footer(Screens.follow(home), ExhibitorEmployeeListSectionFragment.class)).get(0).startsWith("Dr Ada Quill"));
    }

    @Test
    public void searchSortAndRefreshChangeTheRows() throws Exception {
        Activity home = home("ada@example.com", "quill-2014");
        Config config = ((BaseActivity) home).getConfig();
        pick(home, "All Attendees");
        Menu menu = menu(home);
        SearchView search = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // Submitting the query filters the attendees down to the single matching row.
        search.setQuery("Bruno", true);
        Screens.settle();
        assertEquals("[Bruno Stahl, MD | Resident at State University]", rows(home).toString());
        // Clearing the query without submitting still restores all four attendees.
        search.setQuery("", false);
        Screens.settle();
        assertEquals(4, rows(home).size());

        // A new attendee on the stand-in comes in with the refresh.
        HttpURLConnection http = (HttpURLConnection) new URL(config.getEndpoint() + "user").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().write("{\"email\":\"eve@example.com\",\"password\":\"noor-2014\",\"first_name\":\"Eve\",\"last_name\":\"Noor\"}".getBytes("UTF-8"));
        assertEquals(200, http.getResponseCode());
        // The refresh menu item pulls from the server, so the new user appears in the list.
        menu.performIdentifierAction(R.id.menu_refresh, 0);
        Screens.settle();
        assertTrue(rows(home).toString(), rows(home).toString().contains("Eve Noor"));

        // Without a connection the refresh only says so.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        menu.performIdentifierAction(R.id.menu_refresh, 0);
        // The toast text is compared with the localised string that config.t returns for the
        // offline error.
        assertEquals(config.t(R.string.errors_cannot_sync_device_offline), ShadowToast.getTextOfLatestToast());

        pick(home, "All Sessions");
        menu(home).performIdentifierAction(R.id.menu_sort, 0);
        // Picks the second sort option from the sort dialog, which puts the closing session first.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Screens.settle();
        assertTrue(rows(home).get(0).startsWith("Closing Reception"));
        // After this sort the sticky section header is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.sticky_list_header).getVisibility());
    }
}
