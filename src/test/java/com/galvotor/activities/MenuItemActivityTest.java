/*
 * Opens MenuItemActivity directly for a drawer menu item, found by its label, and checks what it
 * shows. A parent item gets a list-mode action bar whose spinner swaps the content fragment, and a
 * leaf item gets a standard bar with its own title and rows. An id with no item makes the activity
 * finish. The signed-in home screen is started first through ParentDrawerActivityTest.home, so the
 * drawer's menu items exist before id looks them up.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.support.v7.app.ActionBar;

import com.galvotor.Screens;
import com.galvotor.TestSupport;
import com.galvotor.fragments.EventListFragment;
import com.galvotor.fragments.MyScheduleListFragment;
import com.galvotor.models.ZMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.galvotor.activities.ParentDrawerActivityTest.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuItemActivityTest {

    private static MenuItemActivity open(long menuItemId) {
        return Screens.start(MenuItemActivity.class, new Intent(RuntimeEnvironment.getApplication(), MenuItemActivity.class)
                .putExtra(MenuItemActivity.MENU_ITEM_ID, menuItemId));
    }

    /**
     * Searches the drawer items of the test conference and returns the id of the first one whose
     * label matches exactly. A label with no item fails the test, with the label as the message,
     * instead of returning a default.
     */
    private static long id(String label) {
        for (ZMenuItem item : ZMenuItem.getMenuItemsForDrawer(RuntimeEnvironment.getApplication(), TestSupport.CONFERENCE_ID)) {
            if (item.getLabel().equals(label)) {
                return item.getId();
            }
        }
        throw new AssertionError(label);
    }

    @Test
    public void showsTheItemWithItsSubMenu() throws Exception {
        ParentDrawerActivityTest.home("ada@example.com", "quill-2014");

        MenuItemActivity sessions = open(id("Sessions"));
        ActionBar bar = sessions.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
        assertEquals(3, bar.getNavigationItemCount());
        assertEquals(EventListFragment.class, content(sessions));
        // Picking spinner entry 1 only takes effect once Screens.settle runs the pending work,
        // which is why content is read again afterwards.
        bar.setSelectedNavigationItem(1);
        Screens.settle();
        assertEquals(MyScheduleListFragment.class, content(sessions));

        MenuItemActivity allSessions = open(id("All Sessions"));
        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, allSessions.getSupportActionBar().getNavigationMode());
        assertEquals("All Sessions", Screens.title(allSessions));
        assertTrue(Screens.describe(allSessions).contains("row: Opening Plenary | 04:00 AM - 05:00 AM | Hall A"));

        assertTrue(open(9999).isFinishing());
    }
}
