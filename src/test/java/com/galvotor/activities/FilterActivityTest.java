/*
 * Opens FilterActivity from the filter menu item of list screens and checks that its choices reach
 * the lists. openFilter starts the filter from the intent home asked for. apply delivers the
 * filter's result code and intent back to home the way the system would. Each test therefore runs
 * open, select and apply, then reads the list rows through the ListScreensTest helpers. Home is
 * paused while a filter is open and resumed afterwards, matching the lifecycle of a real screen
 * change.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.ListScreensTest;
import com.galvotor.models.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.galvotor.fragments.ListScreensTest.find;
import static com.galvotor.fragments.ListScreensTest.home;
import static com.galvotor.fragments.ListScreensTest.menu;
import static com.galvotor.fragments.ListScreensTest.pick;
import static com.galvotor.fragments.ListScreensTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The filter screens, opened from a list's filter item: Apply hands the selections back and the
 * list re-queries with them; the letter, tag and about-type dialogs set their selections.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /** Opens the filter of the list picked in the drawer, or of the list shown (null). */
    private static FilterActivity openFilter(Activity home, String list) {
        if (list != null) {
            pick(home, list);
        }
        // The menu action only records a start-for-result on the shadow; peek reads that intent
        // without consuming it, so apply can later take it with getNextStartedActivityForResult.
        menu(home).performIdentifierAction(R.id.menu_filter, 0);
        Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
        FilterActivity filter = Screens.start(FilterActivity.class, request);
        // The pause here is undone by the resume in apply, so calls to openFilter and apply must
        // stay paired.
        ListScreensTest.sHome.pause();
        return filter;
    }

    /** Presses Apply (or back) and hands the result to the list, as the system would. */
    private static void apply(Activity home, FilterActivity filter, boolean apply) {
        if (apply) {
            filter.findViewById(R.id.filter_apply_button).performClick();
        } else {
            filter.onBackPressed();
        }
        assertTrue(filter.isFinishing());
        // receiveResult is given home's original request intent, so the result matches what home
        // asked for; the result code and intent are whatever Apply or back set on the filter.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        ListScreensTest.sHome.resume();
        // Settling lets the list's re-query after resume finish before its rows are read.
        Screens.settle();
    }

    private static AlertDialog dialog() {
        // Pending work runs first, so the dialog opened by the previous click exists before the
        // latest dialog is read.
        Screens.settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void trackFilterNarrowsTheSessions() throws Exception {
        Activity home = home(null, null);
        // The first pass presses back and the second presses Apply, both on the same selection of
        // track 2.
        for (boolean apply : new boolean[] {false, true}) {
            FilterActivity filter = openFilter(home, "All Sessions");
            Spinner tracks = filter.findViewById(R.id.filter_track_spinner);
            assertEquals("Research", ((Track) tracks.getItemAtPosition(2)).getName());
            tracks.setSelection(2);
            Screens.settle();
            apply(home, filter, apply);
            // Back leaves the list as it was.
            assertEquals(apply ? 1 : 4, rows(home).size());
        }
        // After Apply only the Research session remains, and the selection banner names the track.
        assertTrue(rows(home).get(0).startsWith("Device Showcase"));
        assertTrue(((TextView) home.findViewById(R.id.selection_text)).getText().toString().contains("Research"));
    }

    @Test
    public void groupThatIsGoneReadsAsAllGroups() throws Exception {
        Activity home = home(null, null);
        FilterActivity filter = openFilter(home, "All Posters");
        ((Spinner) filter.findViewById(R.id.filter_group_spinner)).setSelection(2);
        Screens.settle();
        apply(home, filter, true);
        // Group position 2 leaves a single poster.
        assertEquals(1, rows(home).size());
        // A sync removed the group the list is filtered by.
        Config config = ((BaseActivity) home).getConfig();
        // Deleting group row 2 through the provider models a sync; the reopened filter must fall
        // back to position 0, the all-groups entry, and applying it shows both posters again.
        config.getContentResolver().delete(config.buildUri(ConferenceProvider.BASE_GROUPS_URI), "_id = ?", new String[] {"2"});
        filter = openFilter(home, null);
        assertEquals(0, ((Spinner) filter.findViewById(R.id.filter_group_spinner)).getSelectedItemPosition());
        apply(home, filter, true);
        assertEquals(2, rows(home).size());
    }

    @Test
    public void letterTagAndAboutTypeDialogsNarrowTheirLists() throws Exception {
        Activity home = home("ada@example.com", "quill-2014");
        FilterActivity filter = openFilter(home, "All Attendees");
        clickText(filter, "Letter: All");
        // Item 19 of the letter grid is chosen with a null view; the expected result is the single
        // attendee left after that letter filter.
        find(dialog().getWindow().getDecorView(), GridView.class).performItemClick(null, 19, 19);
        apply(home, filter, true);
        assertEquals("[Bruno Stahl, MD | Resident at State University]", rows(home).toString());

        filter = openFilter(home, "All Posters");
        clickText(filter, "None selected");
        AlertDialog tags = dialog();
        // Tag item 1 is ticked and the dialog is confirmed with its positive button before Apply.
        shadowOf(tags).clickOnItem(1);
        tags.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        apply(home, filter, true);
        assertTrue(rows(home).toString(), rows(home).size() == 1 && rows(home).get(0).startsWith("Sedation in MRI"));

        pick(home, "My Notes");
        // On My Notes the filter item opens a dialog of about types in place of FilterActivity;
        // choice 1 leaves no notes, and choice 2 shows a note whose first " | " field is "Bring
        // slides.".
        menu(home).performIdentifierAction(R.id.menu_filter, 0);
        shadowOf(dialog()).clickOnItem(1);
        Screens.settle();
        assertEquals(0, rows(home).size());
        menu(home).performIdentifierAction(R.id.menu_filter, 0);
        shadowOf(dialog()).clickOnItem(2);
        Screens.settle();
        assertEquals("Bring slides.", rows(home).get(0).split(" \\| ")[0]);
    }

    private static void clickText(Activity activity, String text) {
        // getTouchables lists the views that can take a touch; the first TextView whose text
        // starts with the prefix is clicked, so "Letter: All" matches a label with more text after
        // it.
        for (android.view.View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
                view.performClick();
                return;
            }
        }
        // When nothing matches, the error lists the screen's texts to show what was there.
        throw new AssertionError("no " + text + " in " + Screens.texts(activity));
    }
}
